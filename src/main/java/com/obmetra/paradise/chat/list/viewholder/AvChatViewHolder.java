/*
 * Binds an audio or video call record in the chat list. bind sets the read label, then places the
 * bubble on the left for incoming messages or on the right for outgoing ones. It then builds a
 * label from the attachment's call type and end state and picks the matching icon. A long press on
 * the label opens a confirm dialog wired to the shared deleteListener. The layout and bubble
 * backgrounds come from the overrides that the base class reads in its constructor and in
 * applyBubbleSide.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import dialog.DialogUtils;

/**
 * 音视频消息展示
 */
public final class AvChatViewHolder extends MessageViewHolder {

    public final ImageView iconView;
    public final TextView textView;
    public final Context context;

    public AvChatViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        // These ids resolve because the base constructor has already inflated getLayoutRes into
        // the content container.
        iconView = rootView.findViewById(R.id.iv_avchat_icon);
        textView = rootView.findViewById(R.id.tv_avchat_text);
    }

    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_from_bg;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_avchat;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_to_bg;
    }

    @Override
    public final void bind(int position, MessageViewHolder holder, IMMessage message) {
        // Called first, so the read label is set for every message, including ones with no
        // attachment.
        updateReadStatus(message);
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            // Padding goes on the side away from the bubble: 59 px on the right for incoming
            // messages and 59 px on the left for outgoing ones. The values are raw pixels, not dp.
            messageFrame.setPadding(0, 0, 59, 0);
            applyBubbleSide(true);
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            messageFrame.setPadding(59, 0, 0, 0);
            applyBubbleSide(false);
        }

        if (message.getAttachment() != null) {
            // The cast has no instanceof check, so only messages whose attachment is an
            // AVChatAttachment may be bound here.
            AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();

            String text;
            if (attachment.getType() == AVChatType.AUDIO) {
                text = "语音通话";
                iconView.setImageResource(R.drawable.avchat_voice_icon);
            } else {
                text = "视频通话";
                iconView.setImageResource(R.drawable.avchat_video_icon);
            }

            // Example: an audio call in state Canceled gets the audio icon and the audio prefix
            // followed by the canceled suffix. Any state not listed falls to the default suffix.
            switch (attachment.getState()) {
                case Success:
                    text += "已结束";
                    break;
                case Missed:
                    text += "结束";
                    break;
                case Rejected:
                    text += "对方已拒绝";
                    break;
                case Canceled:
                    text += "已取消";
                    break;
                default:
                    text += "未接通";
                    break;
            }
            textView.setText(text);

            // A new listener replaces the old one on each bind. deleteListener is read when the
            // press happens, so it must be assigned before the item can be pressed.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtils.showSureCancel(context, "删除", null, new DialogUtils.ConfirmListener() {
                        @Override
                        public void cancelListener() {
                            deleteListener.onDelete();
                        }

                        @Override
                        public void sureListener() {
                        }
                    });
                    return true;
                }
            });

        }

    }

}
