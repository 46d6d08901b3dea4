package passwordreset;

import android.text.TextUtils;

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

    /**
     * Set by onTracker and always cast to GlobalRetrievePasswordActivity, so only that activity
     * may be passed.
     */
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
        // An empty mail field stops here with the "enter phone or mail" toast.
        boolean isNullorEmpty = TextUtils.isEmpty(bean.getMail());
        if (isNullorEmpty) {
            ToastUtils.showToast((GlobalRetrievePasswordActivity)view, "请输入手机号或邮箱");
        } else {
            // This second check only passes a non-empty value, and it reads the same field, so the
            // format toast fires only if StringUtils treats some non-empty text as empty.
            isNullorEmpty = StringUtils.isNullOrEmpty(bean.getMail());
            if (isNullorEmpty) {
                ToastUtils.showToast((GlobalRetrievePasswordActivity)view, "账号格式错误");
            } else {
                ((GlobalRetrievePasswordActivity)view).goNext(bean);
            }
        }
    }
}
