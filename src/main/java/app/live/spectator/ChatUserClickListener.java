/*
 * Click handler for the nickname span in a chat row. It copies the sender's profile fields from
 * the chat message into a new SpectatorModel and passes it to the adapter's listener to show a
 * user card.
 */
package app.live.spectator;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.utils.SpanUtils;

public final class ChatUserClickListener implements SpanUtils.OnSpanClickListener {

    public final LiveChatModel chatModel;

    public final ChatPanel.ChatAdapter adapter;

    public ChatUserClickListener(ChatPanel.ChatAdapter adapter, LiveChatModel chatModel) {
        this.adapter = adapter;
        this.chatModel = chatModel;
    }

    @Override
    public final void onClick() {
        // The listener is read at click time, so a click before it is set does nothing.
        if (adapter.listener != null) {
            LiveChatModel bean = this.chatModel;
            SpectatorModel item = new SpectatorModel();
            // Each text field goes through nullToEmpty and role alone is copied unwrapped; place
            // comes from position and introduction from signature.
            item.setCharmLevel(StringUtils.nullToEmpty(bean.getData().getCharm_level()));
            item.setRichLevel(StringUtils.nullToEmpty(bean.getData().getWealth_level()));
            item.setRole(bean.getData().getRole());
            item.setHobby(StringUtils.nullToEmpty(bean.getData().getHobby()));
            item.setUserId(StringUtils.nullToEmpty(bean.getData().getUser_id()));
            item.setUserNickName(StringUtils.nullToEmpty(bean.getData().getNickname()));
            item.setAvatarPath(StringUtils.nullToEmpty(bean.getData().getAvatar()));
            item.setGender(StringUtils.nullToEmpty(bean.getData().getGender()));
            item.setIntroduction(StringUtils.nullToEmpty(bean.getData().getSignature()));
            item.setIsVip(StringUtils.nullToEmpty(bean.getData().getIs_vip()));
            item.setPlace(StringUtils.nullToEmpty(bean.getData().getPosition()));
            adapter.listener.showCard(item);
        }
    }
}
