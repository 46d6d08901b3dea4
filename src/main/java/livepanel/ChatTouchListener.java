/*
 * Returning false for every event lets the view's own touch handling run, so attaching this
 * changes nothing.
 */
package livepanel;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the live room's chat list: the list scrolls as usual (the event is not taken). */
public final class ChatTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
