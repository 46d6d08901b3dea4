/*
 * Binds a paid-video message into its row and runs the viewing flow. Binding sets the row's side
 * by direction, reads the message's local extension for the upload flag and the JSON list of video
 * paths, and shows the total price on incoming messages. Tapping the icon on an outgoing message
 * goes straight to requestPlayVideo; on an incoming one it first asks the server for the pay
 * status through VideoPayCheckCallback, which either plays at once or asks for payment through
 * VideoPayConfirmListener. The fields paid, incoming and redAttachment are shared by these
 * callbacks, and a bind overwrites incoming and redAttachment.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import dialog.DialogUtils;
import com.google.android.gms.common.internal.ToastHelper;
import app.config.ApiUrls;
import app.bean.PaidMediaInfo;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RedVideoViewHolder extends MessageViewHolder {

    public final ImageView redIcon;
    public final Context context;
    /**
     * Paths parsed from the red_img local extension; the resend listener queues these for upload
     * again.
     */
    public List<String> redImageUrls;
    /**
     * Direction of the last bound message; requestPlayVideo reads it to decide whether to notify
     * the sender.
     */
    public boolean incoming;
    public RedVideoAttachment redAttachment;
    /**
     * Set by VideoPayCheckCallback from the server's pay-status result before playback is
     * requested; outgoing taps skip that check and leave it unchanged.
     */
    public boolean paid;

    public RedVideoViewHolder(Context context, View root) {
        super(root);
        this.context = context;
        redIcon = rootView.findViewById(R.id.iv_sime_red);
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
    public final void bindMessage(final int i, final MessageViewHolder messageViewHolder, final IMMessage message) {
        if (message.getDirect() == MsgDirectionEnum.In) {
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
        ImageView imageView = redIcon;
        // The icon is reset to a fixed placeholder drawable on every bind; no video frame is
        // loaded here.
        imageView.setImageResource(R.drawable.chat_p_video);
        if (message.getAttachment() != null) {
            // The cast has no type check, so this holder must only be bound to messages whose
            // attachment is a RedVideoAttachment.
            redAttachment = (RedVideoAttachment) message.getAttachment();
            Map<String, Object> map = message.getLocalExtension();
            if (map == null || map.size() == 0) {
                alertIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                // Keys other than is_upload and red_img are ignored. is_upload must hold a Boolean
                // and red_img a JSON string, or the casts throw ClassCastException.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getKey().equals("is_upload")) {
                        boolean isUpload = (boolean) entry.getValue();
                        // Only an outgoing message flagged as upload shows the retry alert.
                        if (isUpload && !incoming) {
                            alertIcon.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            alertIcon.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    } else if (entry.getKey().equals("red_img")) {
                        String redImgs = (String) entry.getValue();
                        redImageUrls = GsonTools.getInstance().fromJson(redImgs, new RedVideoTypeToken().getType());
                    }
                }
            }
            if (incoming) {
                tipText.setVisibility(View.VISIBLE);
                // The total is count times unit price, so for example 3 videos at 10 each reads
                // 30.
                tipText.setText("查看这" + redAttachment.getNum() + "部视频" + ",需支付" + redAttachment.getNum() * redAttachment.getPrice() + "乐币");
            } else {
                tipText.setVisibility(View.GONE);
            }
            // The listener is set for incoming rows too, but there the icon is hidden, so it only
            // fires for outgoing ones.
            alertIcon.setOnClickListener(new RedVideoResendClickListener(this, message));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a bind has found an attachment.
                if (redAttachment != null) {
                    if (message.getDirect() == MsgDirectionEnum.Out) {
                        // The sender views their own video without a pay check. The media id is
                        // the attachment's order id, with null turned into an empty string.
                        requestPlayVideo(StringUtils.nullToEmpty(redAttachment.getOrderId()), message.getSessionId());
                    } else {
                        String mediaId = StringUtils.nullToEmpty(redAttachment.getOrderId());
                        String groupId = message.getSessionId();
                        int price = redAttachment.getPrice();
                        int videoCount = redAttachment.getNum();
                        Map<String, String> params = new HashMap<>();
                        params.put("media_id", mediaId);
                        // Only media_id is posted. The group id, price and count travel inside the
                        // callback for the follow-up request and the payment prompt.
                        OkHttpUtils
                                .post()
                                .url(ApiUrls.getVideoPayStatusUrl())
                                .params(params)
                                .build()
                                .execute(new VideoPayCheckCallback(RedVideoViewHolder.this, mediaId, groupId, price, videoCount));
                    }
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DialogUtils.showSureCancel(context, "删除", null, new DialogUtils.ConfirmListener() {
                    @Override
                    public void sureListener() {

                    }

                    @Override
                    public void cancelListener() {
                        deleteListener.onDelete();
                    }
                });
                return true;
            }
        });
    }

    /**
     * Fetches the playable urls for a media id within a group and opens the player on the first
     * one, first sending a viewed notice to the sender when the conditions below allow it. It is
     * called from the outgoing tap, from VideoPayCheckCallback when the media is already paid, and
     * from VideoPayConfirmListener after the user agrees to pay.
     */
    public final void requestPlayVideo(String orderId, String groupId) {
        Map<String, String> params2 = new HashMap<>();
        params2.put("media_id", orderId);
        params2.put("group_id", groupId);
        OkHttpUtils
                .post()
                .url(ApiUrls.getVideoDetailUrl())
                .params(params2)
                .build()
                .execute(new Callback<BaseModel<List<PaidMediaInfo>>>() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseModel<List<PaidMediaInfo>> response) {
                        final BaseModel callback = response;
                        // A non-empty server message is shown as a toast and ends the call, even
                        // with code 200, so playback goes on only for a 200 with an empty message.
                        if (!TextUtils.isEmpty(callback.getM())) {
                            ToastHelper.show(callback.getM());
                            return;
                        }
                        // Any code other than 200 that comes without a message ends silently.
                        if (callback.getC() == 200) {
                            if (TextUtils.isEmpty(callback.getM())) {
                                // The "viewed" notice goes to the original sender only for an
                                // incoming video whose last pay check did not report the media as
                                // already paid, so a repeat viewing sends no duplicate notice.
                                if (!paid && incoming) {
                                    CheckRedAttachment attachment = new CheckRedAttachment();
                                    attachment.setTo(redAttachment.getFrom());
                                    attachment.setFrom(ServerApi.getAccount());
                                    // Type 106, the count, the price and the fixed text make up
                                    // the custom notice, which is sent as a P2P message to the
                                    // video's sender.
                                    attachment.setType(106);
                                    attachment.setNum(redAttachment.getNum());
                                    attachment.setPrice(redAttachment.getPrice());
                                    attachment.setText("付费视频已付费查看");
                                    IMMessage msg = MessageBuilder.createCustomMessage(redAttachment.getFrom(), SessionTypeEnum.P2P, "对方查看了你的红包视频", attachment);
                                    NIMClient.getService(MsgService.class).sendMessage(msg, false);
                                }
                                List<String> list = new ArrayList<>();
                                // Every url of the first returned entry is expanded to a full
                                // address, but only the first one is handed to the player. An
                                // empty result list or url list throws IndexOutOfBoundsException
                                // here.
                                for (int i = 0; i < ((List<PaidMediaInfo>) callback.getP()).get(0).getUrls().size(); i++) {
                                    list.add(ApiUrls.getFullUrl(((List<PaidMediaInfo>) callback.getP()).get(0).getUrls().get(i)));
                                }
                                Intent intent = new Intent(context, PlayVideoActivity.class);
                                intent.putExtra("video_file_path", list.get(0));
                                context.startActivity(intent);
                            } else {
                                ToastHelper.show(callback.getM());
                            }
                        }
                    }
                });
    }
}
