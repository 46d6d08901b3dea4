/*
 * Asks the user to confirm paying a group's fee before joining. It builds a confirmation dialog
 * from IntimateModule showing the fee, and only the allow button posts the group id to the group
 * endpoint, with PayJoinCallback reporting the result.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.contract.imp.IntimateAlertDialog;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import holder.GroupInfoModelHolder;
import app.intimate.module.IntimateModule;

public final class PayJoinClickListener implements View.OnClickListener {
    public final GroupInfoModelHolder presenter;

    public PayJoinClickListener(GroupInfoModelHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The fee is read from the holder when the dialog opens; a fee of "9" shows 支付9乐币 and then
        // 进入群组 on the next line.
        IntimateAlertDialog dialog = ((IntimateModule) ServerApi.getService(view.getContext(), IntimateModule.class)).createDialog("支付" + presenter.groupModel.getGroupInfo().getFee() + "乐币\n进入群组");
        dialog.allowButton.setText("确定");
        // The cancel button is not given a listener here, so it sends no request.
        dialog.cleanButton.setText("再想想");

        dialog.setAllowClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A null group id is sent as an empty string.
                OkHttpUtils.post().url(ApiUrls.getGroupUrl()).addParams("group_id", StringUtils.nullToEmpty(presenter.groupModel.getGroupInfo().getGroupId())).build()
                        .execute(new PayJoinCallback());
            }
        });
        dialog.show();
    }
}
