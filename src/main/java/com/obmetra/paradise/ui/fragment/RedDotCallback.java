/*
 * Handles the getBoxRed answer that MessageFragment.onResume requests and sets the inbox tip's
 * visibility from its red value. The answer is ignored unless the result code is 200 and the view
 * still exists, and request errors are ignored too.
 */
package com.obmetra.paradise.ui.fragment;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

class RedDotCallback extends Callback<BaseNBean<ResultBean>> {
    public final MessageFragment fragment;

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    public RedDotCallback(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onResponse(BaseNBean<ResultBean> response) {
        BaseNBean baseNBean = (BaseNBean) response;
        if (baseNBean.getC() == 200 && fragment.inboxTipsView != null) {
            if (StringUtils.isNullOrEmpty(((ResultBean)baseNBean.getP()).getRed())) {
                fragment.inboxTipsView.setVisibility(View.GONE);
            } else {
                // The red value must parse to a positive integer to show the tip: "3" shows it,
                // while "0", "-1" or "abc" hide it, and the NumberFormatException from "abc" is
                // caught.
                try {
                    if (Integer.parseInt(((ResultBean)baseNBean.getP()).getRed()) > 0) {
                        fragment.inboxTipsView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.inboxTipsView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    fragment.inboxTipsView.setVisibility(View.GONE);
                }
            }
        }
    }
}
