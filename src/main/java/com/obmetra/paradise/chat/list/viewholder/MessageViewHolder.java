/*
 * Base RecyclerView holder for chat message items. The constructor finds the shared views (time,
 * heads, bubble frame, progress, alert, tips, read label). If the content container is still
 * empty, it inflates the subclass's getLayoutRes into it. Subclasses supply the layout and bubble
 * backgrounds and do the binding, using applyBubbleSide to align the bubble and updateReadStatus
 * to set the read label. bind and bindMessage call each other, so each subclass must override one
 * of them.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.ScaleUtils;

/**
 * TC is the concrete holder type, so an override of bind can take the holder already typed, as
 * CardViewHolder does.
 */
public abstract class MessageViewHolder<TC extends MessageViewHolder> extends RecyclerView.ViewHolder {
    public final TextView timeText;
    public final View rootView;
    public final FrameLayout messageFrame;
    public final ProgressBar progressBar;
    public final ImageView alertIcon;
    public final FrameLayout contentContainer;
    public final TextView tipText;
    public final ImageView leftHead;
    public final ImageView rightHead;
    public final TextView tipText2;
    public final TextView readStatusText;
    /**
     * Starts as an empty array rather than null.
     */
    public String[] extras = new String[0];
    public MessageViewHolder.ActionListener actionListener = null;
    /**
     * Null until assigned. The subclasses' long-press handlers call it without a null check, so it
     * must be set before a press.
     */
    public MessageViewHolder.DeleteListener deleteListener = null;

    public MessageViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.timeText = itemView.findViewById(R.id.tv_chat_time);
        this.messageFrame = itemView.findViewById(R.id.fm_message);
        LinearLayout itemBody = itemView.findViewById(R.id.message_item_body);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.message_item_progress);
        this.alertIcon = (ImageView) itemView.findViewById(R.id.message_item_alert);
        this.contentContainer = (FrameLayout) itemView.findViewById(R.id.message_item_content);
        this.tipText = itemView.findViewById(R.id.tv_tip_text);
        this.leftHead = itemView.findViewById(R.id.iv_left_head);
        this.rightHead = itemView.findViewById(R.id.iv_right_head);
        RelativeLayout msgItemLayout = itemView.findViewById(R.id.rl_chat_item);
        this.tipText2 = itemView.findViewById(R.id.tv_tip_text2);
        this.readStatusText = itemView.findViewById(R.id.isRead);
        // getLayoutRes is called here, before any subclass fields are assigned. Overrides must
        // therefore return a constant and not read instance fields, and 0 means no content layout.
        // The child-count check stops a container that already has children from getting the
        // layout added a second time.
        if (contentContainer.getChildCount() == 0 && getLayoutRes() != 0) {
            View.inflate(itemView.getContext(), getLayoutRes(), contentContainer);
        }
    }

    public final void applyBubbleSide(boolean incoming) {
        LinearLayout itemBody = rootView.findViewById(R.id.message_item_body);
        if (incoming) {
            ((FrameLayout.LayoutParams) itemBody.getLayoutParams()).gravity = Gravity.LEFT;
            // A background id of 0 leaves the container's current background, so holders that
            // return 0 keep the layout's own.
            if (getReceiveBgRes() != 0) {
                contentContainer.setBackgroundResource(getReceiveBgRes());
            }
        } else {
            ((FrameLayout.LayoutParams) itemBody.getLayoutParams()).gravity = Gravity.RIGHT;
            if (getSendBgRes() != 0) {
                contentContainer.setBackgroundResource(getSendBgRes());
            }
        }
    }

    public final void updateReadStatus(@Nullable IMMessage message) {
        // Null, team sessions and incoming messages all hide the label. Only outgoing messages
        // outside team sessions show it, with the text and background chosen by isRemoteRead.
        if (message == null) {
            readStatusText.setVisibility(View.GONE);
            return;
        }
        if (message.getSessionType() == SessionTypeEnum.Team) {
            readStatusText.setVisibility(View.GONE);
        } else if (message.getDirect() == MsgDirectionEnum.In) {
            readStatusText.setVisibility(View.GONE);
        } else {
            readStatusText.setVisibility(View.VISIBLE);
            // Example: an outgoing one-to-one message that the peer has read shows 已读. One not yet
            // read shows 未读. Each state has its own background.
            if (message.isRemoteRead()) {
                readStatusText.setBackgroundResource(R.drawable.chat_message_no_read_background);
                readStatusText.setText("已读");
            } else {
                readStatusText.setBackgroundResource(R.drawable.chat_message_is_read_background);
                readStatusText.setText("未读");
            }
        }
    }

    public final void adjustReadStatusLayout() {
        // The cast requires readStatusText to sit in a LinearLayout. The BOTTOM gravity and the
        // bottom margin of scale(6) are written back with setLayoutParams so they take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) readStatusText.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = ScaleUtils.scale(6);
        readStatusText.setLayoutParams(layoutParams);
    }

    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Returning 0 means applyBubbleSide sets no background for incoming bubbles.
     */
    public abstract int getReceiveBgRes();

    public abstract int getSendBgRes();

    /**
     * Holders implement either bind or bindMessage; each one hands over to the other, so a call
     * through either name reaches the holder's own.
     */
    public void bind(int position, TC holder, IMMessage message) {
        bindMessage(position, holder, message);
    }

    public void bindMessage(int position, MessageViewHolder holder, IMMessage message) {
        // Because the cast is unchecked, the holder argument must be of the subclass's own type.
        bind(position, (TC) holder, message);
    }

    public interface ActionListener {
        void onAction();
    }

    public interface DeleteListener {
        void onDelete();
    }

}
