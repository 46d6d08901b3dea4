/*
 * Mutable state shared between SendCodeCallback, which starts the countdown, and CountdownTask,
 * which ticks it down and updates sendButton's label.
 */
package app.chat.dialog;

import android.content.Context;
import android.widget.TextView;

import com.jalnonix.utils.view_util.TimerHelper;

public final class CountdownState {
        public Context context;
        public int remainingSeconds;
        public boolean finished;
        public long lastSentTime = 0;
        public TextView sendButton;
        public TimerHelper timer;

        public static CountdownState instance = null;

    }
