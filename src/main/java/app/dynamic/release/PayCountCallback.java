/*
 * Acts on a Boolean check result during a release. TRUE makes the presenter submit; null or false
 * shows a fixed toast on the presenter's view and submits nothing.
 */
package app.dynamic.release;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import app.util.compat.Preconditions;

public final class PayCountCallback implements SimpleCallback<Boolean> {
    public final ReleaseDynamicPresenter owner;

    public PayCountCallback(ReleaseDynamicPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int finalResult, Boolean otherResult, int resultCode) {
        Boolean b = (Boolean) otherResult;
        ReleaseDynamicPresenter owner = this.owner;
        Preconditions.checkNotNullParameter(owner, "this$0");
        // Only otherResult is read; finalResult and resultCode do not affect the outcome.
        if (b == null || !b.booleanValue()) {
            owner.getView().showToast("\u4ed8\u8d39\u6b21\u6570\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
        } else {
            owner.submit();
        }
    }
}
