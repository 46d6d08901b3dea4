/*
 * Handles the server reply to a background change. A non-empty server message is shown as a toast.
 * Otherwise a successful result sends the new background URL to the chat room as a type 4 chat
 * message.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.text.TextUtils;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import liveroom.LiveChatHelper;
import okhttp3.Call;

class BackgroundUrlCallback extends Callback<BaseNBean<LiveResultBean>> {
    public final NewLiveService service;
    public final String backgroundUrl;


    public BackgroundUrlCallback(NewLiveService this$0, String str) {
        super();
        service = this$0;
        backgroundUrl = str;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseNBean<LiveResultBean> response) {
        // The message text takes priority: when it is present, nothing is sent, even if the code
        // is 200 and the result is true.
        if (!TextUtils.isEmpty(response.getM())) {
            ToastUtil.show(service.context, response.getM());
        } else if (response.getC() == 200 && response.getP().isResult() && service.setupModel != null && backgroundUrl != null) {
            LiveChatModel chatModel = new LiveChatModel();
            // The media type is copied from the current setup model, so the chat message carries
            // the room's live type.
            chatModel.setMediaType(service.setupModel.getRoomLiveType());
            chatModel.setType(4);
            chatModel.getData().setBackGroundUrl(backgroundUrl);
            LiveChatHelper.sendChatRoomMessage(service.setupModel, chatModel, null);
        }
    }
}
