/*
 * Reacts to a like request from TopicOrHaveCommentActivity. On code 200 with a true payload, the
 * supplied icon switches to the liked image and stops taking clicks. An error that carries an
 * exception shows a retry toast.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.widget.ImageView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class LikeToggleCallback extends Callback<BaseNBean<Boolean>> {

    public final TopicOrHaveCommentActivity mActivity;
    public final ImageView mLikeView;

    public LikeToggleCallback(TopicOrHaveCommentActivity ac, ImageView iv) {
        this.mActivity = ac;
        this.mLikeView = iv;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null) {
            ToastUtil.show(this.mActivity, "点赞失败，请刷新后重试");
        }
    }

    @Override
    public void onResponse(BaseNBean<Boolean> response) {

        if (response.getC() == 200) {
            if (response.getP()) {
                this.mLikeView.setImageResource(R.drawable.toh_like);
                // Once disabled, the icon stays unclickable, because no branch here turns clicks
                // back on.
                mLikeView.setClickable(false);
            }
        }

    }
}
