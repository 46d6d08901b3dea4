/*
 * Binds a paid (red) photo message and drives viewing it. bindMessage picks the bubble side and
 * sets needPay for incoming rows. It also reads the upload flag and the saved image URLs from the
 * message's local extension and shows the price tip. On tap, the receiver goes through
 * requestIsPaidRed, whose CheckRedPaidCallback sets paid and then fetches the photos or asks for
 * payment; the sender calls requestRedImage directly. requestRedImage loads the media list, tells
 * the sender about a first payment, and opens PreviewPhotoActivity.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import dialog.DialogUtils;
import app.bean.PaidMediaInfo;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包照片消息展示
 */
public final class RedImageViewHolder extends MessageViewHolder {

    public final ImageView redImageView;

    /**
     * The last RedImageAttachMent bound to this holder, read by the click handlers and by
     * ResendConfirmListener. It is replaced only when the current attachment has that type.
     */
    public RedImageAttachMent redImageAttachment;

    /**
     * Result of the latest paid check, written by CheckRedPaidCallback just before it calls
     * requestRedImage. It is false on a new holder.
     */
    public boolean paid;
    /**
     * True for incoming rows; it is reassigned on every bind.
     */
    public boolean needPay;

    /**
     * URLs parsed from the red_img local extension and passed to the upload manager on resend. It
     * stays null until such an entry is seen.
     */
    public List<String> redImageUrls = null;
    public final Context context;

