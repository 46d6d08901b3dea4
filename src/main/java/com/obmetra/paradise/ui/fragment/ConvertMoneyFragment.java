/*
 * Shows the point balance and how much money it converts to, and opens IntroduceMoneyActivity to
 * cash out. loadWithdrawConfig posts to the withdraw-config endpoint, and IntegralConfigCallback
 * fills integralBean, convertedMoney and the two text views. The bean is then passed to the
 * activity, and the config is reloaded whenever an activity result comes back.
 */
package com.obmetra.paradise.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.integral.MyIntegralBean;
import com.obmetra.paradise.ui.activity.IntroduceMoneyActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

public class ConvertMoneyFragment extends Fragment implements View.OnClickListener{

    public Context context;

    public MyIntegralBean integralBean;

    public RelativeLayout moneyButton;
    public TextView integralText;
    public TextView toMoneyText;

    public int convertedMoney;

    public View rootView;
    public Intent intent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the Intent in onClick.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and cached; a recreated view reuses it without reloading the config.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_convert_money,null);
            RelativeLayout phoneRechargeButton = rootView.findViewById(R.id.rl_phone_money);
            moneyButton = rootView.findViewById(R.id.rl_money);

            integralText = rootView.findViewById(R.id.tv_integral_num);
            toMoneyText = rootView.findViewById(R.id.tv_to_money);

            moneyButton.setOnClickListener(this);
            loadWithdrawConfig();
        }
        return rootView;
    }


    /**
     * 加载提现配置
     */
    public void loadWithdrawConfig() {
        HashMap<String, String> params = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        // IntegralConfigCallback drops errors, so a failed load keeps the previous values.
        InsetsMarginListener.buildPostCall(new StringBuilder(), "Sm/Withdraw/getWithdrawConfig", builder, params).execute(new IntegralConfigCallback(ConvertMoneyFragment.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, including a cancelled activity.
        loadWithdrawConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_money:
                intent = new Intent(context, IntroduceMoneyActivity.class);
                // Passes whatever config last loaded; before the first response arrives, this is
                // null.
                intent.putExtra("my_introduce_bean",integralBean);
                startActivityForResult(intent,1);
                break;
        }

    }
}
