// Stand-in of the NetEase captcha SDK (no registry serves it): the outcome of a captcha check.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    /** result "true" when solved; validate is the token the app's server checks. */
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose();
}
