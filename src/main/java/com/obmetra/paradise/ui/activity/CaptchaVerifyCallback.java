/*
 * Handles the answer typed into the captcha entry on the register screen. An empty answer shows an
 * error toast. Otherwise the activity's useCaptcha flag chooses between starting a NetEase captcha
 * check through CaptchaCallback and posting phone plus answer to Sm/user/verifyCaptchaV1 for
 * VerifyCaptchaCallback. Both branches hide the loading indicator.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.netease.nis.captcha.CaptchaConfiguration;
import app.analytics.events.RequestHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.chat.dialog.CaptchaLoader;

import java.util.HashMap;

/**
 * 验证码录入组件提交验证码后调用这个接口
 */
public final class CaptchaVerifyCallback implements CaptchaLoader.CaptchaListener2 {
    public final RegisterActivity activity;
    public final String phone;
    public CaptchaVerifyCallback(RegisterActivity activity,String phone) {
        this.activity = activity ;
        this.phone = phone;
    }
    @Override
    public void onCaptchaResult(String answer) {
        if (!StringUtils.isNullOrEmpty(answer)) {
            // RegisterConfigCallback sets useCaptcha from the config's up field. When it is true
            // the typed answer is not sent; the captcha SDK is initialised and validated instead.
            if (activity.useCaptcha) {
                CaptchaConfiguration configuration = new CaptchaConfiguration.Builder().
                        captchaId("YOUR_CAPTCHA_ID")
                        .listener(new CaptchaCallback(activity))
                        .build(activity);
                activity.captcha.init(configuration);
                activity.captcha.validate();
            }else {
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("answer", answer);
                PostFormBuilder builder = OkHttpUtils.post();
                RequestHelper.buildPost(new StringBuilder(), "Sm/user/verifyCaptchaV1", builder, map)
                        .execute(new VerifyCaptchaCallback(activity));
            }

            // Loading is hidden as soon as the request or captcha starts, not when its callback
            // returns.
            activity.hideLoading();
        }else {
            activity.hideLoading();
            ToastHelper.show("验证码错误");
        }

    }

}
