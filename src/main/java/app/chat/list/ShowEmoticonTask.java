/*
 * Delayed runnable that shows the input bar's emoticon picker and skips a null picker;
 * hideEmoticonPicker removes it before it runs.
 */
package app.chat.list;

import android.view.View;

public final class ShowEmoticonTask implements Runnable {
    public final GroupInputBar owner;

    public ShowEmoticonTask(GroupInputBar owner) {this.owner = owner;}

    @Override
    public final void run() {
        View emoticonPicker = this.owner.emoticonPicker;
        if (emoticonPicker != null) {
            emoticonPicker.setVisibility(View.VISIBLE);
        }
    }
}
