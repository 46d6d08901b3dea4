/*
 * Handles the server reply to addPayMedia for a paid image or video message and reports back to
 * the task's queue callback. Success needs code 200 and an empty message text; then the order id
 * from the payload goes onto the attachment, the message is sent and 0 is reported. Any other
 * reply, or a request error, reports -1, which makes the queue retry the task.
 */
package com.obmetra.paradise.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.group.model.GroupPayMediaBean;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class PayMediaCallback extends Callback<BaseModel<GroupPayMediaBean>> {
    public final MediaUploadQueue.MediaUploadTask task;
    public final IMMessage message;

    public PayMediaCallback(MediaUploadQueue.MediaUploadTask task, IMMessage message) {
        super();
        this.task = task;
        this.message = message;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Only a non-null exception reports failure; a null one reports nothing.
        if (e != null) {
            task.callback.onResult(0, task, -1);
        }
    }

    @Override
    public void onResponse(BaseModel<GroupPayMediaBean> response) {
        int code = response.getC();
        String msg = response.getM();
        // Code 200 with a non-empty message still counts as a failure.
        if (code == 200) {
            if (TextUtils.isEmpty(msg)) {
                IMMessage imMessage = message;
                MsgAttachment imageAttachment = imMessage.getAttachment();
                if (imageAttachment instanceof RedImageAttachMent) {
                    RedImageAttachMent imageAttachment1 = (RedImageAttachMent) imageAttachment;
                    // The order id is set on the attachment before sending.
                    imageAttachment1.setOrderId(((GroupPayMediaBean) response.getP()).getOrder_id());
                } else if (imageAttachment instanceof RedVideoAttachment) {
                    RedVideoAttachment imageAttachment1 = (RedVideoAttachment) imageAttachment;
                    imageAttachment1.setOrderId(((GroupPayMediaBean) response.getP()).getOrder_id());
                }
                NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
                // Reporting 0 lets onResult remove the task and start the next one.
                task.callback.onResult(0, task, 0);
            } else {
                task.callback.onResult(0, task, -1);
            }
        } else {
            task.callback.onResult(0, task, -1);
        }
    }
}
