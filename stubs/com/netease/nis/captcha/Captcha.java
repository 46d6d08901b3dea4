// Stand-in of the NetEase captcha SDK (no registry serves it): shows a plain confirm dialog in place of the captcha puzzle.
package com.netease.nis.captcha;

import android.app.AlertDialog;

import java.util.UUID;

public class Captcha {
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Confirming the dialog solves the check and hands the listener a fresh token; cancelling closes it. */
    public void validate() {
        CaptchaConfiguration c = configuration;
        c.listener.onReady();
        new AlertDialog.Builder(c.context)
                .setTitle("captcha")
                .setPositiveButton(android.R.string.ok, (d, w) -> c.listener.onValidate("true", UUID.randomUUID().toString(), ""))
                .setNegativeButton(android.R.string.cancel, (d, w) -> c.listener.onClose())
                .setOnCancelListener(d -> c.listener.onClose())
                .show();
    }
}
