/*
 * Handles the reply to the live join request. When the server grants access, it goes straight to
 * the follow check. When a ticket is required, it asks the user whether to pay. Messages, non-200
 * codes and empty payloads only dismiss the loading dialog.
 */
package app.live.join;

import android.text.TextUtils;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveJoinBean;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import dialog.DialogUtils;
import okhttp3.Call;

class JoinLiveCallback extends Callback<BaseNBean<LiveJoinBean>> {
    public final LiveJoinController controller;
    public final LiveJoinModel model;

    public JoinLiveCallback(LiveJoinController controller, LiveJoinModel model) {
        this.controller = controller;
        this.model = model;
    }

    @Override
    public void onError(Call call, Exception e) {
        LiveJoinController controller = this.controller;
        ToastUtil.show(controller.context, "加入直播失败");
        controller.dismissLoading();
    }

    @Override
    public void onResponse(BaseNBean<LiveJoinBean> response) {
        BaseNBean nBean = (BaseNBean) response;
        if (!TextUtils.isEmpty(nBean.getM())) {
            controller.dismissLoading();
            return;
        }
        if (nBean.getC() == 200) {
            if (nBean.getP() == null) {
                controller.dismissLoading();
                return;
            }
            LiveJoinBean bean = (LiveJoinBean) nBean.getP();
            if (bean.isResult()) { //是否有权限进入直播间
                LiveJoinController.checkFocusForEnter(controller, bean, model);
            } else {
                //花费票价进入
            String str_tic = bean.getTicket_price();
            int tic_pri = 0;
            try {
                // This first parse only validates the price. A null or non-numeric ticket price
                // dismisses the dialog and returns, so the second parse below cannot throw.
                Integer.parseInt(str_tic);
            } catch (NumberFormatException nfe) {
                controller.dismissLoading();
                return;
            }
            tic_pri =Integer.parseInt(bean.getTicket_price());

            // A positive price opens a confirm dialog that names the amount, for example 50 in the
            // prompt text, and PayConfirmListener handles the answer. A price of 0 needs no
            // payment and goes to the follow check like the granted case.
            if (tic_pri > 0) {
                String tic = "是否花费" + tic_pri + "乐币进入该场?";
                DialogUtils.showNonCancelableConfirm(controller.context, tic, "进房", new PayConfirmListener(this, bean), false);
            } else if (tic_pri == 0) {
                LiveJoinController.checkFocusForEnter(controller, bean, model);
            }
            }
        } else {
            controller.dismissLoading();
        }
    }
}
