/*
 * Bridges the input screen's send callback to the live room: each sent string goes to the room
 * presenter's sendCommand.
 */
package input;

import com.obmetra.paradise.ui.activity.live.InputActivity;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveRoomView;

/** What the live room's input screen sends goes to the room as the user's chat message. */
public final class TextInputCallback implements InputActivity.SendCallback {
    public final LiveRoomView view;

    public TextInputCallback(LiveRoomView view) {
        this.view = view;
    }

    @Override
    public void onSend(String message) {
        // When the room has no presenter, the message is dropped without an error.
        if (view.presenter != null) {
            view.presenter.sendCommand(message);
        }
    }
}
