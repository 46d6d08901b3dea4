/*
 * Handles the captcha result for the register screen: a non-empty validate token is stored on the
 * activity and shown as verified, anything else shows the same retry toast.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.netease.nis.captcha.CaptchaListener;

/**
 * Result of the captcha check that verifies the phone when the config asks for it.
 */
public final class CaptchaCallback implements CaptchaListener {
    /**
     * The callback writes straight into this activity's captchaValidate and timerView.
     */
    public final RegisterActivity activity;

    public CaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        // Only the validate token decides success; result and msg are not read, and an empty token
        // counts as failure.
        if (!StringUtils.isNullOrEmpty(validate)) {
            activity.captchaValidate = validate;
            activity.timerView.setText("已验证");
        } else {
            // Same message as onError, so the user sees no difference between an empty token and a
            // captcha error.
            ToastHelper.show("验证失败，请重试");
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.show("验证失败，请重试");
    }

    @Override
    public void onClose() {
    }
}
