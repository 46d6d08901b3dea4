/*
 * Appends a further page of comments to the lists TopicOrHaveDetailsActivity already holds and
 * passes the merged lists back to the adapter. The start cursor advances on each 200 response. An
 * empty page completes the load-more indicator and shows the no-more toast only once, with
 * isLoadingMore recording that it was shown.
 */
package com.obmetra.paradise.ui.activity.topic;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import okhttp3.Call;

class LoadMoreCommentsCallback extends Callback<BaseNBean<TopicCommentBean>> {

    public final TopicOrHaveDetailsActivity activity;

    public LoadMoreCommentsCallback(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null) {
            ToastUtil.show(activity, "网络请求失败,请重试");
        }
    }

    @Override
    public void onResponse(BaseNBean<TopicCommentBean> response) {

        if (response.getC() == 200) {
            TopicCommentBean topicCommentBean = response.getP();
            List<TopicCommentBean.Comment_list> commentList = topicCommentBean.getComment_list();

            List<TopicCommentBean.User> userList = topicCommentBean.getUser();
            List<String> pendingIds = topicCommentBean.getPraise();
            // The cursor is updated before the empty check, so an empty page still moves it to the
            // server's value.
            activity.startIndex = topicCommentBean.getStart();
            if (commentList == null || commentList.size() == 0) {
                if (!activity.isLoadingMore) {
                    ToastUtil.show(activity, "没有更多了");
                    activity.isLoadingMore = true;
                }
                activity.commentListView.setLoadCompleted();
            } else {
                // Appending needs the first page's lists stored on the activity. When none are
                // stored, this page is not added.
                if (activity.commentList == null || activity.commentList.size() == 0) {
                    return;
                }
                activity.commentList.addAll(commentList);
                activity.userList.addAll(userList);
                activity.pendingIds.addAll(pendingIds);
                activity.commentAdapter.setNewData(activity.commentList, activity.userList, activity.pendingIds);
                activity.commentListView.setLoadCompleted();
            }

        }

    }
}
