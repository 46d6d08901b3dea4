/*
 * RecyclerView adapter for a chat conversation held in the public messages list. getItemViewType
 * maps each message's attachment class to an integer code. onCreateViewHolder turns that code into
 * a holder class, with two codes depending on useAltLayout, and onBindViewHolder binds by holder
 * class, wiring most rows to deleteMessage. Rows that are MessageViewHolders also get avatars, a
 * time label shown only when a message is more than 300000 ms after the previous labelled one, and
 * avatar and long-click listeners; that part depends on lastMessage having been set from outside.
 * Menu actions from team avatar pop-ups come back through clickCallback.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.list.viewholder.AvChatViewHolder;
import com.obmetra.paradise.chat.list.viewholder.CardViewHolder;
import com.obmetra.paradise.chat.list.viewholder.CheckRedViewHolder;
import com.obmetra.paradise.chat.list.viewholder.CookieMessageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.CookieViewHolder;
import com.obmetra.paradise.chat.list.viewholder.HiCookieViewHolder;
import com.obmetra.paradise.chat.list.viewholder.ImageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.RedImageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.PrivateRedImageViewHolder;
import com.obmetra.paradise.chat.list.viewholder.RedVideoViewHolder;
import com.obmetra.paradise.chat.list.viewholder.PrivateRedVideoViewHolder;
import com.obmetra.paradise.chat.list.viewholder.TextViewHolder;
import com.obmetra.paradise.chat.list.viewholder.ChatTextViewHolder;
import com.obmetra.paradise.chat.list.viewholder.VideoViewHolder;
import com.obmetra.paradise.chat.list.viewholder.VoiceViewHolder;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.chat.session.extension.GroupCookieAttachment;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.chat.session.extension.MessageCardAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.DensityUtils;

import app.banner.ViewInflater;
import image.ImageLoadHelper;
import team.NotificationTextBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives team-member menu clicks other than goToInfo from InfoClickListener as (view id,
     * message, 0); it must be set before such a click arrives.
     */
    public SimpleCallback<IMMessage> clickCallback;
    /**
     * Used to inflate views, build holders, load avatars and launch the user home screen.
     */
    public Context context;
    /**
     * Must be non-null before any time label or avatar listener is set up; onBindViewHolder only
     * moves it to the message whose time label was just shown.
     */
    public IMMessage lastMessage;
    /**
     * Backing list; delete and avatar listeners capture positions in it, so it must stay in step
     * with adapter notifications.
     */
    public List<IMMessage> messages;
    /**
     * Read only when a holder for code 104 or 105 is created, so changing it affects new holders
     * only; recycled ones keep their class.
     */
    public boolean useAltLayout;

    /**
     * Removes the message at i from the SDK's local chat history and from the list, then rebinds
     * everything. The order matters: the message is fetched from the list for the SDK call before
     * it is removed. i must be a valid index.
     */
    public static void deleteMessage(ChatMessageAdapter adapter, int i) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(adapter.messages.get(i));
        adapter.messages.remove(i);
        // A full refresh rather than an item removal, so every visible row rebinds and its delete
        // listener captures its new position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List<IMMessage> list = this.messages;
        // A null list counts as empty, so the adapter can exist before messages is assigned.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return this.messages.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Messages without an attachment, and any attachment class not listed below, get code 0,
        // which onCreateViewHolder sends to its TextViewHolder fallback. Checks run top to bottom
        // and the first matching class decides; for example an ImageAttachment yields 101 and so
        // an ImageViewHolder.
        if (this.messages.get(i).getAttachment() == null) {
            return 0;
        }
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
        if (this.messages.get(i).getAttachment() instanceof GroupCookieAttachment) {
            return 112;
        }
        if (this.messages.get(i).getAttachment() instanceof HiCookieAttachment) {
            return 109;
        }
        if (this.messages.get(i).getAttachment() instanceof AVChatAttachment) {
            return 111;
        }
        if (this.messages.get(i).getAttachment() instanceof MessageCardAttachment) {
            return 1111;
        }
        if (this.messages.get(i).getAttachment() instanceof UpdateTeamAttachment) {
            return 19833;
        }
        // Code 0 still reaches the TextViewHolder, whose bind builds notification text for any
        // NotificationAttachment, so notifications other than UpdateTeamAttachment are also shown
        // as text.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Dispatch is on the holder's class, not the view type; each branch binds the message at i
        // and, for most types, installs a delete listener.
        if (viewHolder instanceof ChatTextViewHolder) {
            ChatTextViewHolder chatTextViewHolder = (ChatTextViewHolder) viewHolder;
            chatTextViewHolder.bindMessage(i, chatTextViewHolder, this.messages.get(i));
            // The listener captures i from this bind; it stays correct because deleteMessage
            // refreshes the whole list.
            chatTextViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            imageViewHolder.bindMessage(i, imageViewHolder, this.messages.get(i));
            imageViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            videoViewHolder.bindMessage(i, videoViewHolder, this.messages.get(i));
            videoViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof VoiceViewHolder) {
            // Voice rows get no delete listener, and neither do the check-red rows below.
            VoiceViewHolder voiceViewHolder = (VoiceViewHolder) viewHolder;
            voiceViewHolder.bindMessage(i, voiceViewHolder, this.messages.get(i));
        } else if (viewHolder instanceof PrivateRedImageViewHolder) {
            PrivateRedImageViewHolder privateRedImageViewHolder = (PrivateRedImageViewHolder) viewHolder;
            privateRedImageViewHolder.bindMessage(i, privateRedImageViewHolder, this.messages.get(i));
            privateRedImageViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof PrivateRedVideoViewHolder) {
            PrivateRedVideoViewHolder privateRedVideoViewHolder = (PrivateRedVideoViewHolder) viewHolder;
            privateRedVideoViewHolder.bindMessage(i, privateRedVideoViewHolder, this.messages.get(i));
            privateRedVideoViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof CheckRedViewHolder) {
            CheckRedViewHolder checkRedViewHolder = (CheckRedViewHolder) viewHolder;
            checkRedViewHolder.bindMessage(i, checkRedViewHolder, this.messages.get(i));
        } else if (viewHolder instanceof CookieViewHolder) {
            CookieViewHolder cookieViewHolder = (CookieViewHolder) viewHolder;
            cookieViewHolder.bindMessage(i, cookieViewHolder, this.messages.get(i));
            cookieViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof CookieMessageViewHolder) {
            CookieMessageViewHolder cookieMessageViewHolder = (CookieMessageViewHolder) viewHolder;
            cookieMessageViewHolder.bindMessage(i, cookieMessageViewHolder, this.messages.get(i));
            cookieMessageViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof HiCookieViewHolder) {
            HiCookieViewHolder hiCookieViewHolder = (HiCookieViewHolder) viewHolder;
            hiCookieViewHolder.bindMessage(i, hiCookieViewHolder, this.messages.get(i));
            hiCookieViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else if (viewHolder instanceof AvChatViewHolder) {
            AvChatViewHolder avChatViewHolder = (AvChatViewHolder) viewHolder;
            avChatViewHolder.bindMessage(i, avChatViewHolder, this.messages.get(i));
            avChatViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                @Override
                public final void onDelete() {
                    ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                }
            };
        } else {
            // Card rows bind with bindCardMessage and return early, so the avatar, time-label and
            // listener section at the end of this method never runs for them.
            if (viewHolder instanceof CardViewHolder) {
                CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
                cardViewHolder.bindCardMessage(this.messages.get(i));
                cardViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                    @Override
                    public final void onDelete() {
                        ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                    }
                };
                return;
            }
            // These plain holders are created only when useAltLayout is set; otherwise the
            // PrivateRedImageViewHolder and PrivateRedVideoViewHolder above handle types 104
            // and 105.
            if (viewHolder instanceof RedImageViewHolder) {
                RedImageViewHolder redImageViewHolder = (RedImageViewHolder) viewHolder;
                redImageViewHolder.bindMessage(i, redImageViewHolder, this.messages.get(i));
                redImageViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                    @Override
                    public final void onDelete() {
                        ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                    }
                };
            } else if (viewHolder instanceof RedVideoViewHolder) {
                RedVideoViewHolder redVideoViewHolder = (RedVideoViewHolder) viewHolder;
                redVideoViewHolder.bindMessage(i, redVideoViewHolder, this.messages.get(i));
                redVideoViewHolder.deleteListener = new MessageViewHolder.DeleteListener() {
                    @Override
                    public final void onDelete() {
                        ChatMessageAdapter.deleteMessage(ChatMessageAdapter.this, i);
                    }
                };
            } else if (viewHolder instanceof TextViewHolder) {
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                IMMessage iMMessage = this.messages.get(i);
                // Notifications from this one account, and messages without a notification
                // attachment, show an empty text with no padding instead of built notification text.
                if (StringUtils.nullToEmpty(iMMessage.getFromAccount()).equals("90513879") || !(iMMessage.getAttachment() instanceof NotificationAttachment)) {
                    textViewHolder.messageText.setText("");
                    textViewHolder.messageText.setPadding(0, 0, 0, 0);
                } else {
                    iMMessage.getSessionId();
                    // The attachment is known to be a NotificationAttachment here.
                    textViewHolder.messageText.setText(NotificationTextBuilder.build(iMMessage.getSessionId(), iMMessage.getFromAccount(), (NotificationAttachment) iMMessage.getAttachment()));
                    // Built notification text gets a 20 dp top padding, converted to pixels for
                    // the text view's context.
                    textViewHolder.messageText.setPadding(0, DensityUtils.dpToPx(textViewHolder.messageText.getContext(), 20.0f), 0, 0);
                }
            }
        }
        // Shared tail for every MessageViewHolder row that reaches this point.
        if (viewHolder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
            if (this.messages.get(i) != null) {
                // The left avatar comes from the SDK user service for the sender; when it returns
                // no info, the image view is left as it is.
                UserInfo userInfo = ServerApi.getUserService().getUserInfo(this.messages.get(i).getFromAccount());
                if (userInfo != null) {
                    ImageLoadHelper.displayAvatar(this.context, messageViewHolder.leftHead, userInfo.getAvatar(), "!160");
                }
            }
            // Requested on every bind; AvatarLoadCallback fills rightHead from the returned
            // UserInfoBean if the context is still alive.
            ServerApi.loadUserInfo(new AvatarLoadCallback(this, messageViewHolder));
            // Skipped when the list is empty, the message at i is null or lastMessage is null.
            // lastMessage is assigned only inside this block, so it must be set from outside
            // first, or no time label, avatar listener or long-click listener is ever set.
            if (!(this.messages == null || this.messages.size() == 0 || this.messages.get(i) == null || this.lastMessage == null)) {
                IMMessage labelled = this.messages.get(0);
                // Scans messages 1 to i-1, moving labelled to any message more than 300000 ms
                // after the current labelled one. labelled therefore ends as the last message
                // before i that would carry a label; each bind costs O(i).
                for (int k = 1; k < i; k++) {
                    if (this.messages.get(k).getTime() - 300000 > labelled.getTime()) {
                        labelled = this.messages.get(k);
                    }
                }
                // Row 0 always shows a label; any other row shows one only when it is strictly
                // more than 300000 ms after labelled. With times 0, 120000, 360000 and 480000, row
                // 2 scans only row 1, keeps labelled at row 0 and shows its label (60000 > 0). Row
                // 3 moves labelled to row 2 and hides its label (180000 is not above 360000).
                if (!(i == 0 || this.messages.get(i).getTime() - 300000 > labelled.getTime())) {
                    messageViewHolder.timeText.setVisibility(View.GONE);
                } else {
                    // lastMessage advances when a label is shown; the last labelled one is found
                    // from the top of the list, so it does not depend on bind order.
                    this.lastMessage = this.messages.get(i);
                    // Formatted with TimeTextHelper.formatMessageTime, passing true as its second
                    // argument.
                    String timeStamp = com.google.android.gms.common.internal.TimeTextHelper.formatMessageTime(this.messages.get(i).getTime(), true);
                    messageViewHolder.timeText.setText(timeStamp);
                    messageViewHolder.timeText.setVisibility(View.VISIBLE);
                }
                // The avatar listener captures i and reads the message again at tap time.
                messageViewHolder.leftHead.setOnClickListener(new AvatarClickListener(this, i));
                // The right-hand head always opens the signed-in account's own home screen.
                messageViewHolder.rightHead.setOnClickListener(new SelfInfoClickListener(this));
                // ConsumeLongClickListener returns true, so long presses on the content count as
                // handled and no further long-click handling follows.
                messageViewHolder.contentContainer.setOnLongClickListener(new ConsumeLongClickListener());
            }
        }
    }

    // Creates the view holder matching the given view type.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every holder creation logs its view type.
        EDLog.i("TAG", "viewtype == " + i);
        Context context = this.context;
        // This chat_item view, inflated with no parent, is shared by every holder type except the
        // system-message ones at the end.
        View itemView = View.inflate(context, R.layout.chat_item, null);
        if (i == 100) {
            return new ChatTextViewHolder(context, itemView);
        }
        if (i == 101) {
            return new ImageViewHolder(context, itemView);
        }
        if (i == 102) {
            return new VideoViewHolder(context, itemView);
        }
        if (i == 103) {
            return new VoiceViewHolder(context, itemView);
        }
        // Codes 104 and 105 pick the plain red holders when useAltLayout is set and the private
        // ones otherwise; onBindViewHolder handles both kinds.
        if (i == 104) {
            if (this.useAltLayout) {
                return new RedImageViewHolder(context, itemView);
            }
            return new PrivateRedImageViewHolder(context, itemView);
        }
        if (i == 105) {
            if (this.useAltLayout) {
                return new RedVideoViewHolder(context, itemView);
            }
            return new PrivateRedVideoViewHolder(context, itemView);
        }
        if (i == 106) {
            return new CheckRedViewHolder(itemView);
        }
        if (i == 108) {
            return new CookieViewHolder(context, itemView);
        }
        // The cookie message holder is filled in here: its context is set, the root layout, gift
        // image and two text views are looked up in rootView, and countText is made visible.
        if (i == 112) {
            CookieMessageViewHolder cookieMessageViewHolder = new CookieMessageViewHolder(itemView);
            cookieMessageViewHolder.context = context;
            cookieMessageViewHolder.rootLayout = (ConstraintLayout) cookieMessageViewHolder.rootView.findViewById(R.id.rl_cookie_item);
            cookieMessageViewHolder.giftImage = (ImageView) cookieMessageViewHolder.rootView.findViewById(R.id.iv_chat_cookie);
            cookieMessageViewHolder.giftNameText = (TextView) cookieMessageViewHolder.rootView.findViewById(R.id.tv_cookie_num);
            (cookieMessageViewHolder.countText = (TextView) cookieMessageViewHolder.rootView.findViewById(R.id.count)).setVisibility(View.VISIBLE);
            return cookieMessageViewHolder;
        }
        if (i == 109) {
            return new HiCookieViewHolder(context, itemView);
        }
        if (i == 111) {
            return new AvChatViewHolder(context, itemView);
        }
        if (i == 1111) {
            return new CardViewHolder(context, itemView);
        }
        // Code 19833, code 0 and any unmatched code all become a TextViewHolder on the group
        // system-message layout, which onBindViewHolder fills with notification text or leaves
        // blank.
        if (i == 19833) {
            View systemView = ViewInflater.inflate(parent, R.layout.group_sytem_message_item, parent, false);
            return new TextViewHolder(systemView);
        }
        View systemView = ViewInflater.inflate(parent, R.layout.group_sytem_message_item, parent, false);
        return new TextViewHolder(systemView);
    }

    // Voice holders observe the shared user observable.
    @Override
    public final void onViewDetachedFromWindow(@NonNull @NotNull RecyclerView.ViewHolder viewHolder) {
        // Only voice holders are handled here. The cast means VoiceViewHolder must implement
        // TemplateObserver, and the false argument is passed to registerObserver as is.
        if (viewHolder instanceof VoiceViewHolder) {
            ServerApi.getUserObservable().registerObserver((TemplateObserver) viewHolder, false);
        }
    }
}
