/*
 * Handles the HTTP reply to a room background change and, on success, broadcasts the new
 * background URL to the chat room. A non-empty message in the reply is shown as a toast and
 * nothing is sent. Otherwise the chat message is built only when the code is 200, the result flag
 * is true, and both the live setup and the URL are set.
 */
package com.obmetra.paradise.server.live_service;

import android.text.TextUtils;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;
import liveroom.LiveChatHelper;
import okhttp3.Call;

class SendBackgroundChatCallback extends Callback {
        public final LiveController owner;
        public final String backgroundUrl;

        public SendBackgroundChatCallback(LiveController owner,String backgroundUrl){
            super();

            this.owner = owner;
            this.backgroundUrl =backgroundUrl;
        }

        @Override
        public void onError(Call call, Exception e){
        }

        @Override
        public void onResponse(Object response){
            // The raw response is cast to BaseNBean and its payload is later cast to
            // LiveResultBean, so any other response type throws ClassCastException.
            BaseNBean bean = (BaseNBean)response;
            if(TextUtils.isEmpty(bean.getM())) {
                if (bean.getC() == ((int) 200) && ((LiveResultBean) bean.getP()).isResult() && (this.owner.liveSetup != null) && (this.backgroundUrl != null)) {
                    LiveChatModel msg = new LiveChatModel();
                    msg.setMediaType(this.owner.liveSetup.getRoomLiveType());
                    msg.setType(((int) 4));
                    msg.getData().setBackGroundUrl(this.backgroundUrl);
                    LiveChatHelper.sendChatRoomMessage(this.owner.liveSetup, msg, null);
                }
            }else {
            ToastUtil.show(this.owner.context,bean.getM());
          }
        }
    }
