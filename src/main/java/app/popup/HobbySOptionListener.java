/*
 * Click handler for the S hobby option. It closes the dialog, shows the getS label on the nature
 * view, and stores hobby code "1". The M option stores "2" and the undecided option stores "0".
 */
package app.popup;

import android.view.View;

import com.obmetra.paradise.ui.activity.EditUserInfoListener;
import com.obmetra.paradise.utils.VersionsControl;

import dialog.BaseViewDialog;

public final class HobbySOptionListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final EditProfileHost host;

    public HobbySOptionListener(BaseViewDialog dialog,
                                EditUserInfoListener host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        EditUserInfoListener target = (EditUserInfoListener) host;
        target.activity.natureView.setText(VersionsControl.getInstance().getHobby().getS("您（S）"));
        target.activity.editInfo.setHubby("1");
    }
}
