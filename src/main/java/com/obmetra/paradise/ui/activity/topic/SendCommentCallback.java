/*
 * On a 200 reply to a sent comment, clears TopicContentDetailsActivty's input, hides the soft
 * keyboard, shows a success toast and calls afterViewInit on the activity. Errors and other codes
 * change nothing.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jalnonix.utils.view_util.ToastUtil;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class SendCommentCallback extends Callback<BaseNBean> {

    public final TopicContentDetailsActivty mActivity;
    public SendCommentCallback(TopicContentDetailsActivty ac) {
        this.mActivity = ac;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseNBean response) {

        if (response.getC() == 200) {
            TopicContentDetailsActivty ac = this.mActivity;
            ac.commentEditText.setText("");

            InputMethodManager imm = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the keyboard is hidden only when the manager
            // exists.
            if (imm != null) {
                imm.hideSoftInputFromWindow(ac.getWindow().getDecorView().getWindowToken(), 0);
            }

            ToastUtil.show(ac, "发送成功");

            ac.afterViewInit();
        }

    }
}
