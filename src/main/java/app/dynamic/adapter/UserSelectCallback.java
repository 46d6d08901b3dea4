/*
 * Receives the id of a chosen user, looks that user up in the transmitted dynamic's user
 * collection and hands the user to the presenter's view to report the moment.
 */
package app.dynamic.adapter;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.square.CircleSquareBean;

import app.dynamic.release.MomentActionPresenter;

public final class UserSelectCallback implements SimpleCallback {
    public final TransmitDynamicHolder holder;

    public UserSelectCallback(TransmitDynamicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int requestCode, Object data, int error) {
        // data must be a String; requestCode and error are not read.
        final String userId = (String) data;
        // The cast throws ClassCastException unless the holder's presenter is a
        // MomentActionPresenter.
        MomentActionPresenter presenter = (MomentActionPresenter) holder.presenter;
        CircleSquareBean.UserBean target = holder.dynamicBean.getUsers().get(userId);
        presenter.view.reportMoment(target);
    }
}
