/*
 * Fills ConvertMoneyFragment from the withdraw-config reply: it stores the bean, shows the point
 * balance and computes how much money those points convert to. A null payload stops it before any
 * view is touched, and network errors are ignored.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.bean.user.integral.MyIntegralBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class IntegralConfigCallback extends Callback<BaseModel<MyIntegralBean>> {

    public final ConvertMoneyFragment fragment;

    public IntegralConfigCallback(ConvertMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<MyIntegralBean> response) {
        BaseModel model = (BaseModel) response;
        fragment.integralBean = (MyIntegralBean) model.getP();
        if (fragment.integralBean == null) {
            return;
        }
        fragment.integralText.setText(fragment.integralBean.getIntegral() + "");
        try {
            // Integer division: "300" points at 100 per unit gives 3. A non-numeric balance, a
            // missing ratio or a zero divisor lands in the catch and shows 0.
            fragment.convertedMoney = Integer.parseInt(fragment.integralBean.getIntegral()) / fragment.integralBean.getProportion().getToMoney().getIntegral();
        } catch (Exception e) {
            fragment.convertedMoney = 0;
        }
        fragment.toMoneyText.setText("积分可兑换" + fragment.convertedMoney);
    }
}
