/*
 * Click handler for a popup option that restarts voice recording on EditUserInfoActivity. It shows
 * the voice hint, hides the playback layout, dismisses this popup and then opens the record popup
 * through showVoiceRecordPopup.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class EditUserInfoPopupClick implements View.OnClickListener {

    public final EditUserInfoActivity activity;
    public final PopupWindow popupWindow;

    public EditUserInfoPopupClick(EditUserInfoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        activity.voiceHintView.setVisibility(View.VISIBLE);
        activity.playVoiceLayout.setVisibility(View.GONE);
        popupWindow.dismiss();
        activity.showVoiceRecordPopup();
    }

}
