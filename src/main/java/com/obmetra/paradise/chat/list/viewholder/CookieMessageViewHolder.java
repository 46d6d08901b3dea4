/*
 * Binds a group cookie (gift) message into a chat row. The avatar side and bubble padding follow
 * the message direction. The gift label and count come from a GroupCookieAttachment. The shared
 * resources are then loaded asynchronously to show the recipient line and the gift icon. The
 * icon's path is found by looking up the attachment's icon key in the gift_send map and is
 * expanded with ApiUrls.getMediaUrl. A long press on the row opens a delete dialog.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.chat.session.extension.GroupCookieAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.ScaleUtils;

import app.config.ApiUrls;
import dialog.DialogUtils;

/**
 * Cookie 消息展示
 */
final public class CookieMessageViewHolder extends MessageViewHolder {


    public TextView countText;
    /**
     * Context used by Glide for the icon load and by DialogUtils for the long-press dialog.
     */
    public Context context;
    public ConstraintLayout rootLayout;
    public ImageView giftImage;
    public TextView giftNameText;

    public CookieMessageViewHolder(View itemView) {
        super(itemView);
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
    public final void bindMessage(int position, MessageViewHolder holder, IMMessage message) {
        updateReadStatus(message);

        adjustReadStatusLayout();
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            // These paddings are raw pixels and are not scaled: 59 on the right for incoming rows
            // and 59 on the left for outgoing rows. The avatar margins below do go through
            // ScaleUtils.scale.
            messageFrame.setPadding(0, 0, 59, 0);
            applyBubbleSide(true);

        } else {

            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            messageFrame.setPadding(59, 0, 0, 0);
            applyBubbleSide(false);
        }
        // Both casts assume the avatars sit inside a RelativeLayout; any other parent throws
        // ClassCastException. Both avatars get a scaled top margin of 65, and the left avatar also
        // gets a scaled left margin of 10.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftHead.getLayoutParams();
        params.setMargins(ScaleUtils.scale(10), ScaleUtils.scale(65), 0, 0);
        leftHead.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rightHead.getLayoutParams();
        params1.setMargins(0, ScaleUtils.scale(65), 0, 0);
        rightHead.setLayoutParams(params1);
        if (message.getAttachment() != null) {
            if (message.getAttachment() instanceof GroupCookieAttachment) {
                GroupCookieAttachment cookieAttachment = (GroupCookieAttachment) message.getAttachment();
                // With no icon name the label falls back to x followed by the cookie amount, for
                // example a cookie of 20 shows x20.
                if (TextUtils.isEmpty(cookieAttachment.getIconName())) {
                    giftNameText.setText("x" + cookieAttachment.getCookie());
                } else {
                    giftNameText.setText("" + cookieAttachment.getIconName());
                }
                // The callback captures this bind's attachment and writes to this holder's views
                // when the result arrives. The recipient line and the icon change only when code
                // is 0.
                ServerApi.getResources(new SimpleCallback() {
                    @Override
                    public void onResult(@Nullable int reqcode, @Nullable Object bean, @Nullable int code) {
                        ResourcesBean bean_res = (ResourcesBean) bean;
                        if (code == 0) {
                            tipText2.setVisibility(View.VISIBLE);
                            tipText2.setText("送给:" + cookieAttachment.getToNickName());
                            if (!TextUtils.isEmpty(cookieAttachment.getIconKey()) && bean_res != null) {
                                if (bean_res.getGift_send() != null) {
                                    // The icon key selects a media path from gift_send, and that
                                    // path is turned into a full URL and loaded center-cropped
                                    // into giftImage. Nothing is loaded when the key is empty, the
                                    // bean is null or the map is missing.
                                    String gift = (String) bean_res.getGift_send().get(cookieAttachment.getIconKey());
                                    String icon_url = ApiUrls.getMediaUrl(gift);
                                    Glide.with(context).load(icon_url).centerCrop().into(giftImage);

                                }

                            }

                        }
                        if (TextUtils.isEmpty(cookieAttachment.getIconKey())) {

                        }
                    }
                });
                rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DialogUtils.showSureCancel(context, "删除", null, new DialogUtils.ConfirmListener() {
                            @Override
                            public void sureListener() {

                            }

                            @Override
                            public void cancelListener() {
                                deleteListener.onDelete();
                            }
                        });
                        // Returning true consumes the long press, so no click is delivered
                        // afterwards.
                        return true;
                    }
                });
                // The count puts the multiplier after the number, for example count 3 shows 3x.
                // The fallback name above puts x first.
                String countStr = "" + cookieAttachment.count + "x";
                countText.setText(countStr);
            } else {
                // Any other attachment type only writes a log line. A message with no attachment
                // skips the whole block, so the gift views keep their previous contents.
                EDLog.i("TAG", "tv_chat_text == ");

            }
        }
    }

}
