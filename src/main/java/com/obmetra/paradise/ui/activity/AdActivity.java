/*
 * Shows a splash advertisement described by the static PUtilsImp.adBean and finishes at once when
 * none is set. Two handlers drive its timing: one reveals the skip text after a delay chosen by
 * the ad source, the other closes the screen after six seconds whatever the user does. Media of
 * type "1" is downloaded through AsyncWeakrefDownloadUtil, and any other media is shown as an
 * image with Glide.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.AsyncWeakrefDownloadUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.adverisbean.AdveristBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 广告页
 */
public class AdActivity extends NewBasicActivity {
	public JCVideoPlayer voide;
	public static final int NO_FLAG = 0;
	public final Handler finishHandler = new Handler();
	public final Handler adDelayHandler = new Handler();

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		final AdveristBean target = PUtilsImp.adBean;
		if (target == null) {
			finish();
			return;
		}
		TextView skip = (TextView) findViewById(R.id.skip);
		TextView tv_sime_version = (TextView) findViewById(R.id.tv_sime_version);
		voide = (JCVideoPlayer) findViewById(R.id.voide);
		ImageView ivBackground = (ImageView) findViewById(R.id.iv_splash);
		View touchView = findViewById(R.id.touch);

		final ShowAdTextRunnable showTextRunnable = new ShowAdTextRunnable(skip);
		// A null source becomes "" and takes the 4000 ms path; only a source of exactly "0" gets
		// the 1000 ms delay.
		if (StringUtils.nullToEmpty(target.getSource()).equals("0")) {
			adDelayHandler.postDelayed(showTextRunnable, 1000);
		} else {
			adDelayHandler.postDelayed(showTextRunnable, 4000);
		}
		skip.setOnClickListener(new AdCloseClickListener(this));

		// 如果用户停留在不关闭，则自动关闭
		finishHandler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						AdActivity.this.finish();
					}
				},
				6000);

		touchView.setOnClickListener(new AdClickListener(this, target, this));

		// 如果有广告媒体
		if (StringUtils.nullToEmpty(target.getMedia()).length() > 0 ) {
			if (target.getMediaType().equals("1")) {
				AsyncWeakrefDownloadUtil.getInstance().download(target.getMedia(), new AdLoadCallback(this, ivBackground));
			// 如果是图片广告
			} else {
				// 展示图片广告
				ivBackground.setVisibility(View.VISIBLE);
				voide.setVisibility(View.GONE);
				Glide.with((Context) this)
						.load(target.getMedia())
						.error(R.mipmap.splash_p)
						.placeholder(R.mipmap.splash_p)
						.into(ivBackground);
			}
		}
	}//end onCreate


	@Override
	public final void onDestroy() {
		super.onDestroy();
		voide.releaseAllVideos();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("按下了back键   onKeyDown()");
		}
		// Returning false for every key, without calling super, reports each event as unhandled;
		// the back press is only logged here.
		return false;
	}
}
