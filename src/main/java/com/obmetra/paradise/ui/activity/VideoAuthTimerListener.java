/*
 * Countdown listener for the video authentication screen. Each tick rewrites the tip text, which
 * says the next level's benefit shows after the remaining seconds. The formatted seconds are
 * highlighted in #FFF600. When the countdown ends, control passes to onCountdownFinished.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.UniversalTimer;
import com.obmetra.paradise.utils.SpanUtils;

public final class VideoAuthTimerListener implements UniversalTimer.UniversalListener {
    public final VideoAuthActivity activity;

    public VideoAuthTimerListener(VideoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void finish() {
        this.activity.onCountdownFinished();
    }

    @Override
    public final void timeChanges(int i) {
        String time = com.google.android.gms.common.internal.TimeTextHelper.formatSeconds(i);
        String string = android.support.v4.media.RequestCallHelper.join("下一等级福利将在 ", time, "秒 后显示");
        // The time string is passed as the part of the text to highlight, and the attached span's
        // click does nothing.
        SpanUtils.setHighlightText(this.activity.binding.tipText, string, time, "#FFF600", new NoOpClickableSpan());
    }
}
