/*
 * Shows the about screen with a version label and turns taps on two views into a code sequence:
 * each tap on the first view appends "1" and each tap on the second appends "2". When the
 * accumulated string equals the target, MyApp's debug and beta flags are raised and the stored API
 * scene is reloaded. Shake detection, logging and OkHttp debug output are then switched on.
 */
package com.obmetra.paradise.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import security.WebSecurityUtils;

public class AboutActivity extends BaseActivity {
	public TextView logoView;
	public TextView titleView4;
	/**
	 * Holds every tap since the screen was created and is compared as a whole, so only an exact
	 * run of five first-view taps followed by five second-view taps matches.
	 */
	public String tapSequence = "";

	@Override
	public final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_about, null);
	}

	@Override
	public final void beforeViewInit() {

	}

	public final void handleSecretCode(String str) {
		tapSequence += StringUtils.nullToEmpty(str);
		String targetSequence = "1111122222";

		if (StringUtils.nullToEmpty(tapSequence).equals(targetSequence)) {
			ToastHelper.show("打开摇一摇");
			MyApp.isDebug = true;
			MyApp.isBetaBuild = true;
			// The saved API_SCENE value wins; the current MyApp.apiScene is only the fallback when
			// nothing was stored.
			MyApp.apiScene = SpUtils.newInstance(this, "APP_SETTING_SP").getBoolean("API_SCENE", MyApp.apiScene);
			// DEBUG_SWITCH is persisted so the setting outlasts this screen. The shake is switched
			// on now, as a debug build's start does; logging and OkHttp debug output afterwards.
			SpUtils.newInstance(this, "APP_SETTING_SP").putBoolean("DEBUG_SWITCH", true);
			MyApp.firstInstance.refresh();
			MyApp.firstInstance.registerShakeSensor();
			EDLog.isEnablePrint(MyApp.isDebug);
			// isDebug was set true a few lines above, so this branch always runs here.
			if (MyApp.isDebug) {
				OkHttpUtils.getInstance().debug("OKHTTP_DEBUG");
			}
		}
	}

	@Override
	public void initView(View mContentView) {
		logoView = (TextView) findViewById(R.id.one);
		titleView4 = (TextView) findViewById(R.id.two);
		TextView tv_sime_version = (TextView) findViewById(R.id.tv_sime_version);
		tv_sime_version.setText("乐园 v" + WebSecurityUtils.getVersionName(this) + " a 53");
		logoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleSecretCode("1");
			}
		});

		titleView4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleSecretCode("2");
			}
		});
	}

	@Override
	public final void afterViewInit() {

	}

	@Override
	public final void setupTitleBar(ToolbarHolder titleHolder) {
		titleHolder.setVisibilities(true, true, false, true, false, false);
		titleHolder.setTitle("关于我们");
	}
}
