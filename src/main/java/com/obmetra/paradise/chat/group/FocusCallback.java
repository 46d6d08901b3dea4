/*
 * Handles the server's reply to a follow request from a group chat. A successful result hides the
 * follow banner, and a failed one toasts the server's message. When the reply's relation is 1, it
 * also sends a relation notice into the chat session and restyles the input bar's video entry.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.google.gson.Gson;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.focus.FocusBean;
import com.obmetra.paradise.chat.bean.RecommendBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.chat.list.GroupInputBar;
import logging.ErrorLogger;
import okhttp3.Call;

class FocusCallback extends Callback {
    public final GroupChatActivity activity;

    public FocusCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(Object response) {
        BaseNBean baseBean = (BaseNBean) response;
        // The reply's payload must be a FocusBean, or this cast throws.
        boolean result = ((FocusBean) baseBean.getP()).isResult();
        if (result) {
            String username = activity.sessionId;
            activity.followView.setVisibility(View.GONE);
        } else {
            // Appending "" turns a null message into the text "null" rather than failing.
            ToastHelper.show(baseBean.getM() + "");
        }
        // This check is separate from the result above, so a relation of 1 sends the notice even
        // when the result is false.
        if (((FocusBean) baseBean.getP()).getRelation() == 1) {
            RecommendBean recommendBean = new RecommendBean();
            RecommendBean.DataBean data = new RecommendBean.DataBean();
            RecommendBean.DataBean.ContentBean content = new RecommendBean.DataBean.ContentBean();
            // The notice is a RecommendBean whose data has type 1006 and whose content carries the
            // relation, serialized with Gson and sent to this chat's sessionId.
            data.setType(1006);
            data.setContent(content);
            content.setRelation(((FocusBean) baseBean.getP()).getRelation());
            recommendBean.setData(data);
            RelationNoticeSender.send(new Gson().toJson(recommendBean), activity.sessionId);

            GroupInputBar inputBar = activity.inputController;
            // The video icon may not be created yet, so the restyle is skipped when it is null.
            if (inputBar.videoIcon != null) {
                inputBar.videoIcon.setImageResource(R.drawable.chitchat_panel_video_icon);
                inputBar.videoText.setTextColor(inputBar.context.getResources().getColor(R.color.text_6));
            }

            ErrorLogger.log(GroupInputBar.class, "getFocuseBean can't be null");
        }
    }
}
