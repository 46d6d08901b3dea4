package app.chat.adapter;

import android.view.View;

/**
 * Swallows long presses by always reporting them handled.
 */
public final class ConsumeLongClickListener2 implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
