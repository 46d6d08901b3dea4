/*
 * Handles the server's reply to a chat-status request for a MessageFragment. On success it stores
 * the returned ChatStatusBean on the fragment. It shows the status menu when the request asked for
 * it and an anchor view exists, updates the status label, then calls the fragment's price-setting
 * check. Any failure only shows a network-error toast, and the stored status is left as it was.
 */
package com.obmetra.paradise.ui.fragment;

import android.view.View;
import android.widget.TextView;

import app.config.ApiUrls;

import com.obmetra.paradise.bean.message_session_list.ChatStatusBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ChatStatusCallback extends Callback<BaseModel<ChatStatusBean>> {
    public final MessageFragment owner;
    public final boolean refresh;
    public final View anchorView;

    public ChatStatusCallback(MessageFragment messageFragment, boolean z, View anchorView) {
        this.owner = messageFragment;
        this.refresh = z;
        this.anchorView = anchorView;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // The toast is shown only when an exception object is actually delivered; a null exception
        // produces no feedback.
        if (e != null) {
            com.google.android.gms.common.internal.ToastHelper.show("网络错误，稍后重试");
        }
    }

    @Override
    public final void onResponse(BaseModel<ChatStatusBean> obj) {
        BaseModel baseModel = (BaseModel) obj;
        int code = baseModel.getC();
        String apiHost = ApiUrls.apiHost;
        // Only code 200 counts as success; every other code falls through to the same toast used
        // for transport errors.
        if (code == 200) {
            ChatStatusBean chatStatusBean = (ChatStatusBean) baseModel.getP();
            MessageFragment messageFragment = this.owner;
            messageFragment.chatStatus = chatStatusBean;
            // The menu opens only if the request was made with refresh set and an anchor view was
            // supplied, so a background load updates data silently.
            if (this.refresh) {
                View view = this.anchorView;
                if (view != null) {
                    MessageFragment.showChatStatusMenu(messageFragment, view);
                }
            }
            TextView textView = messageFragment.chatStatusNameView;
            if (textView != null) {
                // im_switch arrives as a string and is parsed to an int to key into the status
                // map, e.g. "1" selects the label stored under key 1.
                textView.setText((CharSequence) messageFragment.chatStatus.getMap().get(Integer.parseInt(messageFragment.chatStatus.getIm_switch())));
            }
            // This runs after chatStatus is assigned, so the price check sees the freshly loaded
            // status.
            messageFragment.checkPriceSetting();
            return;
        }
        com.google.android.gms.common.internal.ToastHelper.show("网络错误，稍后重试");
    }
}
