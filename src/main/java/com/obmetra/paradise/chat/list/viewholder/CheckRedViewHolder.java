/*
 * Shows a message as a single tip text with both heads hidden. getLayoutRes returns 0, so the base
 * constructor inflates nothing into the content container. bind hides the read label and the
 * content container, then sets the tip text from the attachment's type.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;

public final class CheckRedViewHolder extends MessageViewHolder {

    public CheckRedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final int getSendBgRes() {
        return 0;
    }

    @Override
    public final int getLayoutRes() {
        return 0;
    }

    @Override
    public final int getReceiveBgRes() {
        return 0;
    }

    @Override
    public final void bind(int position, MessageViewHolder holder, IMMessage message) {
        updateReadStatus(null);
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            // Incoming messages show the tip right away. The outgoing branch hides it, but it is
            // shown again below whenever there is an attachment.
            tipText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            applyBubbleSide(true);
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.GONE);
            applyBubbleSide(false);
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        }
        if (message.getAttachment() != null) {
            // The cast has no instanceof check, so the attachment must be a CheckRedAttachment.
            CheckRedAttachment bean = (CheckRedAttachment) message.getAttachment();
            // Example: type 106 shows the attachment's text. Type 107 keeps whatever text this
            // reused view last held. Any other type with a num of 5 shows the points message with
            // 5 inserted.
            if (bean.getType() == 106) {
                tipText.setText("" + bean.getText());
            } else if (bean.getType() == 107) {
                // type 107 keeps the current tip text
            } else {
                tipText.setText("您已获得" + bean.getNum() + "积分");
            }
            tipText.setVisibility(View.VISIBLE);
        }

    }

}
