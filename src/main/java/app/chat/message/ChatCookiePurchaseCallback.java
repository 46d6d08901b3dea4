/*
 * Connects a purchase reply to the next send step of the chat panel's cookie flow. The panel
 * passes itself, the reward type and the cookie pair when it starts the purchase. This class
 * writes the returned gold into shared state and then starts the follow-up task. Network errors do
 * nothing, so the gold shown stays as it was.
 */
package app.chat.message;

import android.text.TextUtils;

import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.bean.SendCookieBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import com.google.android.gms.common.internal.ToastHelper;

/**
 * On success, updates gold everywhere, then queues CookieSendCallback with the same reward type
 * and cookie pair.
 */
class ChatCookiePurchaseCallback extends Callback<BaseModel<SendCookieBean>> {


    public final ChatBottomPanel chatRoom;
    /**
     * Named p in the constructor; stored unchanged and passed as the first argument to
     * CookieSendCallback.
     */
    public final int rewardType;
    public final String cookieKey;
    public final String cookieValue;

    public ChatCookiePurchaseCallback(ChatBottomPanel chatRoom, int p, String cookieKey, String cookieValue) {
        this.chatRoom = chatRoom;
        this.rewardType = p;
        this.cookieKey = cookieKey;
        this.cookieValue = cookieValue;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<SendCookieBean> response) {
        BaseModel<SendCookieBean> baseModel = response;
        // Responses other than 200 are ignored. A 200 with a non-empty message goes to ToastHelper.show, and
        // nothing further is sent.
        if(baseModel.getC()== 200){
            // An empty message marks success; only then is the payload read and the next step
            // started.
            if (TextUtils.isEmpty(baseModel.getM())) {
                // The cached user info may be missing; in that case only the two text views are
                // updated.
                UserInfoBean bean = PUtilsImp.getUserInfo();
                if(bean != null){
                    // The cached user info and both text views get the same gold value.
                    bean.setGold(String.valueOf(baseModel.getP().getGold()));
                }
                chatRoom.goldCountText.setText(String.valueOf(baseModel.getP().getGold()));
                chatRoom.goldText.setText(String.valueOf(baseModel.getP().getGold()));
                // luck and is_vip are passed on as ints, in that order, right after the reward
                // type.
                int isLucky = baseModel.getP().getLuck();
                int isVip = baseModel.getP().getIs_vip();
                String orderId = baseModel.getP().getOrderId();
                // The next step runs through ServerApi.runTask rather than directly inside this
                // reply; the "0" is a constant argument given to it.
                ServerApi.runTask(new CookieSendCallback(this.rewardType, isLucky, isVip, chatRoom, orderId, "0", cookieKey, cookieValue));
            } else {
                ToastHelper.show(baseModel.getM());
            }
        }
    }
}
