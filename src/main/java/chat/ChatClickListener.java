/*
 * Turns a tap on a chat line's sender into a spectator click on the adapter's action handler.
 */
package chat;

import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.utils.SpanUtils;

import app.live.view.ChatView;

/** A tap on a sender's name in the live room's chat opens that user's card. */
public final class ChatClickListener implements SpanUtils.OnSpanClickListener {
    public final ChatView.ChatAdapter adapter;
    public final LiveChatModel chat;

    public ChatClickListener(ChatView.ChatAdapter adapter, LiveChatModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onClick2() {
        // Without a handler or sender data, the tap is dropped.
        if (adapter.actionHandler == null || chat.getData() == null) {
            return;
        }
        // The spectator is built fresh from the chat's sender and carries only user id, nickname
        // and avatar; every other field keeps its default.
        SpectatorModel spectator = new SpectatorModel();
        spectator.setUserId(chat.getData().getUser_id());
        spectator.setUserNickName(chat.getData().getNickname());
        spectator.setAvatarPath(chat.getData().getAvatar());
        adapter.actionHandler.onSpectatorClick(spectator);
    }
}
