/*
 * Shows the super group tips layout as a bottom dialog when clicked.
 */
package com.obmetra.paradise.chat.group;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.obmetra.paradise.R;
import dialog.BaseViewDialog;

public final class SuperGroupTipsClickListener implements View.OnClickListener {

    public final GroupInfoActivity activity;

    public SuperGroupTipsClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog's context comes from the superLevel view rather than the activity, so that
        // view must be set when the click arrives.
        Context context = activity.superLevel.getContext();
        BaseViewDialog dialog = new BaseViewDialog<>(context, R.layout.supper_group_tips);
        // Touching outside closes the dialog, and gravity is set before show() so it opens at the
        // bottom.
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;
        dialog.show();
    }
}
