/*
 * Applies the comment data fetched for TopicContentDetailsActivty. Only code 200 with type 7 does
 * anything. It sets the collect button's background and the collected flag from is_favorite, then
 * either hides the comment list or shows it with a header of hot and new tabs and a new
 * CommentAdapter holding the comments, users and praise list. The header is built and attached on
 * the first non-empty response, and pendingLoad records this so that later responses reuse it.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.List;

import app.topic.adapter.CommentAdapter;

import okhttp3.Call;

class TopicDetailsCallback extends Callback<BaseNBean<TopicCommentBean>> {

    public final TopicContentDetailsActivty mActivity;
    public final int mType;
    public TopicDetailsCallback(int type, TopicContentDetailsActivty ac, String n) {
        this.mActivity = ac;
        this.mType     = type;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseNBean<TopicCommentBean> response) {

        if (response.getC() == 200) {
            TopicCommentBean commentBean = response.getP();
            List<TopicCommentBean.Comment_list> commentList = commentBean.getComment_list();

            // Types other than 7 leave the screen unchanged, even on success.
            if (this.mType == 7) {
                commentBean.getShare();
                // With no comments the list is hidden; the favourite state is always applied.
                // is_favorite values other than 0 or 1 leave the button unchanged.
                if (commentBean.getIs_favorite() == 1) {
                    this.mActivity.collectButton.setBackgroundResource(R.drawable.topic_details_collect);
                    this.mActivity.collected = true;
                } else if (commentBean.getIs_favorite() == 0) {
                    this.mActivity.collectButton.setBackgroundResource(R.drawable.topic_details_uncollect);
                    this.mActivity.collected = false;
                }
                if (commentList == null || commentList.size() == 0) {
                    this.mActivity.commentListView.setVisibility(View.GONE);
                } else {
                    TopicContentDetailsActivty ac = this.mActivity;
                    ac.commentListView.setVisibility(View.VISIBLE);
                    // The header is inflated and added to the list only once, guarded by
                    // pendingLoad.
                    if (ac.pendingLoad == false) {
                        ac.headerView = View.inflate(ac, R.layout.header_topic_details, null);
                        ac.newHeaderButton = (Button) ac.headerView.findViewById(R.id.bt_topic_details_new_header);
                        ac.hotHeaderButton = (Button) ac.headerView.findViewById(R.id.bt_topic_details_hot_header);
                        // The hot tab starts selected and the new tab unselected.
                        ac.hotHeaderButton.setBackgroundResource(R.drawable.square_topic_details_selected);
                        ac.newHeaderButton.setBackgroundResource(R.drawable.square_topic_details_unselected);
                    }
                    // headerView is read from the activity on every non-empty response, so an
                    // earlier pass through the block above must already have set it.
                    TextView header = (TextView) ac.headerView.findViewById(R.id.tv_topic_details_comment_header);
                    // Both clicks go to the activity.
                    ac.hotHeaderButton.setOnClickListener(ac);
                    ac.newHeaderButton.setOnClickListener(ac);
                    if (ac.pendingLoad == false) {
                        ac.commentListView.addHeaderView(ac.headerView);
                        ac.pendingLoad = true;
                    }
                    // The comments with their writers and the ones the user praised.
                    CommentAdapter adapter = new CommentAdapter();
                    // The adapter gets its context and topic type before any data, and is set on
                    // the list before setNewData fills it. Each response builds a new adapter
                    // instead of reusing the old one.
                    adapter.context = ac;
                    adapter.topicType = "topic_id";
                    ac.commentListView.setAdapter(adapter);
                    adapter.setNewData(commentList, commentBean.getUser(), commentBean.getPraise());
                }
            }
        }

    }
}
