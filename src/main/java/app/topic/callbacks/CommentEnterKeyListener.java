/*
 * Consumes an editor action only when it carries an Enter key event; actions whose event is null
 * pass through unhandled.
 */
package app.topic.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 输入框的回车键监听器
 */
public final class CommentEnterKeyListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
