package app.chat.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returns true only for the first back-key event; repeats pass through.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the initial back key press so the dialog is not closed by it.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
