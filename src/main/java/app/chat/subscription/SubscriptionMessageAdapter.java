package app.chat.subscription;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.bean.AvatarsBean;
import com.obmetra.paradise.chat.session.extension.SubscriptionAttachment;
import com.obmetra.paradise.server.ServerApi;

import app.analytics.events.StringFormatUtil;

import image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

/**
 * Lists subscription messages, one row per IMMessage. Only messages whose attachment is a
 * SubscriptionAttachment get their views filled in.
 */
public final class SubscriptionMessageAdapter extends RecyclerView.Adapter {
    public Map<String, AvatarsBean.ChatUserInfoBean> avatarMap;
    public Context context;
    public ActivityHost listener;
    public List<IMMessage> messages;
    public String readFlagKey;

    public interface ActivityHost {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        View inflate = View.inflate(this.context, R.layout.message_list_item, null);
        MessageViewHolder messageViewHolder = new MessageViewHolder(inflate);
        messageViewHolder.itemBackground = (RelativeLayout) inflate.findViewById(R.id.rl_message_item_bg);
        messageViewHolder.avatarView = (ImageView) inflate.findViewById(R.id.iv_contact_head);
        messageViewHolder.nicknameView = (TextView) inflate.findViewById(R.id.tv_contact_nickName);
        messageViewHolder.contentView = (TextView) inflate.findViewById(R.id.tv_contact_texts);
        messageViewHolder.timeView = (TextView) inflate.findViewById(R.id.tv_contact_time);
        messageViewHolder.tipsView = (TextView) inflate.findViewById(R.id.tv_contact_tips);
        messageViewHolder.authIcon = (ImageView) inflate.findViewById(R.id.iv_contact_auth);
        messageViewHolder.levelIcon = (ImageView) inflate.findViewById(R.id.iv_message_level);
        messageViewHolder.vipIcon = (ImageView) inflate.findViewById(R.id.iv_message_vip);
        return messageViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        // Messages with any other attachment type are skipped, so a recycled holder keeps whatever
        // the previous row last showed.
        if (this.messages.get(i).getAttachment() instanceof SubscriptionAttachment) {
            SubscriptionAttachment subscriptionAttachment = (SubscriptionAttachment) this.messages.get(i).getAttachment();
            // This text is replaced further down by the generated summary line.
            messageViewHolder.contentView.setText(this.messages.get(i).getContent());
            String nickname = ((SubscriptionAttachment) this.messages.get(i).getAttachment()).getNickname();
            messageViewHolder.nicknameView.setText(nickname);
            String avatar = subscriptionAttachment.getAvatar();
            ImageLoadHelper.displayAvatar(this.context, messageViewHolder.avatarView, avatar, "!160");
            if (this.avatarMap != null) {
                for (Map.Entry<String, AvatarsBean.ChatUserInfoBean> next : this.avatarMap.entrySet()) {
                    next.getKey().equals(this.messages.get(i).getSessionId());
                }
            }
            if ("1".equals(subscriptionAttachment.getIsAuth())) {
                messageViewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.authIcon.setVisibility(View.GONE);
            }
            // A resource fetch starts on every bind. The callback captures this holder, so if the
            // row is recycled before the result arrives, the icon lands on whichever message the
            // holder shows by then.
            ServerApi.fetchResources(new ResourceCallback(this, subscriptionAttachment, messageViewHolder));
            if ("1".equals(subscriptionAttachment.getIsVip())) {
                messageViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.vipIcon.setVisibility(View.GONE);
            }
            // Builds a summary such as "<nickname>发布了3张照片动态". The unit depends on the moment type:
            // "0" photos, "1" videos, "2" voice. Photo and video units gain "付费" when isRed is 1,
            // and any other type gets only the count followed by "动态".
            String str = ((SubscriptionAttachment) this.messages.get(i).getAttachment()).getNickname() + "发布了" + ((SubscriptionAttachment) this.messages.get(i).getAttachment()).getCount();
            // getMomentType() is dereferenced directly, so a null type throws here.
            if (((SubscriptionAttachment) this.messages.get(i).getAttachment()).getMomentType().equals("0")) {
                if (((SubscriptionAttachment) this.messages.get(i).getAttachment()).getIsRed() == 1) {
                    str = StringFormatUtil.concat(str, "张付费照片");
                } else {
                    str = StringFormatUtil.concat(str, "张照片");
                }
            } else if (((SubscriptionAttachment) this.messages.get(i).getAttachment()).getMomentType().equals("1")) {
                if (((SubscriptionAttachment) this.messages.get(i).getAttachment()).getIsRed() == 1) {
                    str = StringFormatUtil.concat(str, "部付费视频");
                } else {
                    str = StringFormatUtil.concat(str, "部视频");
                }
            } else if (((SubscriptionAttachment) this.messages.get(i).getAttachment()).getMomentType().equals("2")) {
                str = StringFormatUtil.concat(str, "条语音");
            }
            String a = StringFormatUtil.concat(str, "动态");
            messageViewHolder.contentView.setText(a);
            String d = TimeTextHelper.formatMessageTime(this.messages.get(i).getTime(), true);
            messageViewHolder.timeView.setText(d);
            TextView textView = messageViewHolder.tipsView;
            textView.setBackgroundResource(R.drawable.smail_red_hint);
            // A null or empty local extension means the message was never tapped, so the unread
            // badge is shown with no text.
            if (this.messages.get(i).getLocalExtension() == null || this.messages.get(i).getLocalExtension().size() <= 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("");
            } else if ((Boolean) this.messages.get(i).getLocalExtension().get(this.readFlagKey)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            // Listeners are rebuilt on each bind so they hold this row's current position and
            // attachment.
            MessageClickListener messageClickListener = new MessageClickListener(this, i, messageViewHolder, subscriptionAttachment);
            View relativeLayout = messageViewHolder.itemBackground;
            relativeLayout.setOnClickListener(messageClickListener);
            relativeLayout.setOnLongClickListener(new MessageLongClickListener(this, i));
        }
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView authIcon;
        public ImageView avatarView;
        public TextView contentView;
        public RelativeLayout itemBackground;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public TextView nicknameView;
        public TextView timeView;
        public TextView tipsView;

        public MessageViewHolder(View view) {
            super(view);
        }
    }
}
