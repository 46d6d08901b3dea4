/*
 * Handles the confirm button of a captcha dialog by reading the typed answer from the EditText and
 * handing it to the listener held by the CaptchaLoader. A non-empty answer is passed on and closes
 * the dialog. An empty one is passed on as "" and the dialog stays open with a toast.
 */
package app.chat.dialog;

import android.view.View;
import android.widget.EditText;

import com.jalnonix.utils.StringUtils;
import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.ui.activity.CaptchaVerifyCallback;

import dialog.BaseViewDialog;

public final class CaptchaConfirmListener implements View.OnClickListener {
        public final EditText input;
        public final BaseViewDialog dialog;
        public final CaptchaLoader owner;

        public CaptchaConfirmListener(CaptchaLoader loader, EditText editText, BaseViewDialog dialog) {
            this.owner = loader;
            this.input = editText;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            // When the loader has no listener set, the click does nothing at all, not even the
            // toast.
            if (this.owner.listener != null) {
                if (!StringUtils.isNullOrEmpty(this.input.getText().toString())) {
                    ((CaptchaVerifyCallback) this.owner.listener).onCaptchaResult(this.input.getText().toString());
                    this.dialog.dismiss();
                } else {
                    ((CaptchaVerifyCallback) this.owner.listener).onCaptchaResult("");
                    ToastHelper.show("请输入验证码");
                }
            }
        }
    }
