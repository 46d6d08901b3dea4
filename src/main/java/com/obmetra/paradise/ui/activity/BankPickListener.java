/*
 * Reacts to a tap in AddBankActivity's bank list popup. It shows the chosen bank's icon and name
 * in the activity, then closes the popup. The tapped position i indexes the activity's bank info
 * list, so the popup's rows must be in that same order.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obmetra.paradise.bean.user.integral.MyIntegralBean;

import app.config.ApiUrls;

public final class BankPickListener implements AdapterView.OnItemClickListener {
    public final AddBankActivity activity;
    public final PopupWindow popupWindow;

    public BankPickListener(AddBankActivity addBankActivity, PopupWindow popupWindow) {
        this.activity = addBankActivity;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AddBankActivity addBankActivity = this.activity;
        // An empty icon path skips loading and leaves the previous icon in place. Otherwise the
        // path is turned into a full URL with ApiUrls.fullUrl and center-cropped into the icon
        // view by Glide.
        if (!TextUtils.isEmpty(((MyIntegralBean.BankInfoBean) addBankActivity.integralBean.getBankInfo().get(i)).getIcon())) {
            ((RequestBuilder) Glide.with((Context) addBankActivity.self).load(ApiUrls.fullUrl(((MyIntegralBean.BankInfoBean) addBankActivity.integralBean.getBankInfo().get(i)).getIcon())).centerCrop()).into(addBankActivity.bankIconView);
        }
        addBankActivity.bankNameView.setText(((MyIntegralBean.BankInfoBean) addBankActivity.integralBean.getBankInfo().get(i)).getName());
        // The popup is dismissed only after both views are updated.
        this.popupWindow.dismiss();
    }
}
