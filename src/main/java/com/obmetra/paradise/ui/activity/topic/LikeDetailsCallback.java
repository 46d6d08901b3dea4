/*
 * Handles the server's answer to a like sent from TopicOrHaveDetailsActivity by updating the given
 * ImageView. A failed request shows a retry toast.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.widget.ImageView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

/**
 * Marks the like icon as liked and disables it once the server confirms (code 200, true).
 */
class LikeDetailsCallback extends Callback<BaseNBean<Boolean>> {

    /**
     * The icon tapped for the like, and the only view this callback changes.
     */
    public final ImageView mLikeView;
    public final TopicOrHaveDetailsActivity mActivity;

    public LikeDetailsCallback(TopicOrHaveDetailsActivity ac, ImageView iv) {
        this.mActivity = ac;
        this.mLikeView = iv;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(this.mActivity, "点赞失败，请刷新后重试");
    }

    @Override
    public void onResponse(BaseNBean<Boolean> response) {

        // Boolean.TRUE.equals treats a null payload the same as false, so a missing result leaves
        // the icon unchanged and clickable.
        if (response.getC() == 200 && Boolean.TRUE.equals(response.getP())) {
            this.mLikeView.setImageResource(R.drawable.toh_like);
            this.mLikeView.setClickable(false);
        }

    }
}
