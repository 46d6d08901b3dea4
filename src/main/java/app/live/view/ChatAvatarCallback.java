/*
 * Fills a chat row's level icon once ServerApi.loadResources, started by ChatView's adapter while
 * binding a user message, delivers the resource table. It keeps the adapter, the message and the
 * row it was made for. It picks the icon path from the sender's gender and level.
 */
package app.live.view;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.system.ResourcesBean;

import util.ActivityUtils;
import image.ImageLoadHelper;

public final class ChatAvatarCallback implements SimpleCallback {

    public final ChatView.ChatAdapter adapter;
    public final ChatView.ChatAdapter.ChatViewHolder holder;
    public final LiveChatModel chat;

    public ChatAvatarCallback(ChatView.ChatAdapter adapter, LiveChatModel chat, ChatView.ChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.chat = chat;
        this.holder = holder;
    }

    @Override
    public final void onResult(@Nullable int resultCode, @Nullable Object data, @Nullable int totalCount) {
        ResourcesBean bean = (ResourcesBean) data;
        // Only a totalCount of 0 leads to an icon; any other value leaves the icon as it was. For
        // gender "1" the wealth map is keyed by the wealth level, otherwise the charm map by the
        // charm level.
        if (totalCount == 0) {
            String path;
            if ("1".equals(chat.getData().getGender())) {//男
                path = (String) bean.getWealth().get(chat.getData().getWealth_level());
            } else {//女
                path = (String) bean.getCharm().get(chat.getData().getCharm_level());
            }
            // adapter.context must be an Activity for this cast; loading is skipped once that
            // Activity is destroyed.
            if (!ActivityUtils.isDestroyed((Activity) adapter.context)) {
                ImageLoadHelper.displayCircleImage(adapter.context, holder.levelIcon, path);
            }
        }
    }
}
