/*
 * On each click, copies the stealth switch state into the activity's historyBean as "1" or "0" and
 * saves the settings.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class StealthSwitchListener implements View.OnClickListener {
    public final PodcastSettingActivity activity;

    public StealthSwitchListener(PodcastSettingActivity podcastSettingActivity) {
        this.activity = podcastSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PodcastSettingActivity podcastSettingActivity = this.activity;
        if (podcastSettingActivity.stealthSwitch.isChecked()) {
            // historyBean must already be set by PodcastHistoryCallback, or this call throws
            // NullPointerException.
            podcastSettingActivity.historyBean.setStealth("1");
        } else {
            podcastSettingActivity.historyBean.setStealth("0");
        }
        // Saving follows every click, so each toggle is sent on its own.
        podcastSettingActivity.saveSettings();
    }
}
