/*
 * Processes the reply to a follow request sent from a ChatRoomActivity. A true result hides the
 * activity's follow bar; otherwise the server's message is toasted. Separately from that flag, a
 * relation value of 1 sends a type-1006 relation notice to the target user and calls the chat
 * presenter's followUser. Transport errors are ignored.
 */
package com.obmetra.paradise.chat;

import android.view.View;

import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.google.gson.Gson;
import com.obmetra.paradise.bean.user.focus.FocusBean;
import com.obmetra.paradise.chat.bean.RecommendBean;
import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

/**
 * 关注回调
 */
class ChatFollowCallback extends Callback<BaseNBean<FocusBean>> {
    private final ChatRoomActivity activity;

    public ChatFollowCallback( ChatRoomActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseNBean<FocusBean> response) {
        BaseNBean baseModel = (BaseNBean) response;
        if (((FocusBean) baseModel.getP()).isResult()) {
            String focus_uid = null;
            focus_uid = activity.targetUid;
            activity.followView.setVisibility(View.GONE);
        } else {
            // The empty-string prefix turns the message into text, so a null message is shown as
            // the word null.
            ToastHelper.show("" + baseModel.getM());
        }

        // This check runs even when the result flag was false, so a reply with a false result and
        // relation 1 both toasts and sends the notice.
        if (((FocusBean) baseModel.getP()).getRelation() == 1) {
            RecommendBean followMessage = new RecommendBean();
            RecommendBean.DataBean dataBean = new RecommendBean.DataBean();
            RecommendBean.DataBean.ContentBean contentBean = new RecommendBean.DataBean.ContentBean();
            dataBean.setType(1006);
            dataBean.setContent(contentBean);
            contentBean.setRelation(((FocusBean) baseModel.getP()).getRelation());
            followMessage.setData(dataBean);
            RelationNoticeSender.send(new Gson().toJson(followMessage), activity.targetUid);
            activity.chatPresenter.followUser();
        }
    }

}
