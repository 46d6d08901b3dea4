/*
 * Handles the server's reply to a follow request made from the user square screen. On success it
 * marks the button as followed and updates the cached profile; otherwise it toasts the server
 * message. Separately, a relation value of 1 is packed into a RecommendBean of type 1006. That
 * bean is serialised with Gson and sent through RelationNoticeSender to activityName, which
 * FollowClickListener fills with the viewed user's id.
 */
package app.dynamic.listener;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.google.gson.Gson;
import com.obmetra.paradise.bean.user.focus.FocusBean;
import com.obmetra.paradise.chat.bean.RecommendBean;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class FocusCallback extends Callback {
    public final String activityName;
    public final UserSquareActivity activity;
    public FocusCallback(UserSquareActivity activity, String str) {
        this.activity = activity;
        this.activityName = str;
    }

    @Override
    public final void onError(Call call, Exception exception) {
    }

    @Override
    public final void onResponse(Object response) {
        // This assumes the parsed response is a BaseNBean whose payload is a FocusBean. Any other
        // type fails with ClassCastException.
        BaseNBean baseBean = ( BaseNBean ) response;
        if (((FocusBean) baseBean.getP()).isResult()) {
            this.activity.followButton.setText("已关注");
            this.activity.personInfo.setIs_focus(true);
        } else {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of throwing.
            ToastHelper.show("" + baseBean.getM());
        }
        // This is checked apart from the result flag, so the notice goes out even when the follow
        // reported failure.
        if (((FocusBean) baseBean.getP()).getRelation() == 1) {
            Gson gson = new Gson();
            RecommendBean recommendBean = new RecommendBean();
            RecommendBean.DataBean dataBean = new RecommendBean.DataBean();
            RecommendBean.DataBean.ContentBean contentBean = new RecommendBean.DataBean.ContentBean();
            dataBean.setType(1006);
            dataBean.setContent(contentBean);
            contentBean.setRelation(((FocusBean) baseBean.getP()).getRelation());
            recommendBean.setData(dataBean);
            RelationNoticeSender.send(gson.toJson(recommendBean), this.activityName);
        }
    }
}
