/*
 * Renders a cookie chat row. bindMessage first sets the read state, the avatar side, the padding
 * and the avatar margins from the message direction. It then reads a HiCookieAttachment to fill
 * the icon and the "x" count, and shows a points hint when the sender is someone else. It also
 * attaches a long-press delete dialog and marks the message's local extension with isHiCookie,
 * saving that through the NIM MsgService when an existing extension lacked the key. The layout and
 * the send and receive bubbles come from the three resource getters.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.chat.session.HiCookieAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.ScaleUtils;

import dialog.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 饼干消息vh
 */
public final class HiCookieViewHolder extends MessageViewHolder {

    /**
     * Shows the amount as "x" followed by the number, for example "x9".
     */
    public final TextView cookieNum;
    public final ConstraintLayout cookieItem;
    public final ImageView cookieIcon;
    /**
     * The context given at construction; the long-press listener uses it to show the delete
     * dialog.
     */
    public final Context context;

    /**
     * Finds the icon, count and long-press target under rootView once; every later bind reuses
     * these same views.
     */
    public HiCookieViewHolder(Context context, View root) {
        super(root);
        this.context = context;
        cookieIcon = rootView.findViewById(R.id.iv_chat_cookie);
        cookieNum = rootView.findViewById(R.id.tv_cookie_num);
        cookieItem = rootView.findViewById(R.id.rl_cookie_item);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_cookie;
    }

    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_send_cookie;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_receiver_cookie;
    }

    @Override
    public final void bindMessage(final int position, final MessageViewHolder messageViewHolder, final IMMessage message) {
        // Read receipt state is refreshed before layout so the status view sits correctly for this
        // message.
        updateReadStatus(message);
        adjustReadStatusLayout();
        // Incoming rows show the left avatar and outgoing rows the right one, and the padding and
        // bubble side flip to match.
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            // Padding of 59 on the side away from the avatar keeps the bubble off the far edge.
            messageFrame.setPadding(0, 0, 59, 0);
            applyBubbleSide(true);
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            messageFrame.setPadding(59, 0, 0, 0);
            applyBubbleSide(false);
        }
        // Avatar margins are reset on every bind because recycled holders may carry margins set
        // for other message types.
        RelativeLayout.LayoutParams leftHeadParams = (RelativeLayout.LayoutParams) leftHead.getLayoutParams();//获取原来的layoutParams
        // The left avatar gets 10 on the left and 65 on top, both through ScaleUtils.scale; the
        // right avatar below gets only the 65 top margin.
        leftHeadParams.setMargins(ScaleUtils.scale(10), ScaleUtils.scale(65), 0, 0);
        leftHead.setLayoutParams(leftHeadParams);
        RelativeLayout.LayoutParams rightHeadParams = (RelativeLayout.LayoutParams) rightHead.getLayoutParams();//获取原来的layoutParams
        rightHeadParams.setMargins(0, ScaleUtils.scale(65), 0, 0);
        rightHead.setLayoutParams(rightHeadParams);

        // Without an attachment only the avatar layout is applied; icon, count and listeners stay
        // as left by the previous bind.
        if (message.getAttachment() == null) return;
        //从附件中获取饼干信息
        if (message.getAttachment() instanceof HiCookieAttachment) {
            HiCookieAttachment attachment = (HiCookieAttachment) message.getAttachment();
            int cookie = attachment.getCookie();
            // Only amounts of 1, 9 or 99 switch to the gold icon; other amounts keep whatever icon
            // the view already had.
            if (cookie == 1 || cookie == 9 || cookie == 99) {
                cookieIcon.setImageResource(R.drawable.hi_gold_icon);
            }
            // Built from a second getCookie call; for example, 99 gives "x99".
            String num = "x" + attachment.getCookie();
            cookieNum.setText(num);

            // The points hint shows only on messages from someone else; it is never hidden again
            // here, so a recycled row may keep it.
            if (!ServerApi.getAccount().equals(message.getFromAccount())) {
                tipText.setVisibility(View.VISIBLE);
                // For example, a cookie of 9 reads 主人回复就能获得9积分哦！.
                tipText.setText("主人回复就能获得" + attachment.getCookie() + "积分哦！");
            }
            // A new listener is built on every bind and replaces the one that cookieItem had
            // before.
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DialogUtils.showSureCancel(context, "删除", null, new DialogUtils.ConfirmListener() {
                        @Override
                        public void sureListener() {

                        }

                        @Override
                        public void cancelListener() {
                            // As elsewhere, deletion is wired to the cancel callback of
                            // showSureCancel.
                            deleteListener.onDelete();
                        }
                    });
                    return true;
                }
            };
            cookieItem.setOnLongClickListener(longClickListener);
            // Sets a global app flag each time a cookie message is bound.
            MyApp.enabledFlag = true;
            // A fresh map on each bind, so no two messages share the same extension map.
            Map<String, Object> map = new HashMap<>();
            map.put("isHiCookie", true);
            // An empty extension is replaced in memory only; an existing one lacking the key is
            // overwritten and persisted, dropping its other entries.
            if (message.getLocalExtension() == null || message.getLocalExtension().size() == 0) {
                message.setLocalExtension(map);
            } else if (!message.getLocalExtension().containsKey("isHiCookie")) {
                message.setLocalExtension(map);
                NIMClient.getService(MsgService.class).updateIMMessage(message);
            }
        } else {
            // Non-cookie attachments are only logged; the row keeps its earlier icon, count and
            // listener.
            EDLog.i("TAG", "tv_chat_text == ");
        }
    }
}
