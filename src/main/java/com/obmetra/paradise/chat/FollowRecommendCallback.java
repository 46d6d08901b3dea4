/*
 * Processes a follow reply on an AVChatFinishActivity for the target uid given at construction. A
 * true result sets the activity's button to 已关注 and clears callable; a false one toasts the server
 * message. Separately, a relation of 1 sends a type-1006 relation notice to that target. Transport
 * errors are ignored.
 */
package com.obmetra.paradise.chat;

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
class FollowRecommendCallback extends Callback<BaseNBean<FocusBean>> {

    private final AVChatFinishActivity activity;
    private final String targetUid;

    public FollowRecommendCallback( AVChatFinishActivity activity, String targetUid ) {
        this.activity = activity;
        this.targetUid = targetUid;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseNBean<FocusBean> response) {
        BaseNBean baseModel = (BaseNBean) response;
        if (((FocusBean) baseModel.getP()).isResult()) {
            activity.commonButton.setText("已关注");
            activity.callable = false;
        } else {
            // A failed follow passes the server message text to ToastHelper.show.
            ToastHelper.show("" + baseModel.getM());
        }

        // This runs whatever the result flag was, so a reply with a false result and relation 1
        // still sends the notice; any other relation value sends nothing.
        if (((FocusBean) baseModel.getP()).getRelation() == 1) {
            RecommendBean focusMessage = new RecommendBean();
            RecommendBean.DataBean dataBean = new RecommendBean.DataBean();
            RecommendBean.DataBean.ContentBean contentBean = new RecommendBean.DataBean.ContentBean();
            dataBean.setType(1006);
            dataBean.setContent(contentBean);
            contentBean.setRelation(((FocusBean) baseModel.getP()).getRelation());
            focusMessage.setData(dataBean);
            // The recipient is the targetUid stored at construction, not a field read from the
            // activity.
            RelationNoticeSender.send(new Gson().toJson(focusMessage), targetUid);
        }
    }
}
