/*
 * Click handler that closes EditUserInfoActivity's voice popup. voicePopup must be non-null by the
 * time the click arrives.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final EditUserInfoActivity activity;

    public DismissDialogClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.voicePopup.dismiss();
    }
}
