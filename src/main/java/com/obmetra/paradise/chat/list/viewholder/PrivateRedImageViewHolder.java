/*
 * Shows a paid image message. bindMessage picks the avatar side, keeps the RedImageAttachMent, and
 * scans the local extension for the send state ("is_upload") and the uploaded URLs ("red_img").
 * Receivers also see the total price. Tapping the icon posts the order id to Sm/chat/checkOrder
 * and hands the result to RedImageOrderCheckCallback. openPaidImages posts to Sm/chat/getOrder,
 * notifies the sender on a first unlock, and opens PreviewPhotoActivity with the full URLs. The
 * alert icon resends through RedImageResendClickListener, and a long press opens the delete
 * dialog.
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
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.chat.bean.RedContentBean;
import com.obmetra.paradise.chat.session.SessionFactory.CustomAttachmentType;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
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
 * 红包图片
 */

public final class PrivateRedImageViewHolder extends MessageViewHolder {
    /**
     * Filled from the "red_img" local extension in bindMessage and handed to the upload manager on
     * resend; stays null if that key is absent.
     */
    public List<String> redImageUrls = null;
    /**
     * Set by the checkOrder callback before openPaidImages runs, so a false value there means this
     * view is a fresh purchase and triggers the notice to the sender.
     */
    public boolean paid;
    /**
     * Recorded by bindMessage from the message direction; the "is_upload" handling and the price
     * tip both read it afterwards, so it must be set first.
     */
    public boolean incoming;
    /**
     * The last RedImageAttachMent bound. The tap handler and openPaidImages read its order id,
     * count, price and sender from here.
     */
    public RedImageAttachMent attachment; //附件
    /**
     * Used for toasts and dialogs and to start PreviewPhotoActivity.
     */
    public final Context context;
    public final ImageView redIconView;

