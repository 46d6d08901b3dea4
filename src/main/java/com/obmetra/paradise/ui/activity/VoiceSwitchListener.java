/*
 * On each click, copies the voice switch state into the activity's historyBean as "1" or "0" and
 * saves the settings.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class VoiceSwitchListener implements View.OnClickListener {
    public final PodcastSettingActivity activity;

    public VoiceSwitchListener(PodcastSettingActivity podcastSettingActivity) {
        this.activity = podcastSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PodcastSettingActivity podcastSettingActivity = this.activity;
        if (podcastSettingActivity.voiceSwitch.isChecked()) {
            // historyBean must already be set by PodcastHistoryCallback, or this call throws
            // NullPointerException.
            podcastSettingActivity.historyBean.setVoiceSwitch("1");
        } else {
            podcastSettingActivity.historyBean.setVoiceSwitch("0");
        }
        // Saving follows every click, so each toggle is sent on its own.
        podcastSettingActivity.saveSettings();
    }
}
