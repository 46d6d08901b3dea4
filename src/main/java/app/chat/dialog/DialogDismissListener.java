/*
 * On dismissal, stops and clears the countdown timer in the shared CountdownState, then drops its
 * context and send-button references so the state no longer points at the closed dialog's views.
 */
package app.chat.dialog;

import android.content.DialogInterface;

import com.jalnonix.utils.view_util.TimerHelper;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CountdownState owner;

    public DialogDismissListener(CountdownState owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        CountdownState owner = this.owner;
        TimerHelper timer = owner.timer;
        if (timer != null) {
            timer.cancle();
            owner.timer = null;
        }
        owner.context = null;
        owner.sendButton = null;
    }
}
