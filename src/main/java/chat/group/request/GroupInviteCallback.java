/*
 * Handles the reply to the invite-to-existing-group request from GroupInvitePresenter.submit: it
 * dismisses loading, then either finishes the screen or shows a failure toast.
 */
package chat.group.request;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.chat.group.GroupPeopleInviteActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import okhttp3.Call;

class GroupInviteCallback extends Callback {
    public final GroupInvitePresenter presenter;

    public GroupInviteCallback(GroupInvitePresenter presenter) {
        super(false);
        this.presenter = presenter;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public void onError(Call call, Exception exc) {
        // A null exception leaves loading shown and shows no toast.
        if (exc != null) {
            ((GroupPeopleInviteActivity) this.presenter.view).dismissLoading();
            ToastHelper.show("失败");
        }
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public void onResponse(Object response) {
        BaseModel baseModel = (BaseModel) response;
        ((GroupPeopleInviteActivity) this.presenter.view).dismissLoading();
        // Success needs both code 200 and a null or empty message, so a 200 reply that carries any
        // message text falls through to the failure toast.
        if (200 == baseModel.getC() && StringUtils.isNullOrEmpty(baseModel.getM())) {
            ToastHelper.show("完成");
            ((GroupPeopleInviteActivity) this.presenter.view).finish();
            return;
        }
        ToastHelper.show("失败");
    }
}
