/*
 * Processes the server's reply to a request to continue a paid call, and from it schedules the
 * next continue request, schedules a timeout, or hangs up at once. AVChatUI.callVersion is shared
 * as a retry counter: each error increments it and retries through continueChat, and a 200 reply
 * resets it to 1.
 */
package com.obmetra.paradise.chat.avchat;

import android.text.TextUtils;

import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.bean.AVContinueBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class AVContinueCallback extends Callback<BaseModel<AVContinueBean>> {

    public final AVChatUI chatUi;
    public final boolean hasTimeLimit;
    public final String chatId;

    public AVContinueCallback(AVChatUI chatUi, boolean hasTimeLimit, String chatId) {
        this.chatUi = chatUi;
        this.hasTimeLimit = hasTimeLimit;
        this.chatId = chatId;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        // After a success resets callVersion to 1, errors at 1, 2 and 3 each retry. The fourth
        // error in a row sees callVersion 4 and hangs up.
        if (e != null) {
            if (AVChatUI.callVersion > 3) {
                chatUi.hangUpCall();
            } else {
                AVChatUI.callVersion++;
                chatUi.continueChat(null, false);
            }
        }
    }

    @Override
    public void onResponse(BaseModel<AVContinueBean> response) {
        BaseModel model = (BaseModel) response;
        int code = model.getC();
        if (code == 200) {
            AVChatUI.callVersion = 1;
            if (TextUtils.isEmpty(model.getM())) {
                if (((AVContinueBean) model.getP()).getLife() > 0) {
                    if (hasTimeLimit && !TextUtils.isEmpty(chatId)) {
                        // The delay is life seconds minus chatState seconds. For example, life 60
                        // and chatState 10 give 50000 ms. A negative result makes the Handler run
                        // the task at once.
                        chatUi.handler.postDelayed(chatUi.continueTask, ((AVContinueBean) model.getP()).getLife() * 1000 - chatUi.chatState * 1000);
                    } else {
                        chatUi.handler.postDelayed(chatUi.continueTask, ((AVContinueBean) model.getP()).getLife() * 1000);

                    }
                } else {
                    // When life is zero or negative, a low-balance toast is shown and the call
                    // runs chatState more seconds before the timeout task fires.
                    com.google.android.gms.common.internal.ToastHelper.show("账户乐币不足请尽快充值");
                    chatUi.handler.postDelayed(chatUi.timeoutTask, chatUi.chatState * 1000);
                }
                //更新用户金币余额
                UserInfoBean userInfo = PUtilsImp.getUserInfo();
                if (userInfo != null) {
                    // Runs after both life branches and stores the new gold balance as a string.
                    userInfo.setGold(((AVContinueBean) model.getP()).getGold() + "");
                }
            } else {
                com.google.android.gms.common.internal.ToastHelper.show(model.getM());
                if (chatUi.chatState > 0) {
                    com.google.android.gms.common.internal.ToastHelper.show("账户乐币不足请尽快充值");
                    chatUi.handler.postDelayed(chatUi.timeoutTask, chatUi.chatState * 1000);
                } else {
                    chatUi.hangUpCall();
                }
            }
        } else {
            chatUi.hangUpCall();
        }
    }
}
