/*
 * Drives a countdown on OneLiveActivity: each tick rewrites notifyButton with a fixed label line
 * and the value formatted by TimeTextHelper.formatSeconds, and the finish callback switches the
 * page back through showStartLiving.
 */
package live.listeners;

import com.jalnonix.utils.UniversalTimer;
import com.obmetra.paradise.ui.activity.live.OneLiveActivity;

public final class CountdownListener implements UniversalTimer.UniversalListener {
    public final OneLiveActivity activity;

    public CountdownListener(OneLiveActivity oneLiveActivity) {
        this.activity = oneLiveActivity;
    }

    @Override
    public final void timeChanges(int time) {
        int date = time;
        activity.notifyButton.setText("冷却中\n" + com.google.android.gms.common.internal.TimeTextHelper.formatSeconds(date));
    }

    @Override
    public final void finish() {
        OneLiveActivity.showStartLiving(activity);
    }
}
