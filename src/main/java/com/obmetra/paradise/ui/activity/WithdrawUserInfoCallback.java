/*
 * Checks a withdrawal request once the user's info arrives and then submits it. Verified users
 * must pick a withdrawal type and enter an amount within bounds. The amount and
 * activity.withdrawType are then posted to "Sm/Withdraw/exchangeToMoney", and
 * IntroduceMoneySubmitCallback handles the reply. Unverified users get a confirm dialog whose
 * confirm button opens video verification through VideoAuthDialogListener. A null user info does
 * nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import dialog.DialogUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

/** 提现获取用户信息结果回调处理 */
public final class WithdrawUserInfoCallback implements SimpleCallback {

    public final IntroduceMoneyActivity activity;

    public WithdrawUserInfoCallback(IntroduceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(@Nullable int flag, @Nullable Object obj, @Nullable int flag1) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        if (userInfoBean != null) {
            // nullToEmpty keeps a missing is_auth from failing the comparison. Only the exact
            // value "1" counts as verified.
            if (StringUtils.nullToEmpty(userInfoBean.getIs_auth()).equals("1")) {
                // At least one of the two type checkboxes must be ticked before the amount is
                // checked.
                if (!activity.firstTypeCheck.isChecked() && !activity.secondTypeCheck.isChecked()) {
                    com.google.android.gms.common.internal.ToastHelper.show("请选择提现类型");
                } else if (!TextUtils.isEmpty(activity.moneyInput.getText().toString())) {
                    // The amount is accepted when it lies between 100 and maxMoney, both ends
                    // included. For example, with maxMoney 500, an amount of 150 is submitted,
                    // while 50 or 600 shows the invalid-amount toast.
                    if (Integer.valueOf(activity.moneyInput.getText().toString()) > activity.maxMoney
                            || Integer.valueOf(activity.moneyInput.getText().toString()) < 100) {
                        com.google.android.gms.common.internal.ToastHelper.show("请输入正确的金额");
                    } else {
                        // 本次提现的金额
                        String money = activity.moneyInput.getText().toString();
                        // 网络请求参数
                        HashMap<String, String> params = new HashMap<>();
                        params.put("money", "" + money);
                        params.put("type", "" + activity.withdrawType);
                        PostFormBuilder builder = OkHttpUtils.post();
                        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Withdraw/exchangeToMoney", builder, params)
                                .execute(new IntroduceMoneySubmitCallback(activity));
                    }
                } else {
                    // An empty amount field shows the same toast as an amount out of bounds.
                    com.google.android.gms.common.internal.ToastHelper.show("请输入正确的金额");
                }
            } else {
                // 显示确认 取消按钮对话框
                DialogUtils.showCustomConfirm(
                        activity, "视频认证后可以提现", "去认证", "　取消", new VideoAuthDialogListener(this));
            }
        }
    }
}
