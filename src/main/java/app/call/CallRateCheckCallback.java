/*
 * Compares the current user's gold with the target's per-minute price and, if the balance
 * suffices, posts the call-initiation request whose reply CallInitCallback handles. The call type
 * and context come from the invite callback, reached through the permission callback.
 */
package app.call;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.ProcastInfoModel;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;

/**
 * 获取所需金币
 */
public final class CallRateCheckCallback implements SimpleCallback {
    public final CallPermissionCallback callerHolder;
    public final ProcastInfoModel targetModel;

    public CallRateCheckCallback(CallPermissionCallback callerHolder, ProcastInfoModel targetModel2) {
        this.callerHolder = callerHolder;
        this.targetModel = targetModel2;
    }

    /**
     * obj is the current user's info; null means the fetch failed. Both gold and price are strings
     * parsed with Integer.parseInt, so non-numeric values throw. For example, gold 30 against a
     * voice price of 50 gives the low-balance toast, while gold 50 passes because the test is
     * strictly less-than.
     */
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int i2) {
        UserInfoBean me = (UserInfoBean) obj;
        if (me == null) {
            ToastHelper.show("网络错误，请重试");
        } else if (this.callerHolder.callback.callType == 1 && Integer.parseInt(me.getGold()) < Integer.parseInt(this.targetModel.getCallVoice())) {
            ToastHelper.show("余额不足");
        } else if (this.callerHolder.callback.callType == 2 && Integer.parseInt(me.getGold()) < Integer.parseInt(this.targetModel.getCallVideo())) {
            ToastHelper.show("余额不足");
        } else {
            ProcastInfoModel targetModel2 = this.targetModel;
            UserDetailInfo info = new UserDetailInfo();
            info.setNickName(targetModel2.getNickname());
            info.setUserAvatar(targetModel2.getAvatar());
            info.setToUserid(targetModel2.getUserId());
            CallLauncher.CallInviteCallback caller = this.callerHolder.callback;
            // Only callType 2 counts as video, so any value other than 1 or 2 skips both balance
            // checks and starts an audio call.
            boolean video = caller.callType == 2;
            Context context = caller.context;
            Map<String, String> params = new HashMap<>();
            params.put("target_uid", "" + info.getToUserid());
            // The type parameter uses 0 for video and 1 for audio, unlike the 2/1 media codes that
            // CallInitCallback sends to requestAvChat.
            if (video) {
                params.put("type", "0");
            } else {
                params.put("type", "1");
            }
            OkHttpUtils.post().url(ApiUrls.getCallUrl()).params(params).build().execute(new CallInitCallback(context, info, context, video));
        }
    }
}
