/*
 * Drives the splash screen from the reply to the splash ad request. The ad bean, or null, is
 * published to PUtilsImp.adBean. With no ad, the next step follows after 100 ms. With an ad, it
 * saves the media value to preferences, attaches an AdForegroundListener to the shared Foreground
 * tracker, and schedules the ad display and a NextStepRunnable on the activity's handlers.
 */
package com.obmetra.paradise.ui.activity;

import android.app.Application;
import android.content.Context;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.adverisbean.AdveristBean;
import com.obmetra.paradise.server.AdForegroundListener;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.utils.AdDownloadState;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import lifecycle.Foreground;
import okhttp3.Call;

class SplashAdCallback extends Callback<BaseModel<AdveristBean>> {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // Only a non-null exception schedules the next step, which follows after 1000 ms.
        if (e != null) {
            SplashActivity activity = this.activity;
            activity.handler.postDelayed(new SplashActivity.NextStepRunnable(activity), 1000L);
        }
    }

    @Override
    public final void onResponse(BaseModel<AdveristBean> o) {
        BaseModel response = (BaseModel) o;
        if (response.getP() != null) {
            ((AdveristBean) response.getP()).setPausedTime(-1L);
        }
        // Stored even when the payload is null, which replaces any earlier ad.
        PUtilsImp.adBean = (AdveristBean) response.getP();
        if (response.getP() == null) {
            this.activity.handler.postDelayed(new SplashActivity.NextStepRunnable(this.activity), 100L);
            return;
        }
        if (!StringUtils.isNullOrEmpty(((AdveristBean) response.getP()).getMedia())) {
            AdDownloadState adDownloadState = AdDownloadState.getInstance();
            String media = ((AdveristBean) response.getP()).getMedia();
            // The media value is saved in the "ad_file_name" preferences under the key held in
            // AdDownloadState's status field.
            SpUtils.newInstance(MyApp.appInstance, "ad_file_name").putString(adDownloadState.status, media);
        }

        Context applicationContext = MyApp.appInstance;
        Application application = (Application) applicationContext.getApplicationContext();
        // Creates and registers the shared Foreground tracker the first time it is missing; later
        // replies reuse the same instance.
        if (Foreground.instance == null) {
            application.registerActivityLifecycleCallbacks(Foreground.instance = new Foreground());
        }
        Foreground foreground = Foreground.instance;
        if (foreground != null) {
            AdForegroundListener listener = new AdForegroundListener(applicationContext);
            // A new listener is added on each reply that carries an ad.
            foreground.listeners.add(listener);
            // An ad with neither media nor url has nothing to show, so the splash moves on after
            // 100 ms, the same as in the no-ad case.
            if (StringUtils.isNullOrEmpty(((AdveristBean) response.getP()).getMedia())
                    && StringUtils.isNullOrEmpty(((AdveristBean) response.getP()).getUrl())) {
                SplashActivity activity = this.activity;
                activity.handler.postDelayed(new SplashActivity.NextStepRunnable(activity), 100L);
            } else {
                SplashActivity activity = this.activity;
                String[] permissions = SplashActivity.PERMISSIONS;
                // Timeline from now: SplashDataRunnable at 1 s. Then SplashViewRunnable at 1 s
                // when source is "0", or else SplashShowViewsRunnable at 4 s. The next step
                // follows at 6 s, so in the second case the ad layout shows for about 2 s.
                activity.getMainHandler().postDelayed(new SplashDataRunnable(this, response), 1000L);
                // nullToEmpty makes a missing source count as not "0".
                if (StringUtils.nullToEmpty(((AdveristBean) response.getP()).getSource()).equals("0")) {
                    activity.getMainHandler().postDelayed(new SplashViewRunnable(this), 1000L);
                } else {
                    activity.getMainHandler().postDelayed(new SplashShowViewsRunnable(this), 1000L * 4);
                }
                activity.handler.postDelayed(new SplashActivity.NextStepRunnable(activity), 1000L * 6);
            }
        } else {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
    }
}
