/*
 * Presenter for the account step of password retrieval. onTracker stores the view and labels the
 * screen for a mail address or phone number, and onRegister validates the entry before passing the
 * bean to the activity's goNext. The stored view is cast to GlobalRetrievePasswordActivity, so
 * onTracker must receive that activity before onRegister runs.
 */
package passwordreset;

import android.text.TextUtils;
import android.util.Patterns;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.user.RegisterBean;
import com.obmetra.paradise.ui.activity.login_and_register.GlobalRetrievePasswordActivity;
import com.obmetra.paradise.utils.ToastUtils;

import app.register.RegisterCallback;
import app.register.RetrieveView;

/**
 * 邮箱密码找回P
 */
public final class MailRetrievePresenter implements RegisterCallback {

    public RetrieveView view;

    @Override
    public final void onTracker(RetrieveView view) {
        this.view = view;
        if (null != view) {
            ((GlobalRetrievePasswordActivity)this.view).titleText.setText("密码找回");
        }
        if (null != view) {
            ((GlobalRetrievePasswordActivity)view).remindText.setText("邮箱或手机号码");
        }
        if (null != view) {
            ((GlobalRetrievePasswordActivity)view).inputField.setHint("请输入" + "邮箱或手机号码");
        }

    }

    @Override
    public final void onRegister(RegisterBean bean) {
        boolean isNullorEmpty = TextUtils.isEmpty(bean.getMail());
        if (isNullorEmpty) {
            ToastUtils.showToast((GlobalRetrievePasswordActivity)view, "请输入手机号或邮箱");
        } else {
            // This second check fires the format toast when the non-empty value is neither
            // a mail address nor a phone number.
            isNullorEmpty = !(Patterns.EMAIL_ADDRESS.matcher(bean.getMail()).matches()
                    || Patterns.PHONE.matcher(bean.getMail()).matches());
            if (isNullorEmpty) {
                ToastUtils.showToast((GlobalRetrievePasswordActivity)view, "账号格式错误");
            } else {
                ((GlobalRetrievePasswordActivity)view).goNext(bean);
            }
        }
    }
}
