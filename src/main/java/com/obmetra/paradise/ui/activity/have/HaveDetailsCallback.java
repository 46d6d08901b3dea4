/*
 * Receives the topic detail reply requested by HaveDetailsActivity and, for code 200, reads the
 * user and comment lists from the payload; errors are ignored.
 */
package com.obmetra.paradise.ui.activity.have;

import com.obmetra.paradise.bean.topic.HaveDetailsBean;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import okhttp3.Call;

class HaveDetailsCallback extends Callback<BaseNBean<HaveDetailsBean>>{
    @Override
    public final void onResponse(BaseNBean<HaveDetailsBean> obj) {
        BaseNBean res = (BaseNBean) obj;
        if(res.getC() == 200) {
            // A code-200 reply must carry a non-null payload, since getUser is called on it
            // straight away.
            HaveDetailsBean item = (HaveDetailsBean) res.getP();
            List<TopicCommentBean.User> user_List = item.getUser();
            List<TopicCommentBean.Comment_list> commentList = item.getComment_list();
            if (commentList != null && commentList.size() > 0) {
                if (user_List != null) {
                    user_List.size();
                }
            }
        }
    }
    @Override
    public final void onError(Call call, Exception e) {
    }

    public HaveDetailsCallback() {}
}
