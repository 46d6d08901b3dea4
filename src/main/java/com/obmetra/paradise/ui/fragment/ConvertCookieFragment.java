/*
 * Lets the user exchange points for gold. It loads the withdraw config, shows the point balance
 * and the most that can be exchanged, and posts the entered amount to the exchange endpoint.
 * ExchangeAmountWatcher restyles the submit button as the amount is typed. ExchangeCallback
 * reloads the config and resets the input after a successful exchange, so maxExchange, cookieInput
 * and submitButton are shared with both helpers.
 */
package com.obmetra.paradise.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.integral.MyIntegralBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.HashMap;

public class ConvertCookieFragment extends Fragment implements View.OnClickListener {
    public TextView integralText;
    public EditText cookieInput;
    public Button submitButton;
    public TextView allIntroduceView;

    /**
     * Value of maxExchange before any config arrives; ExchangeAmountWatcher compares against it.
     */
    public static final int DEFAULT_COOKIE = 0;
    /**
     * Whole number of exchange units the balance covers; it stays 0 until a config with a
     * non-empty integral arrives.
     */
    public int maxExchange;
    public MyIntegralBean integralBean;

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is built once and cached, so a recreated view reuses the same widgets and does
        // not reload the config.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_convert_cookie, null);
            integralText = rootView.findViewById(R.id.tv_integral_num);
            TextView convertableCookieText = rootView.findViewById(R.id.tv_integral_introduce);
            cookieInput = rootView.findViewById(R.id.et_cookie);
            submitButton = rootView.findViewById(R.id.bt_introduce);
            // When the input starts empty, the button starts with the inactive look until the
            // watcher sees text.
            if (TextUtils.isEmpty(cookieInput.getText().toString())) {
                submitButton.setBackgroundResource(R.drawable.bt_submit_no);
            }
            allIntroduceView = rootView.findViewById(R.id.tv_all_introduce);

            submitButton.setOnClickListener(this);
            cookieInput.addTextChangedListener(new ExchangeAmountWatcher(this));
            allIntroduceView.setOnClickListener(this);
            loadWithdrawConfig();
        }
        return rootView;
    }

    public void loadWithdrawConfig() {
        HashMap<String, String> params = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        // Posts an empty form. A failed request is ignored and leaves the balance, hint and
        // maxExchange as they were.
        InsetsMarginListener.buildPostCall(new StringBuilder(), "Sm/Withdraw/getWithdrawConfig", builder, params).execute(new Callback<BaseModel<MyIntegralBean>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseModel<MyIntegralBean> response) {
                BaseModel model = (BaseModel) response;
                integralBean = (MyIntegralBean) model.getP();
                if (integralBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(integralBean.getIntegral())) {
                    // Integer division truncates: a balance of "250" with 100 points per gold unit
                    // gives 2. With an empty balance, maxExchange keeps its old value.
                    maxExchange = Integer.valueOf(integralBean.getIntegral()) / integralBean.getProportion().getToGold().getIntegral();
                }
                integralText.setText(integralBean.getIntegral() + "");
                // The hint states the most that can be exchanged this time.
                cookieInput.setHint("本次最多可兑换" + maxExchange);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_introduce:
                // The fill-all link writes only a positive maximum, so with 0 the input is left
                // untouched.
                if (maxExchange > 0) {
                    cookieInput.setText(maxExchange + "");
                }
                break;
            case R.id.bt_introduce:
                String gold = cookieInput.getText().toString();
                // Only empty input is rejected here. Any other text is sent as typed in the gold
                // field, and ExchangeCallback reports the server's outcome.
                if (TextUtils.isEmpty(gold)) {
                    ToastHelper.show("请输入正确的乐币数");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("gold", gold + "");
                    PostFormBuilder builder = OkHttpUtils.post();
                    InsetsMarginListener.buildPostCall(new StringBuilder(), "Sm/Withdraw/exchangeToGold", builder, params).execute(new ExchangeCallback(ConvertCookieFragment.this));
                }
                break;
        }
    }

}
