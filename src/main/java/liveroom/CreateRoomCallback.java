/*
 * Wraps a caller's AVChatCallback for room creation: every result is forwarded to the wrapped
 * callback first and then logged, and failures other than code 417 also show a failure toast. The
 * setup model is read only for its room name in the log lines.
 */
package liveroom;

import android.content.Context;

import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.obmetra.paradise.bean.live.LiveSetupModel;

/**
 * 创建房间
 */
public final class CreateRoomCallback implements AVChatCallback<AVChatChannelInfo> {
    public final LiveSetupModel liveModel;
    public final AVChatCallback<AVChatChannelInfo> callback;
    public final Context context;

    public CreateRoomCallback(Context context, AVChatCallback<AVChatChannelInfo> callback, LiveSetupModel computermodel) {
        this.liveModel = computermodel;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onException(Throwable throwable) {
        callback.onException(throwable);
        EDLog.e("create room onException, throwable:" + throwable.getMessage());
    }

    @Override
    public final void onFailed(int code) {
        callback.onFailed(code);
        // Forwarding has already happened above, so the wrapped callback still sees a 417 as a
        // failure; for that code only the toast is skipped.
        if (code == 417) {
            EDLog.e("create room 417, enter room");
            EDLog.i("创建的房间名：" + liveModel.getRootName());
        } else {
            EDLog.e("create room failed, code:" + code);
            ToastUtil.show(context, "创建房间失败");
        }
    }

    @Override
    public final void onSuccess(AVChatChannelInfo avChatChannelInfo) {
        EDLog.i("创建的房间名：" + liveModel.getRootName());
        callback.onSuccess(avChatChannelInfo);
    }
}