    /**
     * Only the red icon is looked up here; the avatars, alert, progress, time and tip views come
     * from the base holder.
     */
    public PrivateRedImageViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        redIconView = rootView.findViewById(R.id.iv_sime_red);

    }

    /**
     * Fetches the paid image list for an order and opens the preview screen. Failed requests are
     * ignored without feedback.
     */
    public final void openPaidImages(String orderId) {
        // The params are built from the order id alone; no price or count goes with this request.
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
                // Any server message is shown first, whatever the status code.
                if (!TextUtils.isEmpty(baseModel.getM())) {
                    ToastHelper.show(baseModel.getM());
                }
                // Any code other than 200 ends handling here, after the optional toast above.
                int code = baseModel.getC();
                String baseUrl = ApiUrls.BASE_URL;
                if (code == 200) {
                    // A 200 with a non-empty message is treated as a refusal: no notice is sent
                    // and no preview opens.
                    if (TextUtils.isEmpty(baseModel.getM())) {
                        // Only on the first unlock (paid was false from checkOrder) is the sender
                        // told; a re-view of an order already paid sends nothing.
                        if (!paid) {
                            //支付成功，发送一条自定义消息通知对方
                            CheckRedAttachment attachment = new CheckRedAttachment();
                            // The notice goes back to the account that sent the red image, with
                            // count and price copied from it.
                            attachment.setTo(PrivateRedImageViewHolder.this.attachment.getFrom());
                            attachment.setFrom(ServerApi.getAccount());
                            // Marks the notice with the CHECK_RED_IMAGE custom type.
                            attachment.setType(CustomAttachmentType.CHECK_RED_IMAGE);
                            attachment.setNum(PrivateRedImageViewHolder.this.attachment.getNum());
                            attachment.setPrice(PrivateRedImageViewHolder.this.attachment.getPrice());
                            attachment.setText("付费照片已付费查看");
                            // A custom P2P message to the sender's account, with 对方查看了你的红包照片 as
                            // its text and the attachment built above.
                            IMMessage message1 = MessageBuilder.createCustomMessage(PrivateRedImageViewHolder.this.attachment.getFrom(), SessionTypeEnum.P2P, "对方查看了你的红包照片", attachment);
                            NIMClient.getService(MsgService.class).sendMessage(message1, false);
                        }
                        // Each relative path from the server is made absolute before it reaches
                        // the preview; an empty list still opens the preview with no photos.
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < baseModel.getP().getContent().size(); i++) {
                            String url = ApiUrls.toFullUrl(baseModel.getP().getContent().get(i));
                            strings.add(url);
                        }
                        Intent intent = new Intent(context, PreviewPhotoActivity.class);
                        // The absolute URLs go to the preview under the key select_list_photo.
                        intent.putStringArrayListExtra("select_list_photo", strings);
                        context.startActivity(intent);
                    } else {
                        // Reached on a 200 that carries a message, so that message is shown a
                        // second time after the toast above.
                        ToastHelper.show(baseModel.getM());
                    }
                }
            }
        });

        // Runs right after the request is queued, not after its response.
        timeText.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_red_image;
    }


    @Override
    public final void bindMessage(int position, MessageViewHolder viewHolder, IMMessage item) {
        // Incoming messages never show the resend alert or upload progress; outgoing ones show
        // progress until "is_upload" says otherwise.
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
        // The icon drawable is reset on every bind, so a recycled row shows the image placeholder
        // again.
        redIconView.setImageResource(R.drawable.chat_p_image);
        if (item.getAttachment() != null) {
            // attachment is only replaced for matching types, so a recycled holder can keep the
            // previous message's attachment otherwise.
            if (item.getAttachment() instanceof RedImageAttachMent) {
                attachment = (RedImageAttachMent) item.getAttachment();
            }
            // Entries are visited in map order; only is_upload and red_img are read, and other
            // keys are ignored.
            Map<String, Object> extension = item.getLocalExtension();
            if (extension != null && extension.size() != 0) {
                for (Map.Entry<String, Object> entry : extension.entrySet()) {
                    if (entry.getKey().equals("is_upload")) {
                        // A true "is_upload" on an outgoing message is read as a failed send; the
                        // cast assumes the stored value is a Boolean.
                        if ((boolean) entry.getValue() && !incoming) {
                            //发送失败
                            alertIcon.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            alertIcon.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    } else if (entry.getKey().equals("red_img")) {
                        // red_img holds a JSON string, which is parsed into a list using the type
                        // from RedImageUrlListType.
                        redImageUrls = GsonTools.getInstance().fromJson((String) entry.getValue(), new RedImageUrlListType().getType());
                    }
                }
            } else {
                // With no extension at all, both alert and progress are hidden, so an outgoing row
                // looks already sent.
                alertIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            if (incoming) {
                tipText.setVisibility(View.VISIBLE);
                // The total is count times price, e.g. 3 photos at 10 gives "30乐币". Needs
                // attachment non-null here.
                tipText.setText("查看这" + attachment.getNum() + "张照片,需支付" + (attachment.getNum() * attachment.getPrice() + "乐币"));
            } else {
                tipText.setVisibility(View.GONE);
            }
            // The resend listener is rebuilt on each bind for this holder and the current message.
            alertIcon.setOnClickListener(new RedImageResendClickListener(this, item));
        }
        // Inside this lambda, this refers to the holder itself, which is what the check callback
        // receives.
        redIconView.setOnClickListener(v -> {
            if (attachment != null) {
                String orderId = attachment.getOrderId();
                // Price and count are read at tap time, so they come from whatever attachment is
                // bound when the user taps.
                int unitPrice = attachment.getPrice();
                int photoCount = attachment.getNum();
                HashMap<String, String> params = new HashMap<>();
                // An empty order id means the upload has not yet produced an order, so the user is
                // asked to wait instead.
                if (StringUtils.nullToEmpty(orderId).length() > 0) {
                    params.put("order_id", StringUtils.nullToEmpty(orderId));
                    PostFormBuilder builder = OkHttpUtils.post();
                    String baseUrl = ApiUrls.BASE_URL;
                    // Posts to Sm/chat/checkOrder; RedImageOrderCheckCallback gets the holder plus
                    // the order id, price and count.
                    InsetsMarginListener.buildPost(new StringBuilder(), "Sm/chat/checkOrder", builder, params)
                            .execute(new RedImageOrderCheckCallback(this, orderId, unitPrice, photoCount));
                } else {
                    ToastUtil.show(context, "上传中，请稍候");
                }
            }
        });
        // The delete callback is wired to the dialog's cancel button, not its confirm button.
        redIconView.setOnLongClickListener(v -> {
            DialogUtils.showSureCancel(context, "删除", null, new DialogUtils.ConfirmListener() {
                @Override
                public void sureListener() {

                }

                @Override
                public void cancelListener() {
                    // deleteListener is read when the button is pressed, not when the dialog
                    // opens.
                    deleteListener.onDelete();
                }
            });
            return true;
        });
    }

    /**
     * Sent rows use chat_from_bg and received rows chat_to_bg, the same pair the video holder
     * uses.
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
