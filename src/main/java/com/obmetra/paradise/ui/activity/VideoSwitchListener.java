/*
 * On each click, copies the video switch state into the activity's historyBean as "1" or "0" and
 * saves the settings.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class VideoSwitchListener implements View.OnClickListener {
    public final PodcastSettingActivity activity;

    public VideoSwitchListener(PodcastSettingActivity podcastSettingActivity) {
        this.activity = podcastSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PodcastSettingActivity podcastSettingActivity = this.activity;
        if (podcastSettingActivity.videoSwitch.isChecked()) {
            // historyBean must already be set by PodcastHistoryCallback, or this call throws
            // NullPointerException.
            podcastSettingActivity.historyBean.setVideoSwitch("1");
        } else {
            podcastSettingActivity.historyBean.setVideoSwitch("0");
        }
        // Saving follows every click, so each toggle is sent on its own.
        podcastSettingActivity.saveSettings();
    }
}
