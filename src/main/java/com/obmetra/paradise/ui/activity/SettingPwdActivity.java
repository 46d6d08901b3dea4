/*
 * Resets the login password by SMS: the user enters a phone number, asks for a code, then sends
 * the code together with a new password. A successful send starts a Timer whose task posts ticks
 * to countdownHandler on the main thread. While countdownTimer is non-null further sends are
 * ignored, and the handler clears it when the count reaches zero. The submit path checks the code
 * and the password length on the device, encrypts the password and posts it; only a 200 reply with
 * a true result closes the screen.
 */
package com.obmetra.paradise.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.ChatGroupDispatchClickListener;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import app.analytics.events.RequestHelper;
import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 设置登录密码：给手机号发短信验证码，凭验证码设新密码
 */
public class SettingPwdActivity extends BaseActivity implements View.OnClickListener {

    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public TextView sendView;
    public Button submitButton;
    /**
     * Seconds left before another code can be asked for; reset to 60 on each successful send and
     * again when the count runs out.
     */
    public int countdownSeconds = 60;
    /**
     * Non-null exactly while a countdown is running; the send branch uses it as the lock against
     * repeated requests.
     */
    public Timer countdownTimer;

    /** Ticks from SettingPwdTimerTask, one a second, counting the resend wait down. */
    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Example: after a send the value is 60, the first tick makes it 59 and shows
            // "重新发送(59s)"; the sixtieth tick brings it to 0 and takes the branch below.
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
                // Cancelling and nulling the timer here is what lets the send branch in onClick
                // run again.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                sendView.setText("重新发送");
            } else {
                sendView.setText("重新发送(" + countdownSeconds + "s)");
            }
        }
    };

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_setting_pwd, null);
    }

    @Override
    public void initView(View contentView) {
        phoneInput = (EditText) findViewById(R.id.et_setting_pwd_phone);
        codeInput = (EditText) findViewById(R.id.et_setting_pwd_code);
        passwordInput = (EditText) findViewById(R.id.et_setting_pwd_new);
        sendView = (TextView) findViewById(R.id.tv_setting_pwd_send);
        submitButton = (Button) findViewById(R.id.bt_setting_pwd_submit);
        findViewById(R.id.iv_setting_pwd_back).setOnClickListener(new ChatGroupDispatchClickListener(this, 1));
    }

    @Override
    public final void beforeViewInit() {
        sendView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(false, false, false, false, false, false);
    }

    @Override
    public void onClick(View v) {
        // The phone number is checked before looking at which view was clicked, so both sending
        // and submitting need it.
        String phone = EditTextHelper.getTrimmedText(phoneInput);
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastHelper.show("请输入手机号");
            return;
        }
        if (v == sendView) {
            // A countdown is still running, so the tap is ignored instead of asking for another
            // code.
            if (countdownTimer != null) {
                return;
            }
            OkHttpUtils.post()
                    .url(ApiUrls.getBaseUrl() + "sm/user/sendSms")
                    .addParams("number", phone)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Only a non-null exception gets a toast; an error reported without an
                            // exception shows nothing.
                            if (e != null) {
                                ToastHelper.show("发送错误，请重试");
                            }
                        }

                        @Override
                        public void onResponse(Object o) {
                            BaseModel model = (BaseModel) o;
                            if (model.getC() == 200) {
                                ToastHelper.show("发送成功");
                                // Restarting from 60 and cancelling any old timer first keeps a
                                // single task ticking, so the handler never gets two ticks a
                                // second.
                                countdownSeconds = 60;
                                if (countdownTimer != null) {
                                    countdownTimer.cancel();
                                }
                                countdownTimer = new Timer();
                                // The first tick comes after one second, then one every second.
                                // The Timer runs on its own thread, which is why the ticks go
                                // through the main-thread handler.
                                countdownTimer.schedule(new SettingPwdTimerTask(SettingPwdActivity.this), 1000L, 1000L);
                            } else {
                                ToastHelper.show(model.getM());
                            }
                        }
                    });
        } else if (v == submitButton) {
            String code = EditTextHelper.getTrimmedText(codeInput);
            String password = EditTextHelper.getTrimmedText(passwordInput);
            if (StringUtils.isNullOrEmpty(code)) {
                ToastHelper.show("请输入验证码");
                return;
            }
            // Six characters is the minimum after trimming: "12345" is refused and "123456"
            // passes.
            if (password.length() < 6) {
                ToastHelper.show("密码至少6位");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            // Only the encrypted form of the new password leaves the device; the phone and the
            // code go as typed.
            params.put("password", PasswordSecurityUtils.getEncryptedPassword(password));
            RequestHelper.buildRequest(new StringBuilder(), "Sm/user/resetPassword", OkHttpUtils.post(), params)
                    .execute(new Callback<BaseModel<ResultBean>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(BaseModel<ResultBean> o) {
                            BaseModel model = (BaseModel) o;
                            // Success needs all three: code 200, a payload, and its result flag
                            // set. Any other reply shows the server message and keeps the screen
                            // open.
                            if (model.getC() == 200 && model.getP() != null && ((ResultBean) model.getP()).isResult()) {
                                ToastHelper.show("密码设置成功");
                                finish();
                            } else {
                                ToastHelper.show(model.getM());
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer first means no new ticks are posted, and clearing the handler then
        // drops any tick already queued, so nothing updates sendView after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
