// Stand-in of the NetEase captcha SDK (no registry serves it): which captcha to show, where, and to whom to report.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final String captchaId;
    final CaptchaListener listener;
    final Context context;

    CaptchaConfiguration(Builder builder, Context context) {
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
        this.context = context;
    }

    public static class Builder {
        String captchaId;
        CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
