/*
 * Backs a chat RecyclerView with a list of IM messages. It maps each message's attachment class to
 * a numeric view type, builds a holder per type from one shared item layout, and binds it. Binding
 * also gives each holder delete and revoke callbacks that capture the row position and call the
 * static deleteMessage and revokeMessage helpers, which change the SDK store and the list and then
 * refresh everything. The avatar, team avatar and time header are set up after the type-specific
 * bind. The messages list and lastMessage are shared state read on every bind.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.list.viewholder.AvChatViewHolder;
import com.obmetra.paradise.chat.list.viewholder.CardViewHolder;
import com.obmetra.paradise.chat.list.viewholder.CheckRedViewHolder;
import com.obmetra.paradise.chat.list.viewholder.CookieViewHolder;
import com.obmetra.paradise.chat.list.viewholder.HiCookieViewHolder;
import com.obmetra.paradise.chat.list.viewholder.ImageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.RedImageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.PrivateRedImageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.RedVideoViewHolder;
import com.obmetra.paradise.chat.list.viewholder.PrivateRedVideoViewHolder;
import com.obmetra.paradise.chat.list.viewholder.TextMessageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.ChatTextViewHolder;
import com.obmetra.paradise.chat.list.viewholder.VideoViewHolder;
import com.obmetra.paradise.chat.list.viewholder.VoiceViewHolder;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.chat.session.extension.MessageCardAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.google.android.gms.common.internal.TimeTextHelper;
import app.chat.verify.MessageVerifier;
import image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MessageListAdapter extends RecyclerView.Adapter {
    /**
     * Account whose cached user info supplies the left avatar; when null, no avatar is loaded.
     */
    public String accountId;
    /**
     * Used to inflate rows and load avatars, so it must be set before the first holder is created.
     */
    public Context context;
    /**
     * Must be non-null for the time header and head listeners to be set up; onBindViewHolder only
     * updates it inside that same guarded block, so it has to be assigned beforehand.
     */
    public IMMessage lastMessage;
    /**
     * Backing data indexed by adapter position; deleteMessage and revokeMessage change it in
     * place.
     */
    public List<IMMessage> messages;

    /** Shows the list again after messages were added or removed. */
    public void refreshMessages() {
        notifyDataSetChanged();
    }

    public int getMessageCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (this.messages == null || this.messages.size() == 0) {
            return 0;
        }
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int i) {
        // 192919291 is the fallback type for unsupported or filtered messages
        int i2 = 192919291;
        // An empty or null list takes the fallback type before any index is read.
        if (ListUtils.isEmpty(this.messages)) {
            return 192919291;
        }
        IMMessage message = this.messages.get(i);
        // Incoming messages that MessageVerifier rejects get the fallback type whatever their
        // attachment; outgoing messages skip this check.
        if (message.getDirect() == MsgDirectionEnum.In && !MessageVerifier.isAllowedMessage(message)) {
            return 192919291;
        }
        // Checks run in this order and the first matching attachment class wins; no attachment, or
        // a class not listed here, keeps the fallback. The codes 107 and 110 are never produced.
        if (this.messages.get(i).getAttachment() != null) {
            if (this.messages.get(i).getAttachment() instanceof TextAttachment) {
                return 100;
            }
            if (this.messages.get(i).getAttachment() instanceof ImageAttachment) {
                return 101;
            }
            if (this.messages.get(i).getAttachment() instanceof VideoAttachment) {
                return 102;
            }
            if (this.messages.get(i).getAttachment() instanceof VoiceAttachment) {
                return 103;
            }
            if (this.messages.get(i).getAttachment() instanceof RedImageAttachMent) {
                return 104;
            }
            if (this.messages.get(i).getAttachment() instanceof RedVideoAttachment) {
                return 105;
            }
            if (this.messages.get(i).getAttachment() instanceof CheckRedAttachment) {
                return 106;
            }
            if (this.messages.get(i).getAttachment() instanceof CookieAttachment) {
                return 108;
            }
            if (this.messages.get(i).getAttachment() instanceof HiCookieAttachment) {
                return 109;
            }
            if (this.messages.get(i).getAttachment() instanceof AVChatAttachment) {
                return 111;
            }
            if (this.messages.get(i).getAttachment() instanceof MessageCardAttachment) {
                i2 = 1111;
            }
        }
        return i2;
    }

    /**
     * Removes the message at index i from the SDK's local history, then from the list; i must be
     * in range or get throws. Removal shifts later messages down one index, and the full refresh
     * rebinds the visible rows so their new callbacks carry the new positions.
     */
    public static void deleteMessage(MessageListAdapter adapter, int i) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(adapter.messages.get(i));
        adapter.messages.remove(i);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same flow as deleteMessage, but asks the SDK to revoke the message; the row is dropped from
     * the list straight after the call, and later indices shift the same way.
     */
    public static void revokeMessage(MessageListAdapter adapter, int i) {
        NIMClient.getService(MsgService.class).revokeMessage(adapter.messages.get(i));
        adapter.messages.remove(i);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder made by onCreateViewHolder extends MessageViewHolder, so this cast holds
        // for each type; each branch binds the message at i and installs the callbacks its type
        // supports.
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        // Fallback rows get only a delete callback.
        if (messageViewHolder instanceof TextMessageViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteItemListenerH(this, i);
        } else if (messageViewHolder instanceof ChatTextViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteTextAction(this, i);
            messageViewHolder.actionListener = new RevokeTextAction(this, i);
            messageViewHolder.extras = new String[]{"撤回"};
        } else if (messageViewHolder instanceof ImageViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteImageAction(this, i);
            messageViewHolder.actionListener = new RevokeImageAction(this, i);
            messageViewHolder.extras = new String[]{"撤回"};
        } else if (messageViewHolder instanceof VideoViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteVideoAction(this, i);
            messageViewHolder.actionListener = new RevokeVideoAction(this, i);
            messageViewHolder.extras = new String[]{"撤回"};
        } else if (messageViewHolder instanceof VoiceViewHolder) {
            // Voice rows get no callbacks here; their playback wiring happens in
            // onViewAttachedToWindow.
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
        } else if (messageViewHolder instanceof PrivateRedImageViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteRedImageAction(this, i);
        } else if (messageViewHolder instanceof PrivateRedVideoViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteRedVideoAction(this, i);
        } else if (messageViewHolder instanceof CheckRedViewHolder) {
            // Check rows likewise get no delete or revoke callback.
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
        } else if (messageViewHolder instanceof CookieViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteItemListenerI(this, i);
        } else if (messageViewHolder instanceof HiCookieViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteItemListenerJ(this, i);
        } else if (messageViewHolder instanceof AvChatViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteItemListenerK(this, i);
        } else if (messageViewHolder instanceof CardViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteItemListenerL(this, i);
            // Card messages skip the avatar and time header setup below
            return;
        } else if (messageViewHolder instanceof RedImageViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteItemListenerM(this, i);
        } else if (messageViewHolder instanceof RedVideoViewHolder) {
            messageViewHolder.bind(i, messageViewHolder, this.messages.get(i));
            messageViewHolder.deleteListener = new DeleteItemListenerQ(this, i);
        }
        // The left avatar comes from the cached user info for accountId; a missing account or
        // cache entry leaves the image untouched.
        String account = this.accountId;
        if (account != null) {
            UserInfo userInfo = ServerApi.getUserInfoCache().getUserInfo(account);
            if (userInfo != null) {
                ImageLoadHelper.displayAvatar(this.context, messageViewHolder.leftHead, userInfo.getAvatar(), "!160");
            }
        }
        // Requested on every bind except for card rows, which returned above.
        ServerApi.loadTeamAvatar(new TeamAvatarLoadCallback(this, messageViewHolder));
        // If the list is empty, the entry at i is null or lastMessage is unset, the time header
        // and the head and long-press listeners stay as the recycled holder left them.
        if (!(this.messages == null || this.messages.size() == 0 || this.messages.get(i) == null || this.lastMessage == null)) {
            // Show the time header when more than five minutes passed since the last shown one,
            // found from the top of the list so that it does not depend on bind order
            IMMessage shown = this.messages.get(0);
            // Example with times 0, 2, 6 and 8 minutes: for i = 3 the scan keeps 0 at k = 1, then
            // picks 6 at k = 2 since 6 - 5 > 0, so the row at 8 hides its header because 8 - 5 is
            // not above 6.
            for (int k = 1; k < i; k++) {
                if (this.messages.get(k).getTime() - 300000 > shown.getTime()) {
                    shown = this.messages.get(k);
                }
            }
            // Row 0 always shows a header; a gap of exactly 300000 ms does not count because the
            // test is strict.
            if (i == 0 || this.messages.get(i).getTime() - 300000 > shown.getTime()) {
                this.lastMessage = this.messages.get(i);
                String time = TimeTextHelper.formatMessageTime(this.messages.get(i).getTime(), true);
                messageViewHolder.timeText.setText(time);
                messageViewHolder.timeText.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.timeText.setVisibility(View.GONE);
            }
            // Each left-head listener captures this row's position, while the right-head listener
            // takes only the adapter.
            messageViewHolder.leftHead.setOnClickListener(new SessionClickListener(this, i));
            messageViewHolder.rightHead.setOnClickListener(new SelfHomeClickListener(this));
            // Long presses on the content area go to a listener built with no row data.
            messageViewHolder.contentContainer.setOnLongClickListener(new ConsumeLongClickListener());
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull @NotNull RecyclerView.ViewHolder viewHolder) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        // Only voice holders register here, and the cast to TemplateObserver requires every
        // VoiceViewHolder to implement it.
        if (messageViewHolder instanceof VoiceViewHolder) {
            ServerApi.getVoicePlayObservable().registerObserver((TemplateObserver) messageViewHolder, false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Logs the requested view type before the holder is built.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("viewtype == ");
        stringBuilder.append(i);
        EDLog.i("TAG", stringBuilder.toString());
        Context context = this.context;
        // Every type inflates the same chat_item layout with no parent; the holder class decides
        // what the row shows.
        View inflate = View.inflate(context, R.layout.chat_item, null);
        if (i == 100) {
            return new ChatTextViewHolder(context, inflate);
        }
        if (i == 101) {
            return new ImageViewHolder(context, inflate);
        }
        if (i == 102) {
            return new VideoViewHolder(context, inflate);
        }
        if (i == 103) {
            return new VoiceViewHolder(context, inflate);
        }
        if (i == 104) {
            return new PrivateRedImageViewHolder(context, inflate);
        }
        if (i == 105) {
            return new PrivateRedVideoViewHolder(context, inflate);
        }
        if (i == 106) {
            // The check holder is the only one built without a context.
            return new CheckRedViewHolder(inflate);
        }
        if (i == 108) {
            return new CookieViewHolder(context, inflate);
        }
        if (i == 109) {
            return new HiCookieViewHolder(context, inflate);
        }
        if (i == 111) {
            return new AvChatViewHolder(context, inflate);
        }
        if (i == 1111) {
            return new CardViewHolder(context, inflate);
        }
        // The fallback code and any unknown code both give the plain holder, matching the default
        // of getItemViewType.
        if (i == 192919291) {
            return new TextMessageViewHolder(inflate);
        }
        return new TextMessageViewHolder(inflate);
    }
}
