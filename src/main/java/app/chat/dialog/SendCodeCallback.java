/*
 * Network callback for a send-code request. On a reply with code 200, it records the send time in
 * CountdownState and starts a one-second CountdownTask timer. Otherwise it shows the server's
 * message.
 */
package app.chat.dialog;

import com.jalnonix.utils.view_util.TimerHelper;
import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import loading.dialog.LoadingDialog;
import app.config.ApiUrls;
import okhttp3.Call;

class SendCodeCallback extends Callback {
        public final CountdownState state;

        public SendCodeCallback(CountdownState state, LoadingDialog loadingDialog) {
            // The loading dialog is handed to the base Callback.
            super(loadingDialog);
            this.state = state;
    }

    @Override
    public void onError(Call call, Exception e) {
        // An error with a null exception shows no toast.
        if (e != null) {
            ToastHelper.show("发送错误，请重试");
        }
    }

    @Override
     public void onResponse(Object obj) {
            BaseModel model = (BaseModel) obj;
            String host = ApiUrls.apiHost;
            if (model.getC() == 200) {
                state.lastSentTime = System.currentTimeMillis();
            ToastHelper.show("发送成功");

                state.finished = false;
               // A new TimerHelper is created on each successful send, with no delay and a 1000 ms
               // period, and is stored in state.
               state.timer = new TimerHelper(0L, 1000L);
                 state.timer.startTimer(new CountdownTask(state));
            } else {
                 ToastHelper.show(model.getM());
            }
        }
}
