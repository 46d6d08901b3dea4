/*
 * Observes chat room kick-out events and hides the held InputActivity's keyboard on each one,
 * without reading anything from the event itself.
 */
package live.listeners;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.obmetra.paradise.ui.activity.live.InputActivity;

import java.io.Serializable;

public final class ChatRoomKickOutListener implements Observer<ChatRoomKickOutEvent>, Serializable {
    public final InputActivity activity;

    public ChatRoomKickOutListener(InputActivity inputActivity) {
        this.activity = inputActivity;
    }

    @Override
    public final void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        activity.hideKeyboard();
    }
}
