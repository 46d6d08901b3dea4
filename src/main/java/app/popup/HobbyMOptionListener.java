/*
 * Click handler for the M hobby option in profile editing. It closes the dialog, shows the label
 * that the hobby config's getM returns on the activity's nature view, and stores hobby code "2" in
 * the pending edit info.
 */
package app.popup;

import android.view.View;

import com.obmetra.paradise.ui.activity.EditUserInfoListener;
import com.obmetra.paradise.utils.VersionsControl;

import dialog.BaseViewDialog;

public final class HobbyMOptionListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final EditProfileHost host;

    public HobbyMOptionListener(BaseViewDialog dialog,
                                EditUserInfoListener host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        EditUserInfoListener target = (EditUserInfoListener) host;
        target.activity.natureView.setText(VersionsControl.getInstance().getHobby().getM("你（M）"));
        target.activity.editInfo.setHubby("2");
    }
}
