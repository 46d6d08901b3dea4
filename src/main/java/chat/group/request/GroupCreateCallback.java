/*
 * Handles the server reply to the group-create request sent by GroupInvitePresenter.submit: it
 * ends the invite screen's loading state, and on success it shows a toast and closes the screen.
 */
package chat.group.request;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.chat.group.GroupPeopleInviteActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import okhttp3.Call;
import app.recharge.RechargePrompt;

class GroupCreateCallback extends Callback {
    public final GroupInvitePresenter presenter;

    public GroupCreateCallback(GroupInvitePresenter presenter) {
        super(false);
        this.presenter = presenter;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public void onError(Call call, Exception exc) {
        // Loading is dismissed only when an exception object is passed, and no message is shown on
        // error.
        if (exc != null) {
            ((GroupPeopleInviteActivity) this.presenter.view).dismissLoading();
        }
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public void onResponse(Object response) {
        BaseModel baseModel = (BaseModel) response;
        ((GroupPeopleInviteActivity) this.presenter.view).dismissLoading();
        // Code 200 alone counts as success here; the message field is not checked.
        if (200 == baseModel.getC()) {
            ToastHelper.show("创建成功，请刷新页面！");
            ((GroupPeopleInviteActivity) this.presenter.view).finish();
        }
        // This runs for every reply, success or not, and gets the whole model and the activity.
        RechargePrompt.showPrompt(baseModel, (GroupPeopleInviteActivity) this.presenter.view);
    }
}
