/*
 * Handles the follow-state query for the room's anchor and passes the result to the next step. A
 * message text, a code other than 200, or an empty payload only dismisses the loading dialog.
 * Otherwise the is_focus flag is handed to a user-info request. When PUtilsImp.getUserInfo returns
 * null, OpenRoomCallback runs first and then requests again for EnterRoomCallback. With a user
 * present, EnterRoomCallback is requested directly.
 */
package app.live.join;

import android.content.Context;
import android.text.TextUtils;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveJoinBean;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.bean.user.focus.GetFocuseBean;
import com.obmetra.paradise.contract.imp.UserInfoRequester;
import com.obmetra.paradise.server.PUtilsImp;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class FocusCheckCallback extends Callback<BaseNBean<GetFocuseBean>> {
    public final LiveJoinController controller;
    public final LiveJoinBean bean;
    public final LiveJoinModel model;

    public FocusCheckCallback(LiveJoinController controller, Context context, LiveJoinBean bean, LiveJoinModel model) {
        super(context);
        this.controller = controller;
        this.bean = bean;
        this.model = model;
    }

    @Override
    public void onError(Call call, Exception e) {
        LiveJoinController controller = this.controller;
        // Only a transport error shows a toast. Server-side rejections in onResponse close the
        // dialog silently.
        ToastUtil.show(controller.context, "判断关注关系失败");
        controller.dismissLoading();
    }

    @Override
    public void onResponse(BaseNBean<GetFocuseBean> response) {
        BaseNBean nBean = (BaseNBean) response;
        // A non-empty message counts as failure even with code 200, so this check has to come
        // before the code check or such replies would go on.
        if (!TextUtils.isEmpty(nBean.getM())) {
            controller.dismissLoading();
            return;
        }
        boolean flag = nBean.getC() == 200;
        if (flag) {
            if (nBean.getP() == null) {
                controller.dismissLoading();
                return;
            }
            UserInfoBean user = PUtilsImp.getUserInfo();
            if (user == null) {
                boolean isAttention = ((GetFocuseBean) nBean.getP()).is_focus();
                OpenRoomCallback requester = new OpenRoomCallback(bean, model, controller, isAttention);
                UserInfoRequester c = (UserInfoRequester) PUtilsImp.getUserContract();
                c.request(requester);
            } else {
                boolean isAttention = ((GetFocuseBean) nBean.getP()).is_focus();
                EnterRoomCallback callback = new EnterRoomCallback(bean, model, controller, isAttention);
                UserInfoRequester c = (UserInfoRequester) PUtilsImp.getUserContract();
                c.request(callback);
            }
        } else {
            controller.dismissLoading();
        }
    }
}
