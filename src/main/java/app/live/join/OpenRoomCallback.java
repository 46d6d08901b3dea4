/*
 * Runs when no user info was available at the follow check. It gets the result of a first
 * user-info request and, on success, requests user info again with an EnterRoomCallback that
 * carries the same join bean, model and follow state. A non-zero status shows a toast and
 * dismisses the loading dialog.
 */
package app.live.join;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveJoinBean;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.contract.imp.UserInfoRequester;
import com.obmetra.paradise.server.PUtilsImp;

public final class OpenRoomCallback implements SimpleCallback {
    public final LiveJoinController controller;
    public final LiveJoinBean bean;
    public final boolean isFocus;
    public final LiveJoinModel model;

    public OpenRoomCallback(LiveJoinBean bean, LiveJoinModel model, LiveJoinController controller, boolean isAttention) {
        this.controller = controller;
        this.bean = bean;
        isFocus = isAttention;
        this.model = model;
    }

    @Override
    public void onResult(int responseCode, Object data, int statusCode) {
        UserInfoBean userInfo = (UserInfoBean) data;
        LiveJoinController controller = this.controller;
        if (statusCode != 0) {
            ToastUtil.show(controller.context, "开启失败请重试");
            controller.dismissLoading();
            return;
        }
        // The dialog stays open on success so it still covers the second request, which
        // EnterRoomCallback closes.
        EnterRoomCallback f = new EnterRoomCallback(bean, model, controller, isFocus);
        UserInfoRequester c = (UserInfoRequester) PUtilsImp.getUserContract();
        c .request(f);
    }
}
