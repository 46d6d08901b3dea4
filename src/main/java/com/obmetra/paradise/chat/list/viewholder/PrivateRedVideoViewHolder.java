/*
 * Shows a paid video message, following the same flow as the image holder. bindMessage picks the
 * avatar side, keeps the RedVideoAttachment, reads "is_upload" for the send state and "red_img"
 * for URLs, and shows the total price to receivers. Tapping the icon always posts the order id to
 * Sm/chat/checkOrder, with the result handled by RedVideoOrderCheckCallback. openPaidVideo posts
 * to Sm/chat/getOrder, sends a CheckRedAttachment notice to the sender on a first unlock, and
 * starts PlayVideoActivity with the first full URL.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.config.ApiUrls;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.chat.bean.RedContentBean;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import dialog.DialogUtils;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包视频
 */

public final class PrivateRedVideoViewHolder extends MessageViewHolder {
    /**
     * Set from the message direction at the start of bindMessage; the is_upload branch and the
     * price hint read it later in the same bind.
     */
    public boolean incoming;
    /**
     * Filled from the "red_img" local extension, the same key the image holder uses.
     */
    public List<String> redVideoUrls;
    /**
     * The last video attachment bound; the tap handler and openPaidVideo read its order id, price,
     * count and sender.
     */
    public RedVideoAttachment attachment; //附件
    /**
     * Set by the checkOrder callback; false when openPaidVideo runs means a fresh purchase and
     * sends the notice to the sender.
     */
    public boolean paid;
    public final Context context;
    /**
     * Looked up once in the constructor; it takes the video icon, the tap that checks the order,
     * and the long-press delete.
     */
    public final ImageView redIconView;

