/*
 * Signs a user in by phone and password in three steps, each started by the previous callback: the
 * server login request, the IM login with the account it returns, and then ServerApi.appInit.
 * LoginResultCallback and ImLoginCallback reach the screen through Holder, and every failure along
 * the way hides the loading that login showed and shows a toast. The session values are written to
 * the userInfo preferences only after the IM login succeeds. The customer service view shows only
 * when the fetched config carries a link.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.ConfigBean;
import com.obmetra.paradise.bean.user.UserBean;
import com.obmetra.paradise.helper.LoginManager;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.activity.login_and_register.GlobalRetrievePasswordActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import app.analytics.events.RequestHelper;
import okhttp3.Call;
import signature.SignatureManager;

/**
 * 登录页：手机号 + 密码，登录成功后登录云信，保存会话，初始化后进入主页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public EditText phoneInput;
    public EditText passwordInput;
    public Button loginButton;
    public TextView registerView;
    public TextView forgetView;
    public TextView serviceView;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login, null);
    }

    @Override
    public void initView(View contentView) {
        // Views are looked up on the activity, not on contentView, so the layout must already be
        // attached when initView runs.
        phoneInput = (EditText) findViewById(R.id.et_login_phone);
        passwordInput = (EditText) findViewById(R.id.et_login_pwd);
        loginButton = (Button) findViewById(R.id.bt_login);
        registerView = (TextView) findViewById(R.id.tv_login_register);
        forgetView = (TextView) findViewById(R.id.tv_login_forget);
        serviceView = (TextView) findViewById(R.id.tv_login_service);
        // 客服链接来自启动时拉取的配置，没有链接就不显示
        ConfigBean config = ServerApi.getConfig();
        if (config != null && !StringUtils.isNullOrEmpty(config.getC_s_u())) {
            serviceView.setVisibility(View.VISIBLE);
            serviceView.setOnClickListener(new OpenUrlClickListener(new ClickHolder(this), config));
        } else {
            serviceView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeViewInit() {
        // The listeners use the fields found in initView, so those must be set before this runs.
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgetView.setOnClickListener(this);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        // Every toolbar part is hidden.
        titleBar.setVisibilities(false, false, false, false, false, false);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so only these three fields trigger anything.
        if (v == registerView) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v == forgetView) {
            startActivity(new Intent(this, GlobalRetrievePasswordActivity.class));
        } else if (v == loginButton) {
            login();
        }
    }

    public final void login() {
        String phone = EditTextHelper.getTrimmedText(phoneInput);
        String password = EditTextHelper.getTrimmedText(passwordInput);
        // Emptiness is checked on trimmed text, so a password of only spaces counts as empty,
        // while spaces inside a password are kept.
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastHelper.show("请输入手机号");
            return;
        }
        if (StringUtils.isNullOrEmpty(password)) {
            ToastHelper.show("请输入密码");
            return;
        }
        // The keyboard is hidden and loading is shown before the request; every failure path below
        // hides the loading again.
        hideKeyboard(passwordInput);
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Only the result of getEncryptedPassword goes into the request, never the typed password.
        params.put("password", PasswordSecurityUtils.getEncryptedPassword(password));
        // The reply arrives in LoginResultCallback, which reaches this screen through a new
        // Holder.
        RequestHelper.buildRequest(new StringBuilder(), "Sm/user/login", OkHttpUtils.post(), params)
                .execute(new LoginResultCallback(new Holder(this)));
    }

    /** The login screen as LoginSuccessListener and the login callbacks see it. */
    public static final class Holder {
        /**
         * Both fields hold the same screen: the IM callback uses activity as the Context for the
         * preferences, and the callbacks use outer to hide the loading.
         */
        public final LoginActivity activity;
        public final LoginActivity outer;

        public Holder(LoginActivity activity) {
            this.activity = activity;
            this.outer = activity;
        }
    }

    /** The login screen as its click listeners see it. */
    public static final class ClickHolder {
        public final LoginActivity outer;

        public ClickHolder(LoginActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * Server login reply: 200 signs in to IM with the returned account, anything else shows the
     * server's message.
     */
    public static final class LoginResultCallback extends Callback<BaseModel<UserBean>> {
        public final Holder holder;

        public LoginResultCallback(Holder holder) {
            this.holder = holder;
        }

        @Override
        public void onError(Call call, Exception e) {
            holder.outer.hideLoading();
            ToastHelper.show("网络错误，请重试");
        }

        @Override
        public void onResponse(BaseModel<UserBean> response) {
            // Success needs both code 200 and a payload; a 200 reply without a user is handled as
            // a failure, showing the server's message or the default text.
            if (response.getC() == 200 && response.getP() != null) {
                UserBean user = response.getP();
                // The IM account is the user id, with wy_password as its token.
                LoginInfo loginInfo = new LoginInfo(user.getUid(), user.getWy_password());
                // The returned instance is not kept, and login2 is called statically.
                LoginManager.getInstance();
                LoginManager.login2(loginInfo, new ImLoginCallback(holder, user));
            } else {
                holder.outer.hideLoading();
                ToastHelper.show(StringUtils.isNullOrEmpty(response.getM()) ? "登录失败,请重试" : response.getM());
            }
        }
    }

    /**
     * IM login done: the session goes into "userInfo", then the app data is loaded and
     * LoginSuccessListener opens the main screen.
     */
    public static final class ImLoginCallback implements RequestCallback<LoginInfo> {
        public final Holder holder;
        public final UserBean user;

        public ImLoginCallback(Holder holder, UserBean user) {
            this.holder = holder;
            this.user = user;
        }

        @Override
        public void onSuccess(LoginInfo param) {
            // Nothing is saved until the IM login succeeds, so a failed IM login writes nothing
            // here.
            SpUtils spUtils = SpUtils.newInstance(holder.activity, "userInfo");
            spUtils.putString("session_key", user.getSession_key());
            spUtils.putString("user_uid", user.getUid());
            spUtils.putString("reg_type", user.getReg_type());
            spUtils.putString("wy_password", user.getWy_password());
            // The cache refresh, the signer setup for this uid and the app init follow the save,
            // in that order.
            PUtilsImp.refreshUserCache();
            SignatureManager.Holder.INSTANCE.initUser(user.getUid());
            ServerApi.appInit(new LoginSuccessListener(holder));
        }

        @Override
        public void onFailed(int code) {
            holder.outer.hideLoading();
            // The IM failure code is shown in full-width brackets after the message.
            ToastHelper.show("登录失败,请重试（" + code + "）");
        }

        @Override
        public void onException(Throwable throwable) {
            holder.outer.hideLoading();
            // The throwable's toString, its class name with its message, goes into the toast.
            ToastHelper.show("登录失败,请重试（" + throwable + "）");
        }
    }
}
