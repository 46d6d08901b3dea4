/*
 * Handles the reply to posting a comment from TopicOrHaveDetailsActivity. A non-empty server
 * message is shown and nothing else happens. Otherwise, a 200 clears the input, selects the
 * current sort tab again and, after 500 ms, scrolls to the end of a hot list or the top of a new
 * list.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.text.TextUtils;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import okhttp3.Call;

class PostCommentCallback extends Callback<BaseNBean<TopicCommentBean>> {

    public final TopicOrHaveDetailsActivity activity;

    public PostCommentCallback(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity, "网络请求失败,请重试");
    }

    @Override
    public void onResponse(BaseNBean<TopicCommentBean> response) {

        if (!TextUtils.isEmpty(response.getM())) {
            ToastUtil.show(activity, response.getM());
        } else if (response.getC() == 200) {

            activity.commentEditText.setText("");


            ToastUtil.show(activity, "发送成功");

            if (activity.isHotSort) {
                activity.selectHotTab();
                List<TopicCommentBean.Comment_list> list = activity.commentList;
                // The scroll to the bottom is scheduled only for 1 to 19 comments, so 25 comments
                // leaves the position where it is.
                if (list != null && list.size() > 0 && list.size() < 20) {
                    activity.commentListView.postDelayed(new ScrollToBottomTask(this),
                            500);
                }
            } else {
                activity.selectNewTab();
                if (activity.commentAdapter.getCount() > 0) {
                    activity.commentListView.postDelayed(new ScrollToTopTask(this),
                            500);
                }
            }
            activity.hideKeyboard();

        }

    }
}
