/*
 * Handles the server reply to an order created for a red image or red video message. On success it
 * stores the returned order id in the attachment and sends the message. It reports back to the
 * job's callback with 0 for sent or -1 for failed, so the manager can move on, retry or give up.
 */
package com.obmetra.paradise.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.bean.CreateOrderBean;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class CreateOrderCallback extends Callback<BaseModel<CreateOrderBean>> {
   public final ChatMediaUploadManager.UploadJob job;
   public final IMMessage message;

   public CreateOrderCallback(ChatMediaUploadManager.UploadJob job, IMMessage message) {
      this.job = job;
      this.message = message;
   }

   @Override
   public final void onError(Call call, Exception e) {
      // Only a non-null exception is reported as a failure.
      if (e != null) {
         this.job.callback.onResult(0, this.job, -1);
      }
   }

   @Override
   public final void onResponse(BaseModel<CreateOrderBean> result) {
      BaseModel response = (BaseModel) result;
      // Success needs both code 200 and an empty message text; any other reply counts as a failure
      // and leads to a retry or giving up.
      if (response.getC() == 200 && TextUtils.isEmpty(response.getM())) {
         MsgAttachment attachment = this.message.getAttachment();
         if (attachment instanceof RedImageAttachMent) {
            ((RedImageAttachMent) attachment).setOrderId(((CreateOrderBean) response.getP()).getOrder_id());
         } else if (attachment instanceof RedVideoAttachment) {
            ((RedVideoAttachment) attachment).setOrderId(((CreateOrderBean) response.getP()).getOrder_id());
         }

         NIMClient.getService(MsgService.class).sendMessage(this.message, false);
         this.job.callback.onResult(0, this.job, 0);
      } else {
         this.job.callback.onResult(0, this.job, -1);
      }
   }
}
