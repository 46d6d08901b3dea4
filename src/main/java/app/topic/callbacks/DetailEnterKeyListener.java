/*
 * Consumes an editor action only when its key event is Enter; a null event, as IME actions send,
 * is left unhandled.
 */
package app.topic.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 输入框的回车键监听器
 */
public final class DetailEnterKeyListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
