/*
 * At the start of each touch on the message list, asks the bottom panel to close the keyboard and
 * the more, emoticon and cookie panels, and hands its more button to ChatBottomPanel.deselect.
 */
package chatpanel;

import android.view.MotionEvent;
import android.view.View;

import app.chat.message.ChatBottomPanel;

/**
 * A touch on the message list closes the keyboard and the open input panels; the touch goes on to
 * the list.
 */
public final class ChatListTouchListener implements View.OnTouchListener {
    public final ChatBottomPanel panel;

    public ChatListTouchListener(ChatBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN, so this runs once per gesture rather than on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            panel.hideKeyboard();
            panel.hideMorePanel();
            panel.hideEmoticonPanel();
            panel.hideCookiePanel();
            ChatBottomPanel.deselect(panel.moreButton);
        }
        // Unconsumed, so scrolling and item taps keep working.
        return false;
    }
}