    public PrivateRedVideoViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        redIconView = rootView.findViewById(R.id.iv_sime_red);

    }

    /**
     * Fetches the paid video URLs for an order and plays the first one. Unlike the image holder, a
     * server message here stops all further handling.
     */
    public final void openPaidVideo(String orderId) {
        // The params are built from the order id alone.
        HashMap params = android.support.v4.media.ParamMapHelper.singleParam("order_id", orderId);
        PostFormBuilder builder = OkHttpUtils.post();
        String baseUrl = ApiUrls.BASE_URL;
        InsetsMarginListener.buildPost(new StringBuilder(), "Sm/chat/getOrder", builder, params).execute(new Callback<BaseModel<RedContentBean>>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseModel<RedContentBean> response) {
                BaseModel<RedContentBean> baseModel = response;
                // Any non-empty server message is toasted and ends handling, even on code 200.
                if (!TextUtils.isEmpty(baseModel.getM())) {
                    ToastHelper.show(baseModel.getM());
                } else {
                    int code = baseModel.getC();
                    String baseUrl = ApiUrls.BASE_URL;
                    if (code == 200) {
                        // Always true at this point, since a non-empty message was handled above.
                        if (TextUtils.isEmpty(baseModel.getM())) {
                            if (!paid) {
                                //支付成功，发送一条自定义消息通知对方
                                CheckRedAttachment attachment = new CheckRedAttachment();
                                // The notice goes back to the video's sender, with count and price
                                // copied from the bound attachment.
                                attachment.setTo(PrivateRedVideoViewHolder.this.attachment.getFrom());
                                attachment.setFrom(ServerApi.getAccount());
                                attachment.setType(106);
                                attachment.setNum(PrivateRedVideoViewHolder.this.attachment.getNum());
                                attachment.setPrice(PrivateRedVideoViewHolder.this.attachment.getPrice());
                                attachment.setText("付费视频已付费查看");
                                // A custom P2P message to the sender, with 对方查看了你的红包视频 as its
                                // text.
                                IMMessage message1 = MessageBuilder.createCustomMessage(PrivateRedVideoViewHolder.this.attachment.getFrom(), SessionTypeEnum.P2P, "对方查看了你的红包视频", attachment);
                                NIMClient.getService(MsgService.class).sendMessage(message1, false);
                            }
                            // Only the first URL is played; an empty list throws at
                            // strings.get(0).
                            List<String> strings = new ArrayList();
                            for (int i = 0; i < baseModel.getP().getContent().size(); i++) {
                                String url = ApiUrls.toFullUrl(baseModel.getP().getContent().get(i));
                                strings.add(url);
                            }
                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            int videoMode = PlayVideoActivity.VIDEO_MODE;
                            intent.putExtra("video_file_path", strings.get(0));
                            context.startActivity(intent);
                        } else {
                            ToastHelper.show(baseModel.getM());
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same chat_item_red_image layout as the image holder, so both find iv_sime_red
     * there.
     */
    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_red_image;
    }


    @Override
    public final void bindMessage(int position, MessageViewHolder viewHolder, IMMessage item) {
        if (item.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            incoming = true;
            applyBubbleSide(true);
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            applyBubbleSide(false);
            progressBar.setVisibility(View.VISIBLE);
            incoming = false;
        }
        // The icon is reset to the video drawable on every bind, so recycled rows do not keep an
        // earlier image.
        redIconView.setImageResource(R.drawable.chat_p_video);
        if (item.getAttachment() != null) {
            // Unchecked cast: a non-video attachment on this message throws ClassCastException.
            attachment = (RedVideoAttachment) item.getAttachment();
            Map<String, Object> extension = item.getLocalExtension();
            if (extension != null && extension.size() != 0) {
                for (Map.Entry<String, Object> entry : extension.entrySet()) {
                    if (entry.getKey().equals("is_upload")) {
                        // True "is_upload" on an outgoing message means the send failed and the
                        // resend icon is shown.
                        if ((boolean) entry.getValue() && !incoming) {
                            //发送失败
                            alertIcon.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            alertIcon.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    } else if (entry.getKey().equals("red_img")) {
                        // The JSON string under red_img is parsed with the type from
                        // RedVideoUrlListType.
                        redVideoUrls = GsonTools.getInstance().fromJson((String) entry.getValue(), new RedVideoUrlListType().getType());
                    }
                }
            } else {
                // With no extension, both alert and progress are hidden.
                alertIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            if (incoming) {
                tipText.setVisibility(View.VISIBLE);
                // Total is count times price, e.g. 1 video at 20 gives "20乐币".
                tipText.setText("查看这" + attachment.getNum() + "部视频,需支付" + (attachment.getNum() * attachment.getPrice() + "乐币"));
            } else {
                tipText.setVisibility(View.GONE);
            }
            // A new resend listener is built per bind for this holder and the current message.
            alertIcon.setOnClickListener(new RedVideoResendClickListener(this, item));
        }
        redIconView.setOnClickListener(v -> {
            if (attachment != null) {
                // Unlike the image holder, an empty order id is still sent to checkOrder rather
                // than showing a wait message.
                String orderId = StringUtils.nullToEmpty(attachment.getOrderId());
                int unitPrice = attachment.getPrice();
                int photoCount = attachment.getNum();
                // A null order id has become an empty string by this point, so the request always
                // carries order_id.
                HashMap params = android.support.v4.media.ParamMapHelper.singleParam("order_id", orderId);
                PostFormBuilder builder = OkHttpUtils.post();
                String baseUrl = ApiUrls.BASE_URL;
                // In this lambda, this is the holder; RedVideoOrderCheckCallback also gets the
                // order id, price and count.
                InsetsMarginListener.buildPost(new StringBuilder(), "Sm/chat/checkOrder", builder, params)
                        .execute(new RedVideoOrderCheckCallback(this, orderId, unitPrice, photoCount));
            }
        });
        // The delete callback is attached to the dialog's cancel button.
        redIconView.setOnLongClickListener(v -> {
            DialogUtils.showSureCancel(context, "删除", null, new DialogUtils.ConfirmListener() {
                @Override
                public void sureListener() {

                }

                @Override
                public void cancelListener() {
                    // deleteListener is read at the moment cancel is pressed.
                    deleteListener.onDelete();
                }
            });
            return true;
        });
    }

    /**
     * Sent rows use chat_from_bg and received rows chat_to_bg.
     */
    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_from_bg;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_to_bg;
    }
}
