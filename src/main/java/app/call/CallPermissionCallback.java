/*
 * Runs when the price dialog reports a choice. It blocks calling oneself and otherwise starts the
 * balance check, keeping a link to the invite callback so later steps can read the call type and
 * context.
 */
package app.call;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.ProcastInfoModel;
import com.obmetra.paradise.server.ServerApi;

import app.call.CallLauncher.CallInviteCallback;
import live.spectator.ResultCallback;

public final class CallPermissionCallback implements ResultCallback<ProcastInfoModel> {
    public final CallInviteCallback callback;

    public CallPermissionCallback(CallInviteCallback callback2) {
        this.callback = callback2;
    }

    public final void onResult(Object data, boolean success) {
        ProcastInfoModel model = (ProcastInfoModel) data;
        // A false success flag ends the flow silently, and a null target id is compared as empty.
        if (success) {
            if (StringUtils.nullToEmpty(model.getUserId()).equals(ServerApi.getCurrentUserId())) {
                ToastHelper.show("无法拨打自己的视频/语音");
            } else {
                ServerApi.request(new CallRateCheckCallback(this, model));
            }
        }
    }
}
