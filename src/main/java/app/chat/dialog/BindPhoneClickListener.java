/*
 * Handles the three buttons of a phone-binding dialog, told apart by view id. Cancel stops the
 * countdown timer held in the shared CountdownState, dismisses the dialog and reports false to the
 * callback. Confirm posts the phone number and code to the bind endpoint; only a 200 reply whose
 * result flag is true stops the timer, dismisses and reports true. Send-code posts the number to
 * the SMS endpoint, but only while owner.finished is true. DialogDismissListener clears the same
 * CountdownState when the dialog closes.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jalnonix.utils.view_util.TimerHelper;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import loading.dialog.LoadingDialog;
import okhttp3.Call;
import dialog.BaseViewDialog;

public final class BindPhoneClickListener implements View.OnClickListener {
    /**
     * Countdown state shared with SendCodeCallback and DialogDismissListener; each path that
     * closes the dialog here cancels its timer and sets it to null first.
     */
    public final CountdownState owner;
    public final BaseViewDialog dialog;
    public final SimpleCallback callback;
    public final Context context;
    public final EditText phoneInput;
    public final EditText codeInput;

    public BindPhoneClickListener(CountdownState owner, BaseViewDialog dialog, SimpleCallback callback, Context context, EditText phoneInput, EditText codeInput) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public final void onClick(View v) {
        CountdownState owner = this.owner;
        final BaseViewDialog dialog = this.dialog;
        final SimpleCallback callback = this.callback;
        final Context context = this.context;
        final EditText phoneInput = this.phoneInput;
        final EditText codeInput = this.codeInput;

        // These are separate ifs rather than else-ifs, but a view has a single id, so at most one
        // branch runs per click.
        if (v.getId() == R.id.tv_hint_cancel) {
            TimerHelper timer = owner.timer;
            // The timer is cancelled and then nulled, so later checks on owner.timer see that no
            // countdown is running.
            if (timer != null) {
                timer.cancle();
                owner.timer = null;
            }
            dialog.dismiss();
            Boolean falseValue = Boolean.FALSE;
            // The callback always gets onResult(0, flag, 0); FALSE here means the dialog was
            // closed without binding.
            callback.onResult(0, falseValue, 0);
        }

        if (v.getId() == R.id.tv_hint_sure) {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            PostFormBuilder postBuilder = OkHttpUtils.post();
            String path = "sm/user/bindNumber";

            StringBuilder urlBuilder = new StringBuilder();
            String apiHost = ApiUrls.apiHost;
            // The bind URL is built by BaseUrlHelper.withBaseUrl from the path and the builder.
            // Both form fields carry the raw input text, with no trimming and no check for empty
            // values.
            android.support.v4.media.BaseUrlHelper.withBaseUrl(urlBuilder, path, postBuilder)
                    .addParams("number", phoneInput.getText().toString())
                    .addParams("code", codeInput.getText().toString())
                    .build()
                    .execute(new Callback<BaseModel<ResultBean>>(loadingDialog) {
                @Override
                public final void onError(Call call, Exception e) {
                    // A toast appears only when an exception is supplied; a null exception leaves
                    // the error silent.
                    if (e != null) {
                        com.google.android.gms.common.internal.ToastHelper.show("网络错误");
                    }
                }

                @Override
                public final void onResponse(BaseModel<ResultBean> response) {
                    BaseModel model = (BaseModel) response;

                    String apiHost = ApiUrls.apiHost;
                    // A 200 code means only that the request was handled. The payload's result
                    // flag then decides whether the code was accepted. Any other code shows the
                    // server's own message from getM().
                    if (model.getC() == 200) {
                        if (((ResultBean) model.p).isResult()) {
                            CountdownState owner = BindPhoneClickListener.this.owner;
                            TimerHelper timer = owner.timer;
                            if (timer != null) {
                                timer.cancle();
                                owner.timer = null;
                            }
                            BindPhoneClickListener.this.dialog.dismiss();
                            Boolean trueValue = Boolean.TRUE;
                            BindPhoneClickListener.this.callback.onResult(0, trueValue, 0);
                            com.google.android.gms.common.internal.ToastHelper.show("绑定成功");
                        } else {
                            com.google.android.gms.common.internal.ToastHelper.show("验证失败");
                        }
                    } else {
                        com.google.android.gms.common.internal.ToastHelper.show(model.getM());
                    }
                }
            });
        }

        if (v.getId() == R.id.sendCode) {
            boolean isFinished = owner.finished;
            // A new code may be requested only while owner.finished is true; otherwise a toast
            // says the code was already sent, and no request is made.
            if (isFinished) {
                String phoneNumber = phoneInput.getText().toString();
                LoadingDialog loadingDialog = new LoadingDialog(context);
                PostFormBuilder postBuilder = OkHttpUtils.post();
                String apiHost = ApiUrls.apiHost;
                String path = "sm/user/sendSms";

                // Unlike the bind request, this URL is the plain concatenation of getApiUrl() and
                // the path. SendCodeCallback receives the shared owner and the loading dialog.
                String apiUrl = ApiUrls.getApiUrl();
                postBuilder.url(apiUrl + path)
                        .addParams("number", phoneNumber)
                        .build()
                        .execute(new SendCodeCallback(owner, loadingDialog));
            } else {
                com.google.android.gms.common.internal.ToastHelper.show("已经发送");
            }
        }
    }
}
