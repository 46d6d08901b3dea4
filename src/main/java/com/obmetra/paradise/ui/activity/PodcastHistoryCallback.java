/*
 * Receives the podcast check history for PodcastSettingActivity, stores it in historyBean and
 * binds it to the screen.
 */
package com.obmetra.paradise.ui.activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.PodcastCheckHistoryBean;

public final class PodcastHistoryCallback implements SimpleCallback {
    public final PodcastSettingActivity activity;

    public PodcastHistoryCallback(PodcastSettingActivity podcastSettingActivity) {
        this.activity = podcastSettingActivity;
    }

    @Override // com.jalnonix.utils.view_util.helper.SimpleCallback
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int i2) {
        PodcastCheckHistoryBean podcastCheckHistoryBean = (PodcastCheckHistoryBean) obj;
        PodcastSettingActivity podcastSettingActivity = this.activity;
        // It is stored before binding because the stealth, video and voice switch listeners write
        // into this same historyBean before saveSettings, so it must be set before they are used.
        podcastSettingActivity.historyBean = podcastCheckHistoryBean;
        PodcastSettingActivity.bindHistory(podcastSettingActivity, podcastCheckHistoryBean);
    }
}
