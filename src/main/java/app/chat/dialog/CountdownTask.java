/*
 * Timer task that drives the resend-code countdown kept in a CountdownState; each run posts a
 * label update to the UI thread and decrements remainingSeconds.
 */
package app.chat.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final CountdownState state;

    public CountdownTask(CountdownState state) {
        this.state = state;
    }

    // Ticks once per second; at zero the counter is reset, the task stops and the plain resend label is shown.
    @Override
    public final void run() {
        // Resetting remainingSeconds to 60 here means the next countdown started by
        // SendCodeCallback begins at 60 without that callback setting the field.
        if (state.remainingSeconds <= 0) {
            state.remainingSeconds = 60;
            this.cancel();
            state.finished = true;
            state.lastSentTime = 0;
            Context context = state.context;
            // runOnUiThread needs an Activity; with any other Context the label is simply left
            // unchanged.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (state.sendButton != null) {
                            state.sendButton.setText("重新发送");
                        }
                    }
                });
            }
        } else {
            Context context = state.context;
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (state.sendButton != null) {
                            state.sendButton.setText("重新发送(" + state.remainingSeconds + "s)");
                        }
                    }
                });
            }
            // Counting from 60, the ticks at 60 down to 1 each post a label, and the tick that
            // sees 0 ends the countdown, so a full run takes 61 ticks.
            state.remainingSeconds--;
        }
    }
}
