/*
 * Handles the reply to the ticket payment request. A message in the reply closes the loading
 * dialog and shows that message in a confirm dialog whose confirm action opens recharge through
 * RechargeListener. A 200 code with no message goes on to the follow check with the returned join
 * bean. Any other code only closes the dialog.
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

//支付
class PayCallback extends Callback<BaseNBean<LiveJoinBean>> {
    public final LiveJoinController controller;
    public final LiveJoinModel model;

    public PayCallback(LiveJoinController controller, LiveJoinModel model) {
        this.controller = controller;
        this.model = model;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The toast and dismissal happen only when an exception object is supplied.
        if (e != null) {
            LiveJoinController controller = this.controller;
            ToastUtil.show(controller.context, "支付失败");
            controller.dismissLoading();
        }
    }

    @Override
    public void onResponse(BaseNBean<LiveJoinBean> response) {
        BaseNBean nBean = (BaseNBean) response;
        if (!TextUtils.isEmpty(nBean.getM())) {
            controller.dismissLoading();
            String msg = nBean.getM();
            DialogUtils.showCustomConfirm(controller.context, msg, "充值","取消", new RechargeListener(this));
        } else {
            if (nBean.getC() == 200) {
                LiveJoinBean bean = (LiveJoinBean) nBean.getP();
                LiveJoinController.checkFocusForEnter(controller, bean, model);
            } else {
                controller.dismissLoading();
            }
        }
    }
}
