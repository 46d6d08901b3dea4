/*
 * Collects the phone, the verification and the password, and on next passes them in a RegisterBean
 * to GlobalSelectNatureActivity; no registration request is sent here. afterViewInit requests the
 * config through RegisterConfigCallback, which is given this screen. Asking for a code first shows
 * an image captcha dialog whose CaptchaLoader reports to CaptchaVerifyCallback. The send button's
 * countdown, run by RegisterCountdownTask on a Timer, blocks new requests until it is back at 60.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.netease.nis.captcha.Captcha;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.RegisterBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.activity.login_and_register.GlobalSelectNatureActivity;


import java.util.Timer;


import app.chat.dialog.CaptchaConfirmListener;
import app.chat.dialog.CaptchaLoader;
import app.chat.dialog.PhoneClickListener;
import dialog.BaseViewDialog;

/**
 * 注册第一步：手机号、验证码(短信或图形/行为验证)、密码
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public EditText phoneInput;
    public EditText authCodeInput;
    public EditText passwordInput;
    public TextView timerView;
    public Button nextButton;
    /** config "up" == "1": the phone is verified by the captcha instead of an SMS code */
    public boolean useCaptcha;
    public Captcha captcha;
    /** validate token of a passed captcha check */
    public String captchaValidate;
    /**
     * 60 means idle and ready to send; a lower value means a countdown is running, and verifyPhone
     * refuses while it runs.
     */
    public int countdownSeconds = 60;
    /**
     * Cancelled in onDestroy; each startCountdown makes a new Timer.
     */
    public Timer countdownTimer;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_register, null);
    }

    @Override
    public void initView(View contentView) {
        phoneInput = (EditText) findViewById(R.id.et_register_phone);
        authCodeInput = (EditText) findViewById(R.id.et_register_code);
        passwordInput = (EditText) findViewById(R.id.et_register_pwd);
        timerView = (TextView) findViewById(R.id.tv_register_send);
        nextButton = (Button) findViewById(R.id.bt_register_next);
        findViewById(R.id.iv_register_back).setOnClickListener(new RegisterBackClickListener(this));
        captcha = Captcha.getInstance();
    }

    @Override
    public final void beforeViewInit() {
        timerView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(false, false, false, false, false, false);
    }

    @Override
    public final void afterViewInit() {
        ServerApi.requestConfig(new RegisterConfigCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v == timerView) {
            verifyPhone();
        } else if (v == nextButton) {
            goNext();
        }
    }

    /**
     * Before a code is sent (or the captcha check runs) the user answers the image captcha.
     */
    public final void verifyPhone() {
        String phone = EditTextHelper.getTrimmedText(phoneInput);
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastHelper.show("请输入手机号");
            return;
        }
        // A running countdown silently ignores the tap, with no toast.
        if (countdownSeconds < 60) {
            return;
        }
        // The dialog is centred: its captcha image loads into iv_captcha, refresh asks for a new
        // image for the same phone, and sure checks the typed answer.
        final BaseViewDialog dialog = new BaseViewDialog(this, R.layout.dialog_register_captcha);
        dialog.gravity = Gravity.CENTER;
        View dialogView = dialog.contentView;
        CaptchaLoader loader = new CaptchaLoader();
        loader.context = this;
        loader.imageView = (ImageView) dialogView.findViewById(R.id.iv_captcha);
        // The phone is fixed here, so editing the field while the dialog is open does not change
        // the number being checked.
        loader.listener = new CaptchaVerifyCallback(this, phone);
        EditText answerInput = (EditText) dialogView.findViewById(R.id.et_captcha);
        dialogView.findViewById(R.id.tv_captcha_refresh).setOnClickListener(new PhoneClickListener(loader, phone));
        dialogView.findViewById(R.id.tv_captcha_sure).setOnClickListener(new CaptchaConfirmListener(loader, answerInput, dialog));
        dialog.show();
        // The first image is requested only after the dialog is shown.
        loader.requestCaptcha(phone);
    }

    /** The code was sent: the send button counts down 60 s before it can send again. */
    public final void startCountdown() {
        // Reset to 60, then ticked every second starting at once; Timer runs RegisterCountdownTask
        // on its own background thread, not the main thread.
        countdownSeconds = 60;
        countdownTimer = new Timer();
        countdownTimer.schedule(new RegisterCountdownTask(this), 0L, 1000L);
    }

    public final void goNext() {
        String phone = EditTextHelper.getTrimmedText(phoneInput);
        String code = EditTextHelper.getTrimmedText(authCodeInput);
        String password = EditTextHelper.getTrimmedText(passwordInput);
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastHelper.show("请输入手机号");
            return;
        }
        // In captcha mode the SMS field is ignored and a passed check's token is required instead;
        // otherwise a typed code is required. For example, with useCaptcha true and
        // captchaValidate set, that token is sent as the code.
        if (useCaptcha) {
            if (StringUtils.isNullOrEmpty(captchaValidate)) {
                ToastHelper.show("请先验证手机号");
                return;
            }
        } else if (StringUtils.isNullOrEmpty(code)) {
            ToastHelper.show("请输入验证码");
            return;
        }
        // Length is counted after trimming, so five characters with spaces around them still fail.
        if (password.length() < 6) {
            ToastHelper.show("密码至少6位");
            return;
        }
        RegisterBean bean = new RegisterBean();
        bean.setPhone(phone);
        bean.setCode(useCaptcha ? captchaValidate : code);
        bean.setPassword(password);
        Intent intent = new Intent(this, GlobalSelectNatureActivity.class);
        // The bean travels as an Intent extra, so RegisterBean must be Serializable or Parcelable.
        intent.putExtra("register_bean", bean);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown task from running on after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
