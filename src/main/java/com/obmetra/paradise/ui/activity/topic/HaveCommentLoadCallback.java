/*
 * Applies a HaveCommentBean response to TopicOrHaveCommentActivity. On code 200 it stores the
 * share value in recommendId and sets the collect button to the liked icon, made unclickable, or
 * to the not-liked icon.
 */
package com.obmetra.paradise.ui.activity.topic;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.HaveCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class HaveCommentLoadCallback extends Callback<BaseNBean<HaveCommentBean>> {

    public final int mType;
    public final TopicOrHaveCommentActivity mActivity;

    public HaveCommentLoadCallback(TopicOrHaveCommentActivity ac) {
        this.mActivity = ac;
        // The constructor fixes the type at 3, so the share-and-like branch runs for every 200
        // response that has a payload.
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
                if (haveCommentBean == null) {
                    return;
                }
                mActivity.recommendId = haveCommentBean.getShare();
                // Only is_like 1 counts as liked. Any other value shows the not-liked icon and
                // leaves clickability as it was.
                if (haveCommentBean.getIs_like() == 1) {
                    mActivity.collectButton.setImageResource(R.drawable.toh_like);
                    mActivity.collectButton.setClickable(false);
                } else {
                    mActivity.collectButton.setImageResource(R.drawable.toh_nolike);
                }
            }

        } else if (mType == 5) {
            ToastUtil.show(mActivity, "like");
        }
    }
}
