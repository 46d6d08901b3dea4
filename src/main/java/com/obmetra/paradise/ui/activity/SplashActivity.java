/*
 * Launch screen that takes the user from privacy consent to the main or the login screen.
 * checkPermission reads the stored consent and either goes on at once or shows the consent dialog,
 * both through SplashPermissionListener. The line check reports to InitCallback and the config
 * load to ConfigCallback, which calls startLaunch to fetch the ad. The ad reaches handler as a
 * message, and NextStepRunnable leaves the screen. The finished flag is shared by all these steps,
 * so anything that arrives after leaving is ignored.
 */
package com.obmetra.paradise.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.adverisbean.AdveristBean;
import com.obmetra.paradise.bean.system.ConfigBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import app.analytics.events.RequestHelper;
import dialog.DialogUtils;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页：隐私同意 -> 线路检测 -> 配置 -> 广告(可无) -> 登录页或主页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Storage permissions checked in initSdk; the app folders are created only when both are
     * already granted.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 1 = 用户已同意隐私协议 */
    public int agreeState;
    /** true once the splash has moved on, so late ad messages and timers do nothing */
    public boolean finished;
    public ProgressBar progressView;
    public TextView statusText;
    public View loadingLayout;
    public View adLayout;
    public View loadingView;
    public ImageView adImage;
    public TextView skipView;

    /**
     * Created together with the activity, so the same callback objects serve every try of the line
     * check and the config load.
     */
    public final InitCallback lineCallback = new InitCallback(this);
    public final ConfigCallback configCallback = new ConfigCallback(this);

    /** Shows the ad that SplashDataRunnable hands over in the message's "data". */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (finished) {
                return;
            }
            Bundle data = msg.getData();
            // A message without a bundle, or without a "data" entry, is treated as no ad.
            AdveristBean ad = data == null ? null : (AdveristBean) data.getParcelable("data");
            // With no ad or an empty media address nothing is shown and the skip button stays
            // hidden.
            if (ad != null && !StringUtils.isNullOrEmpty(ad.getMedia())) {
                Glide.with(SplashActivity.this).load(ad.getMedia()).into(adImage);
                // Skip appears only once an ad image has been asked to load.
                skipView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_splash, null);
    }

    @Override
    public void initView(View contentView) {
        adImage = (ImageView) findViewById(R.id.iv_splash);
        adLayout = findViewById(R.id.ll_splash_ad);
        skipView = (TextView) findViewById(R.id.skip);
        loadingLayout = findViewById(R.id.ll_splash_loading);
        loadingView = findViewById(R.id.iv_splash_logo);
        progressView = (ProgressBar) findViewById(R.id.pb_splash);
        statusText = (TextView) findViewById(R.id.tv_splash_status);
        TextView versionView = (TextView) findViewById(R.id.tv_sime_version);
        versionView.setText(getString(R.string.app_name));
        // Starting state: the logo and the loading area are visible, the ad area and the progress
        // bar hidden.
        adLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Run directly on the main thread; NextStepRunnable's own checks keep a second tap
                // from opening another screen.
                new NextStepRunnable(SplashActivity.this).run();
            }
        });
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(false, false, false, false, false, false);
    }

    @Override
    public final void afterViewInit() {
        checkPermission();
    }

    /**
     * Asks for the privacy consent once; after it was given the launch goes straight on.
     */
    public final void checkPermission() {
        // Any value other than 1, including the default 0 when nothing was saved, shows the
        // consent dialog.
        agreeState = SpUtils.newInstance(this, "APP_SETTING_SP").getInt("AGREE_STATE", 0);
        SplashPermissionListener listener = new SplashPermissionListener(this);
        if (agreeState == 1) {
            // Consent was already given, so the listener is called as if the dialog had been
            // confirmed and both paths continue the same way.
            listener.sureListener();
        } else {
            DialogUtils.showCancelSureDialog(this, getString(R.string.splash_privacy_consent), "同意", listener);
        }
    }

    /**
     * Runs once the lines are checked: storage folders need the consent given before.
     */
    public final void initSdk() {
        // Saving agreeState here is what lets the next launch skip the consent dialog when the
        // value is 1.
        SpUtils.newInstance(this, "APP_SETTING_SP").putInt("AGREE_STATE", agreeState);
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            MyApp.appInstance.createAppDirs();
        }
    }

    /**
     * Config is in: ask for the launch ad. No ad (or an error) moves on to the next screen.
     */
    public final void startLaunch() {
        // The screen has already moved on (skipped or destroyed), so no ad request is made.
        if (finished) {
            return;
        }
        RequestHelper.buildRequest(new StringBuilder(), "Sm/System/getAdvert", OkHttpUtils.post())
                .execute(new SplashAdCallback(this));
    }

    @Override
    public void onDestroy() {
        // Setting finished before removing messages stops the handler, startLaunch and
        // NextStepRunnable from acting on a destroyed screen.
        finished = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Line check result: 100 lines ok, 102 no line reachable (see SplashStatusRunnable).
     */
    public static final class InitCallback implements SimpleCallback<Object> {
        public final SplashActivity activity;

        public InitCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int what, @Nullable Object data, int code) {
            // Handed to the UI thread because the result may arrive on another thread and
            // SplashStatusRunnable works with views.
            activity.runOnUiThread(new SplashStatusRunnable(this, what, code));
        }
    }

    /**
     * Config result: errno 0 goes on to the launch, anything else offers a retry.
     */
    public static final class ConfigCallback implements SimpleCallback<ConfigBean> {
        public final SplashActivity activity;

        public ConfigCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int what, @Nullable ConfigBean config, int errno) {
            if (errno == 0) {
                activity.startLaunch();
            } else {
                // The loading area is hidden before the retry dialog; confirming runs
                // SplashPermissionListener again, which repeats the launch steps.
                activity.loadingLayout.setVisibility(View.GONE);
                DialogUtils.showCancelSureDialog(activity, "请检查网络连接", "重试", new SplashPermissionListener(activity));
            }
        }
    }

    /**
     * Leaves the splash: a saved session goes to the main screen, otherwise to login.
     */
    public static final class NextStepRunnable implements Runnable {
        public final SplashActivity activity;

        public NextStepRunnable(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Guards against running twice, for example a skip tap followed by another call.
            if (activity.finished || activity.isFinishing()) {
                return;
            }
            // Set before the next screen starts, so any later call returns at the check above.
            activity.finished = true;
            String session = SpUtils.newInstance(activity, "userInfo").getString("session_key", "");
            // Both a stored session key and an account are needed; if either is empty the user
            // goes to login.
            boolean loggedIn = !TextUtils.isEmpty(session) && !TextUtils.isEmpty(ServerApi.getAccount());
            Intent intent = loggedIn ? new Intent(activity, MainActivity.class)
                    : new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing back on the next
            // screen does not return here.
            activity.finish();
        }
    }
}
