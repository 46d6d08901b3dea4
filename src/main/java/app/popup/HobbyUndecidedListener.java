/*
 * Click handler for the undecided hobby option. It closes the dialog, shows the getUn label on the
 * nature view, and stores hobby code "0" in the edit info that the activity holds.
 */
package app.popup;

import android.view.View;

import com.obmetra.paradise.ui.activity.EditUserInfoListener;
import com.obmetra.paradise.utils.VersionsControl;

import dialog.BaseViewDialog;

public final class HobbyUndecidedListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final EditProfileHost host;

    public HobbyUndecidedListener(BaseViewDialog dialog,
                                  EditUserInfoListener host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        EditUserInfoListener target = (EditUserInfoListener) host;
        target.activity.natureView.setText(VersionsControl.getInstance().getHobby().getUn("不确定"));
        target.activity.editInfo.setHubby("0");
    }
}
