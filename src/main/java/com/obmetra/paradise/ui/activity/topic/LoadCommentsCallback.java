/*
 * Loads the first page of comments into TopicOrHaveDetailsActivity. For type 3 and code 200, it
 * passes the comments, their users and the praise list to the comment adapter. For a non-empty
 * page it also keeps those lists, the start cursor and the total on the activity, so that later
 * pages can be appended to them. It then sets the collect button and the isCollected flag from
 * is_favorite when the page belongs to a topic.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.graphics.Color;
import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import okhttp3.Call;

class LoadCommentsCallback extends Callback<BaseNBean<TopicCommentBean>> {

    public final TopicOrHaveDetailsActivity activity;
    public final int type;

    public LoadCommentsCallback(TopicOrHaveDetailsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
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

            if (type == 3) {

                TopicCommentBean topicCommentBean = response.getP();
                if (topicCommentBean == null) {
                    return;
                }
                topicCommentBean.getShare();

                List<TopicCommentBean.Comment_list> list = topicCommentBean.getComment_list();
                // A non-empty page replaces the adapter data and stores the lists. For example, a
                // total of 12 makes the count text read 12 followed by the comment label.
                if (list != null && list.size() != 0) {
                    activity.commentAdapter.setNewData(topicCommentBean.getComment_list(), topicCommentBean.getUser(), topicCommentBean.getPraise());
                    activity.commentList = topicCommentBean.getComment_list();
                    activity.userList = topicCommentBean.getUser();
                    activity.pendingIds = topicCommentBean.getPraise();
                    activity.startIndex = topicCommentBean.getStart();
                    activity.countText.setText(topicCommentBean.getTotal() + " 评论");
                    activity.emptyView.setVisibility(View.GONE);
                } else if (list != null) {
                    activity.commentAdapter.setNewData(list, topicCommentBean.getUser(), topicCommentBean.getPraise());
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.commentListView.setBackgroundColor(Color.TRANSPARENT);
                }

                // Only topic_id pages set the collect state, and an is_favorite value other than 0
                // or 1 leaves it unchanged.
                if (activity.idKey.equals("topic_id")) {
                    if (topicCommentBean.getIs_favorite() == 1) {
                        activity.collectButton.setImageResource(R.drawable.topic_details_collect);
                        activity.isCollected = true;
                    } else if (topicCommentBean.getIs_favorite() == 0) {
                        activity.collectButton.setImageResource(R.drawable.topic_details_uncollect);
                        activity.isCollected = false;
                    }
                }

            }

        }

    }
}
