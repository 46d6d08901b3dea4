/*
 * Asks for confirmation before leaving the group. A click builds an alert dialog through the
 * IntimateModule service and relabels its two buttons, and only the confirm button calls the
 * presenter's quitGroup.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import app.intimate.module.IntimateModule;
import com.obmetra.paradise.contract.imp.IntimateAlertDialog;
import com.obmetra.paradise.server.ServerApi;

public final class QuitGroupClickListener implements View.OnClickListener {

    public final GroupInfoActivity activity;

    public QuitGroupClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        IntimateAlertDialog alertDialog = ((IntimateModule)
                ServerApi.getService(activity, IntimateModule.class))
                .showIntimateDialog("你确认退出群组？");
        // Both labels are set before show() so the dialog is displayed with them.
        alertDialog.allowButton.setText("确定");
        alertDialog.cleanButton.setText("再想想");

        // No listener is set for the cancel button here, so choosing it makes this code take no
        // action on the group.
        alertDialog.setAllowClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.presenter.quitGroup();
            }
        });
        alertDialog.show();
    }
}
