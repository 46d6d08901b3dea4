/*
 * Runs password retrieval on one screen with one input field, and the current presenter's class is
 * the only record of the step. The screen starts with a MailRetrievePresenter, and Next stores the
 * trimmed input on the shared bean and hands the bean to the presenter. goNext, in the account
 * step, posts the account to sendSms. A 200 reply swaps in a CodeRetrievePresenter and clears the
 * field, so the next tap stores a code. In the code step goNext opens ResetPasswordActivity with
 * both values and closes this screen.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.RegisterBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.EditTextHelper;
import com.obmetra.paradise.ui.activity.ResetPasswordActivity;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import app.register.RegisterCallback;
import app.register.RetrieveView;
import okhttp3.Call;
import passwordreset.CodeRetrievePresenter;
import passwordreset.MailRetrievePresenter;

/**
 * 找回密码：先填手机号(或邮箱)收验证码，再填验证码，然后去设新密码
 */
public class GlobalRetrievePasswordActivity extends BaseActivity implements RetrieveView {

    public TextView titleText;
    public TextView remindText;
    public EditText inputField;
    public Button nextButton;
    public RegisterCallback presenter;
    /**
     * One bean serves both steps, so the mail stored in the first step is still on it when the
     * code step passes account and code on.
     */
    public final RegisterBean retrieveBean = new RegisterBean();

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_retrieve_password, null);
    }

    @Override
    public void initView(View contentView) {
        titleText = (TextView) findViewById(R.id.tv_retrieve_title);
        remindText = (TextView) findViewById(R.id.tv_retrieve_remind);
        inputField = (EditText) findViewById(R.id.et_retrieve_input);
        nextButton = (Button) findViewById(R.id.bt_retrieve_next);
        // Starting with the mail presenter is what opens the screen on the account step; onTracker
        // hands this activity to it.
        presenter = new MailRetrievePresenter();
        presenter.onTracker(this);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = EditTextHelper.getTrimmedText(inputField);
                // The same field feeds mail in the first step and code after the switch, decided
                // only by the presenter's type.
                if (presenter instanceof MailRetrievePresenter) {
                    retrieveBean.setMail(input);
                } else {
                    retrieveBean.setCode(input);
                }
                presenter.onRegister(retrieveBean);
            }
        });
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, false, false, false);
    }

    /**
     * The account step sends a code and switches to the code step; the code step opens the new
     * password screen.
     */
    public final void goNext(RegisterBean bean) {
        if (presenter instanceof MailRetrievePresenter) {
            // The account goes out under the parameter name number, though the bean keeps it as
            // mail.
            OkHttpUtils.post()
                    .url(ApiUrls.getBaseUrl() + "sm/user/sendSms")
                    .addParams("number", bean.getMail())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // The toast shows only when an exception object is present.
                            if (e != null) {
                                ToastHelper.show("发送错误，请重试");
                            }
                        }

                        @Override
                        public void onResponse(Object o) {
                            BaseModel model = (BaseModel) o;
                            // Only c == 200 moves on. Replacing the presenter and emptying the
                            // field ready the input for the code.
                            if (model.getC() == 200) {
                                ToastHelper.show("验证码已发送");
                                presenter = new CodeRetrievePresenter();
                                presenter.onTracker(GlobalRetrievePasswordActivity.this);
                                inputField.setText("");
                            } else {
                                // A blank server message falls back to the generic send-error
                                // text.
                                ToastHelper.show(StringUtils.isNullOrEmpty(model.getM()) ? "发送错误，请重试" : model.getM());
                            }
                        }
                    });
        } else {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("account", bean.getMail());
            intent.putExtra("code", bean.getCode());
            startActivity(intent);
            // Finishing removes this screen, so going back from the reset screen does not return
            // to the code step.
            finish();
        }
    }
}
