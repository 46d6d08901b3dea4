/*
 * Turns the given like icon into the liked, unclickable state when a like request for
 * TopicOrHaveCommentActivity returns code 200 with a true payload. A failure that carries an
 * exception shows a retry toast.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.widget.ImageView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class LikeStateCallback extends Callback<BaseNBean<Boolean>> {

    public final TopicOrHaveCommentActivity mActivity;
    public final ImageView mLikeView;

    public LikeStateCallback(TopicOrHaveCommentActivity ac, ImageView iv) {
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
            // A false payload leaves the icon as it was, so the user can tap it again.
            if (response.getP()) {
                this.mLikeView.setImageResource(R.drawable.toh_like);
                this.mLikeView.setClickable(false);
            }
        }

    }
}
