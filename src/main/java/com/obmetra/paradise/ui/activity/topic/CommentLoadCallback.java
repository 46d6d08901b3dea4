/*
 * Handles the response to a request from TopicOrHaveCommentActivity and writes the returned share
 * data and favourite state back into that activity's fields and collect button. The constructor's
 * type picks the branch: 3 applies share and favourite state, 5 shows a toast, and 4 or any other
 * value does nothing. Only a response with code 200 reaches these branches.
 */
package com.obmetra.paradise.ui.activity.topic;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class CommentLoadCallback extends Callback<BaseNBean<TopicCommentBean>> {

    public final TopicOrHaveCommentActivity mActivity;
    public final int mType;

    public CommentLoadCallback(TopicOrHaveCommentActivity ac, int type) {
        this.mActivity = ac;
        this.mType = type;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failure that carries no exception shows no toast.
        if (e != null) {
            ToastUtil.show(mActivity, "请求数据失败");
        }
    }

    @Override
    public void onResponse(BaseNBean<TopicCommentBean> response) {

        if (response.getC() == 200) {

            if (mType == 3) {
                TopicCommentBean topicCommentBean = response.getP();
                if (topicCommentBean == null) {
                    return;
                }
                // The share bean is stored on the activity before updateShareVisibility reads it
                // back from there, so these two steps must stay in this order.
                this.mActivity.topicShareBean = topicCommentBean.getShare();

                TopicOrHaveCommentActivity.updateShareVisibility(this.mActivity, this.mActivity.topicShareBean);


                // For topic_id targets, both the icon and the collected flag follow is_favorite,
                // and a value other than 0 or 1 leaves both unchanged. For other targets only the
                // icon changes, and a favourited item's button stops taking clicks.
                if (mActivity.targetType.equals("topic_id")) {
                    if (topicCommentBean.getIs_favorite() == 1) {
                        this.mActivity.collectButton.setImageResource(R.drawable.topic_details_collect);
                        mActivity.collected = true;
                    } else if (topicCommentBean.getIs_favorite() == 0) {
                        this.mActivity.collectButton.setImageResource(R.drawable.topic_details_uncollect);
                        mActivity.collected = false;
                    }
                } else {
                    if (topicCommentBean.getIs_favorite() == 1) {
                        this.mActivity.collectButton.setImageResource(R.drawable.toh_like);
                        mActivity.collectButton.setClickable(false);
                    } else {
                        this.mActivity.collectButton.setImageResource(R.drawable.toh_nolike);
                    }
                }

            } else if (mType == 4) {

            } else if (mType == 5) {
                ToastUtil.show(mActivity, "like");
            }

        }

    }
}
