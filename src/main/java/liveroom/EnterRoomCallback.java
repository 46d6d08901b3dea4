/*
 * Wraps a caller's join-room callback: each outcome is logged first, failures and exceptions also
 * show a toast, and only then is the wrapped callback invoked. The context is used only for those
 * toasts.
 */
package liveroom;

import android.content.Context;

import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 加入房间
 */

public final class EnterRoomCallback implements AVChatCallback<AVChatData> {

    public final AVChatCallback<AVChatData> callback;
    public final Context context;

    public EnterRoomCallback(AVChatCallback<AVChatData> callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onSuccess(AVChatData avChatData) {
        // The argument must be non-null, because its chat id is read before it is forwarded.
        EDLog.i("进入房间：" + avChatData.getChatId());
        callback.onSuccess(avChatData);
    }

    @Override
    public final void onFailed(int code) {
        EDLog.e("进入房间失败： " + code);
        ToastUtil.show(context, "进入房间失败");
        callback.onFailed(code);
    }

    @Override
    public final void onException(Throwable throwable) {
        EDLog.e("进入房间错误： " + throwable.toString());
        ToastUtil.show(context, "进入房间错误");
        callback.onException(throwable);
    }
}
