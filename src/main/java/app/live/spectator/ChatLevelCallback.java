/*
 * Callback for a resources fetch that picks one chat row's level icon URL and loads it into that
 * row's level ImageView. ChatAdapter creates one per bind, carrying the adapter for its context,
 * the message, and the holder whose icon it fills.
 */
package app.live.spectator;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.system.ResourcesBean;
import helper.ActivityUtils;
import image.ImageLoadHelper;

public final class ChatLevelCallback implements SimpleCallback {

    public final ChatPanel.ChatAdapter adapter;

    public final LiveChatModel chatModel;

    public final ChatPanel.ChatAdapter.ChatViewHolder holder;

    public ChatLevelCallback(ChatPanel.ChatAdapter adapter, LiveChatModel chatModel, ChatPanel.ChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.chatModel = chatModel;
        this.holder =holder;

    }

    @Override
    public final void onResult(@Nullable int c, @Nullable Object o, @Nullable int call) {
        ResourcesBean bean = (ResourcesBean) o;

        // Only a call code of 0 goes on; any other value leaves the icon as it was.
        if (call == 0) {

            LiveChatModel chatBean = this.chatModel;

            String iconUrl = "";

            // 等级图标
            if ("1".equals(chatBean.getData().getGender())) {
                // Gender "1" reads the wealth map keyed by wealth level; every other gender, null
                // included, reads the charm map keyed by charm level.
                iconUrl = (String) bean.getWealth().get((chatBean.getData().getWealth_level()));
            } else {
                iconUrl = (String) bean.getCharm().get(chatBean.getData().getCharm_level());
            }

            // The load is skipped once the host activity is destroyed, and the adapter's context
            // must be an Activity for this cast.
            if (!ActivityUtils.isDestroyed((Activity) this.adapter.context)) {
                ImageLoadHelper.displayCircleImage(adapter.context, holder.levelIcon, iconUrl);
            }
        }
    }
}
