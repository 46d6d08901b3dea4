/*
 * Handles the buttons on an enter-group request notice. The clean button sends operation 2 for the
 * notice. The other button sends operation 1 directly when the group is free, or first shows a
 * pay-to-enter confirmation and then posts the notice and group ids to the group endpoint.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.contract.imp.IntimateAlertDialog;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import app.intimate.module.IntimateModule;

public final class EnterGroupClickListener implements View.OnClickListener {
    public final EnterGroupRequestPreviewActivity activity;

    public EnterGroupClickListener(EnterGroupRequestPreviewActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Views are compared by identity, so any view other than cleanButton takes the accept
        // path.
        if (view == activity.cleanButton) {
            EnterGroupRequestPreviewActivity.sendNoticeOperate(activity, 2);
        } else {
            // Only a fee of exactly "0" skips payment; a null fee becomes "" and so goes to the
            // dialog.
            if (StringUtils.nullToEmpty(activity.notice.getGroupInfo().getFee()).equals("0")) {
                EnterGroupRequestPreviewActivity.sendNoticeOperate(activity, 1);
            } else {
                // With a fee of "25" the dialog reads 支付25乐币 followed by 进入群组 on a new line.
                final IntimateAlertDialog dialog = ((IntimateModule) ServerApi.getService(view.getContext(), IntimateModule.class)).createDialog("支付" + activity.notice.getGroupInfo().getFee() + "乐币\n进入群组");
                dialog.allowButton.setText("确定");
                dialog.cleanButton.setText("再想想");
                dialog.setAllowClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The request is sent only when the allow button is tapped; tapping 再想想
                        // sends nothing.
                        OkHttpUtils.post().url(ApiUrls.getGroupUrl()).addParams("notice_id", activity.notice.getId()).addParams("group_id", StringUtils.nullToEmpty(activity.notice.getGroupInfo().getGroupId())).build()
                                .execute(new PayEnterGroupCallback());

                    }
                });
                dialog.show();
            }
        }
    }
}
