/*
 * Binds a cookie message. It sets the bubble side and head margins, a label with the count or icon
 * name, an optional luck tip, and an icon fetched asynchronously. bind tags cookieLayout with the
 * message and then calls ServerApi.fetchResources. The callback compares that tag with its own
 * message and drops the result if the holder has been rebound since, so a late response for an
 * earlier message is ignored. On success, incoming messages take their icon URL from the gift_im
 * map and show a points tip. Outgoing ones take it from gift_send and hide that tip. Both maps are
 * keyed by the attachment's icon key.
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
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.ScaleUtils;
import app.config.ApiUrls;
import dialog.DialogUtils;

/**
 * 饼干消息展示
 */
public final class CookieViewHolder extends MessageViewHolder {

    /**
     * Written during bind; the resource callback uses the direction captured at its own bind.
     */
    public boolean incoming;
    public final Context context;
    /**
     * This view also carries the bound message as a tag under its own id. The resource callback
     * reads that tag to spot stale results.
     */
    public final ConstraintLayout cookieLayout;
    public final ImageView cookieIcon;
    public final TextView cookieNumText;

    public CookieViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.cookieLayout = rootView.findViewById(R.id.rl_cookie_item);
        this.cookieIcon = rootView.findViewById(R.id.iv_chat_cookie);
        this.cookieNumText = rootView.findViewById(R.id.tv_cookie_num);
    }


    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_send_cookie;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_cookie;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_receiver_cookie;
    }

    @Override
    public final void bind(int position, MessageViewHolder holder, IMMessage message) {
        // The tag is set before anything else, including the early return for a null attachment.
        // Every bind therefore replaces it, which invalidates callbacks from earlier binds.
        cookieLayout.setTag(R.id.rl_cookie_item, message);
        updateReadStatus(message);
        // Moves the read label to the bottom of its row with a scaled margin. This runs on every
        // bind, though the result does not depend on the message.
        adjustReadStatusLayout();
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            messageFrame.setPadding(0, 0, 59, 0);
            applyBubbleSide(true);
            this.incoming = true;
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            messageFrame.setPadding(59, 0, 0, 0);
            applyBubbleSide(false);
            this.incoming = false;
        }
        // Both heads get a top margin of scale(65), and the left head also gets a left margin of
        // scale(10). The casts require both heads to sit in a RelativeLayout.
        RelativeLayout.LayoutParams leftIconLayoutParams = (RelativeLayout.LayoutParams) leftHead.getLayoutParams();
        leftIconLayoutParams.setMargins(ScaleUtils.scale(10), ScaleUtils.scale(65), 0, 0);
        leftHead.setLayoutParams(leftIconLayoutParams);
        RelativeLayout.LayoutParams rightIconLayoutParams = (RelativeLayout.LayoutParams) rightHead.getLayoutParams();
        rightIconLayoutParams.setMargins(0, ScaleUtils.scale(65), 0, 0);
        rightHead.setLayoutParams(rightIconLayoutParams);

        if (message.getAttachment() == null) {
            return;
        }
        if (message.getAttachment() instanceof CookieAttachment) {
            CookieAttachment cookieAttachment = (CookieAttachment) message.getAttachment();
            // Example: with no icon name and a cookie count of 3, the label reads x3. With an icon
            // name, that name is shown instead.
            if (TextUtils.isEmpty(cookieAttachment.getIconName())) {
                cookieNumText.setText("x" + cookieAttachment.getCookie());
            } else {
                cookieNumText.setText("" + cookieAttachment.getIconName());
            }
            // The luck tip is hidden explicitly when luck is zero or negative, so a reused view
            // never keeps another message's tip.
            if (cookieAttachment.getLuck() > 0) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("恭喜" + cookieAttachment.getFromNickName() + "获得" + cookieAttachment.getLuck() + "乐币");
            } else {
                tipText.setVisibility(View.GONE);
            }

            // Resources are fetched on every bind and the views are updated asynchronously; a
            // result for a message no longer bound to this holder is ignored.
            final boolean boundIncoming = incoming;
            ServerApi.fetchResources(new SimpleCallback() {
                @Override
                public void onResult(@Nullable int type, @Nullable Object data, @Nullable int code) {
                    if (cookieLayout.getTag(R.id.rl_cookie_item) != message) {
                        return;
                    }
                    // data is cast before the code is checked. A null data is allowed here, and
                    // the null checks below then skip the icon load.
                    ResourcesBean bean = (ResourcesBean) data;
                    // A nonzero code changes no view, so the icon and the second tip keep what the
                    // layout or an earlier bind left there.
                    if (code == 0) {
                        if (boundIncoming) {
                            tipText2.setVisibility(View.VISIBLE);
                            tipText2.setText("恭喜获得" + cookieAttachment.getCookie() + "积分~");
                            if (!TextUtils.isEmpty(cookieAttachment.getIconKey())
                                    && bean != null
                                    && bean.getGift_im() != null
                            ) {
                                // The map value is cast to String. An icon key that is not in the
                                // map yields null, which is passed on unchanged to
                                // ApiUrls.toImageUrl.
                                String url = (String) bean.getGift_im().get(cookieAttachment.getIconKey());
                                // centerCrop scales the image to fill the icon view and crops
                                // whatever overflows.
                                Glide.with(context).load(ApiUrls.toImageUrl(url)).centerCrop().into(cookieIcon);
                            }
                        } else {
                            if (!TextUtils.isEmpty(cookieAttachment.getIconKey())
                                    && bean != null
                                    && bean.getGift_send() != null
                            ) {
                                String url = (String) bean.getGift_send().get(cookieAttachment.getIconKey());
                                Glide.with(context).load(ApiUrls.toImageUrl(url)).centerCrop().into(cookieIcon);
                            }
                            tipText2.setVisibility(View.GONE);
                        }
                        TextUtils.isEmpty(cookieAttachment.getIconKey());
                    }
                }
            });

            // A long press opens a confirm dialog. deleteListener is read when the press happens,
            // so it must be assigned before the item can be pressed.
            cookieLayout.setOnLongClickListener(new View.OnLongClickListener() {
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
        } else {
            // Reached only for attachments of another type. The views set above keep their values,
            // and no long-press listener is attached.
            EDLog.i("TAG", "tv_chat_text == ");
        }
    }

}
