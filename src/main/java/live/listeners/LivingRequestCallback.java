/*
 * Reports the result of the request it is given to: success does nothing, a failure shows a toast
 * with the code appended in parentheses, and an exception shows the toast without a code and
 * prints its stack trace.
 */
package live.listeners;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.ui.activity.live.LivingActivity;

public final class LivingRequestCallback implements RequestCallback<Void> {
    public final LivingActivity activity;

    public LivingRequestCallback(LivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Void temp) {
    }

    @Override
    public final void onFailed(int code) {
        String messageObj = "更新直播间信息失败（" + code + "）";
        com.google.android.gms.common.internal.ToastHelper.show(messageObj);
    }

    @Override
    public void onException(Throwable throwable) {
        com.google.android.gms.common.internal.ToastHelper.show("更新直播间信息失败");
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
