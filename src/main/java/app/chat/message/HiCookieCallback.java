/*
 * Handles the server reply to a say-hi cookie purchase for the chat room. On a successful reply it
 * saves the returned pass as the target's signature and updates the stored and displayed gold
 * balance. It then starts a CookieRequestCallback task with the position and the returned hi id.
 * onError ignores failed calls.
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

import signature.SignatureManager;

/*
 * HI
 */
class HiCookieCallback extends Callback<BaseModel<SendCookieBean>> {

	public final ChatBottomPanel chatRoom;
    public final int position;

    public HiCookieCallback(ChatBottomPanel chatRoom, int position) {
        this.chatRoom = chatRoom;
        this.position = position;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<SendCookieBean> response) {
        BaseModel<SendCookieBean> baseModel = (BaseModel<SendCookieBean>) response;
        // Non-200 responses are ignored. A 200 with a message goes to ToastHelper.show, and nothing further
        // is sent.
        if (baseModel.getC() == 200) {
            if (TextUtils.isEmpty(baseModel.getM())) {                
                 // pass saved
                SignatureManager.Holder.INSTANCE.saveSignature(chatRoom.targetUid,baseModel.getP().getPass());
                UserInfoBean bean = PUtilsImp.getUserInfo();
                // The cached user info may be absent; in that case only the views are updated.
                if (bean != null) {
                    bean.setGold(String.valueOf(baseModel.getP().getGold()));
                }
				// Only goldCountText is checked, yet goldText is set in the same branch, so the
				// two views must exist together.
				if (chatRoom.goldCountText != null) {
                    chatRoom.goldCountText.setText(String.valueOf(baseModel.getP().getGold()));
                    chatRoom.goldText.setText(String.valueOf(baseModel.getP().getGold()));
                }
                String hiId = baseModel.getP().getHi_id();
                // position and hiId are passed on unchanged to the follow-up request.
                ServerApi.runTask(new CookieRequestCallback(position,chatRoom,hiId));
            }else{
                ToastHelper.show(baseModel.getM());
            }
        }
    }
}
