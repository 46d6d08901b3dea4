/*
 * Handles a refreshed HaveCommentBean response for TopicOrHaveCommentActivity. On code 200 it
 * stores the share value in recommendId, then asks the activity to update share visibility from
 * its recommendShareBean. The collect button then shows the liked icon and becomes unclickable for
 * is_like 1, and shows the not-liked icon for any other value.
 */
package com.obmetra.paradise.ui.activity.topic;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.HaveCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class HaveCommentRefreshCallback extends Callback<BaseNBean<HaveCommentBean>> {

    public final int mType;
    public final TopicOrHaveCommentActivity mActivity;

    public HaveCommentRefreshCallback(TopicOrHaveCommentActivity ac) {
        this.mActivity = ac;
        // Fixed at 3, so the type check in onResponse always passes.
        mType = 3;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null) {
            ToastUtil.show(this.mActivity, "请求数据失败");
        }
    }

    @Override
    public void onResponse(BaseNBean<HaveCommentBean> response) {
        if (response.getC() == 200) {


            if (mType == 3) {
                HaveCommentBean haveCommentBean = response.getP();
                // A 200 response with no payload changes nothing.
                if (haveCommentBean == null) {
                    return;
                }
                this.mActivity.recommendId = haveCommentBean.getShare();
                TopicOrHaveCommentActivity.updateShareVisibility(this.mActivity, this.mActivity.recommendShareBean);
                if (haveCommentBean.getIs_like() == 1) {
                    this.mActivity.collectButton.setImageResource(R.drawable.toh_like);
                    this.mActivity.collectButton.setClickable(false);
                } else {
                    this.mActivity.collectButton.setImageResource(R.drawable.toh_nolike);
                }

            }

        } else if (mType == 5) {
            ToastUtil.show(mActivity, "like");
        }
    }
}
