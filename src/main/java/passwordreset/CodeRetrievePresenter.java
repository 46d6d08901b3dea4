/*
 * Presenter for the code step of password retrieval. onTracker stores the view and sets the
 * screen's title, label and hint. onRegister shows a toast when the code is empty and otherwise
 * passes the bean to the activity's goNext. The view must be a GlobalRetrievePasswordActivity, and
 * onTracker must run before onRegister, which casts the stored view.
 */
package passwordreset;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.user.RegisterBean;
import com.obmetra.paradise.ui.activity.login_and_register.GlobalRetrievePasswordActivity;
import com.obmetra.paradise.utils.ToastUtils;

import app.register.RegisterCallback;
import app.register.RetrieveView;

/**
 * 验证码密码找回P
 */
public final class CodeRetrievePresenter implements RegisterCallback {

    public RetrieveView view;

    @Override
    public final void onTracker(RetrieveView view) {
        this.view = view;
        if (null != view) {
            ((GlobalRetrievePasswordActivity)this.view).titleText.setText("密码找回");
        }
        if (null != view) {
            ((GlobalRetrievePasswordActivity)view).remindText.setText("验证码");
        }
        if (null != view) {
            ((GlobalRetrievePasswordActivity)view).inputField.setHint("请输入" +  "验证码");
        }

    }

    @Override
    public final void onRegister(RegisterBean bean) {
        if (StringUtils.isNullOrEmpty(bean.getCode())) {
            ToastUtils.showToast((GlobalRetrievePasswordActivity)view, "验证码不能为空");
        } else {
            ((GlobalRetrievePasswordActivity)view).goNext(bean);
        }
    }

}