    /**
     * This holder takes its Context explicitly because it needs one for dialogs, toasts and
     * starting the preview activity.
     */
    public RedImageViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        redImageView = (ImageView) rootView.findViewById(R.id.iv_sime_red);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_red_image;
    }

    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_from_bg;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_to_bg;
    }

    @Override
    public final void bindMessage(int position, MessageViewHolder holder, IMMessage message) {
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Receivers never see the upload progress or the resend icon; the extension check
            // below keeps both hidden for incoming rows.
            needPay = true;
            applyBubbleSide(true);

        } else {

            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            applyBubbleSide(false);
            // The progress bar starts visible on outgoing rows. It stays visible only when the
            // local extension has entries but no is_upload key, because an empty or null extension
            // hides it.
            progressBar.setVisibility(View.VISIBLE);
            needPay = false;
        }
        // The placeholder is reset on every bind; the actual photos are shown only in the preview
        // activity.
        redImageView.setImageResource(R.drawable.chat_p_image);
        if (message.getAttachment() != null) {
            if (message.getAttachment() instanceof RedImageAttachMent) {
                redImageAttachment = (RedImageAttachMent) message.getAttachment();
            }
            Map<String, Object> extension = message.getLocalExtension();
            if (extension != null && extension.size() != 0) {
                for (Map.Entry<String, Object> entry : extension.entrySet()) {
                    if (entry.getKey().equals("is_upload")) {
                        // is_upload must hold a Boolean, since unboxing a null or another type
                        // throws. When it is true on an outgoing row the alert icon appears for
                        // resending; when it is false both indicators are hidden.
                        if ((boolean) entry.getValue()) {
                            if (!needPay) {
                                alertIcon.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                alertIcon.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);

                            }

                        } else {
                            alertIcon.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);

                        }
                    } else if (entry.getKey().equals("red_img")) {
                        String value = (String) entry.getValue();
                        // red_img holds a JSON array of strings, for example ["a.jpg","b.jpg"]
                        // becomes a two-item list.
                        redImageUrls = (List<String>) GsonTools.getInstance().fromJson(value, new RedImageListTypeToken().getType());
                    }
                }
            } else {
                alertIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            if (needPay) {
                tipText.setVisibility(View.VISIBLE);
                // The tip quotes the total, for example 4 photos at price 10 shows 40.
                tipText.setText("查看这" + redImageAttachment.getNum() + "张照片,需支付" + (redImageAttachment.getPrice() * redImageAttachment.getNum()) + "乐币");
            } else {
                tipText.setVisibility(View.GONE);
            }
            alertIcon.setOnClickListener(new RedImageClickListener(this, message));
        }
        // A tap does nothing until a red-image attachment has been bound. The order id is used as
        // the media id and the session id as the group id.
        redImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redImageAttachment != null) {
                    if (message.getDirect() != MsgDirectionEnum.Out) {
                        //接收方，需要支付乐币
                        requestIsPaidRed(redImageAttachment.getOrderId(), message.getSessionId(), redImageAttachment.getPrice(), redImageAttachment.getNum());
                    } else {
                        //需要请求消息
                        requestRedImage(redImageAttachment.getOrderId(), message.getSessionId());
                    }


                }
            }
        });
        //删除消息
        redImageView.setOnLongClickListener(new View.OnLongClickListener() {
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
                // Returning true consumes the long press, so it does not also trigger the tap
                // handler.
                return true;
            }
        });

    }

    /**
     * score and num are only passed on to the callback, which uses them to build the pay prompt.
     */
    private void requestIsPaidRed(String mediaId, String targetId, int score, int num) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty order id is treated as an upload still in progress: a toast is shown and
        // no request is sent.
        if (StringUtils.nullToEmpty(mediaId).length() <= 0) {
            ToastUtil.show(context, "上传中，请稍候");

            return;
        }
        params.put("media_id", StringUtils.nullToEmpty(mediaId));
        String url = ApiUrls.getCheckRedUrl();
        OkHttpUtils.post().url(url).params(params).build().execute(new CheckRedPaidCallback(this, mediaId, targetId, score, num));
    }

    /**
     * @param mediaId  mediaid
     * @param targetId groupid
     */
    public final void requestRedImage(String mediaId, String targetId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("media_id", mediaId);
        paramsMap.put("group_id", targetId);
        String url = ApiUrls.getRedImageUrl();
        // The success path below needs both a result of 200 and an empty getM(). Any other result
        // only shows the getM() text as a toast when it is present.
        OkHttpUtils.post().url(url).params(paramsMap).build().execute(new Callback<BaseModel<List<PaidMediaInfo>>>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseModel<List<PaidMediaInfo>> response) {
                BaseModel model = response;
                if (!TextUtils.isEmpty(model.getM())) {
                    ToastHelper.show(model.getM());
                }
                String host = ApiUrls.apiHost;
                if (model.getC() == 200) {
                    if (TextUtils.isEmpty(model.getM())) {
                        // paid is set by CheckRedPaidCallback. When it is false on the receiving
                        // side, this request was the payment, so the sender is told their photos were viewed.
                        if (!paid && needPay) {
                            //之前未付费时，通知发送方照片已被付费查看
                            CheckRedAttachment customAttachment = new CheckRedAttachment();
                            customAttachment.setTo(redImageAttachment.getFrom());
                            customAttachment.setFrom(ServerApi.getAccountId());
                            customAttachment.setType(106);
                            customAttachment.setNum(redImageAttachment.getNum());
                            customAttachment.setPrice(redImageAttachment.getPrice());
                            customAttachment.setText("付费照片已付费查看");
                            IMMessage checkPaidMsg = MessageBuilder.createCustomMessage(redImageAttachment.getFrom(), SessionTypeEnum.P2P, "对方查看了你的红包照片", customAttachment);
                            NIMClient.getService(MsgService.class).sendMessage(checkPaidMsg, false);
                        }
                        // The list is built as an ArrayList because the intent extra below casts
                        // it to ArrayList<String>.
                        List<String> imagePaths = new ArrayList<>();
                        // Only the first PaidMediaInfo in the response is used. Each of its URLs is
                        // expanded to a full media URL.
                        for (int i = 0; i < ((PaidMediaInfo) ((List) model.getP()).get(0)).getUrls().size(); i++) {
                            imagePaths.add(ApiUrls.getMediaUrl((String) ((PaidMediaInfo) ((List) model.getP()).get(0)).getUrls().get(i)));
                        }
                        Intent intent = new Intent(context, PreviewPhotoActivity.class);
                        // The full URLs are passed under the select_list_photo key.
                        intent.putStringArrayListExtra("select_list_photo", (ArrayList<String>) imagePaths);
                        context.startActivity(intent);
                    } else {
                        ToastHelper.show(model.getM());
                    }
                }
            }
        });
        // This runs as soon as the request is queued, not in the callback, so the time label hides
        // even before any response arrives.
        timeText.setVisibility(View.GONE);

    }
}
