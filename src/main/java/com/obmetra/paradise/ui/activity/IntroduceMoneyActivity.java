/*
 * Reads the points data passed as my_introduce_bean, works out the top amount from the points and
 * their exchange rate, and shows the bound accounts. The two check boxes act as one choice that
 * sets withdrawType. Tapping an account row opens AddAlipayActivity or AddBankActivity, and their
 * results update that row's text. Submit does no checks here: it only starts ServerApi.request
 * with a WithdrawUserInfoCallback that holds this screen and its fields.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.integral.MyIntegralBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;

/**
 * 积分提现: withdraws points as money to the bound Alipay account (type 2) or bank card (type 1).
 * The points screen opens it with its withdraw config ("my_introduce_bean"); the amount and the
 * user's video verification are checked by WithdrawUserInfoCallback, result 123 means submitted.
 */
public class IntroduceMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for adding an account, used by onActivityResult to tell the two results apart.
     * They differ from the withdrawType values: the Alipay account is request 1 but type 2.
     */
    public static final int REQUEST_ALIPAY = 1;
    public static final int REQUEST_BANK = 2;

    public MyIntegralBean integralBean;
    /** The most money the points allow (whole units). */
    public int maxMoney;
    /** 2 Alipay, 1 bank card; 0 none picked. */
    public int withdrawType;
    public EditText moneyInput;
    public CheckBox firstTypeCheck;
    public CheckBox secondTypeCheck;
    public TextView alipayText;
    public TextView bankText;
    public Button submitButton;

    @Override
    public void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, false, false);
        holder.setTitle("积分提现");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_introduce_money, null);
    }

    @Override
    public void initView(View view) {
        integralBean = getIntent().getParcelableExtra("my_introduce_bean");
        moneyInput = view.findViewById(R.id.et_money);
        firstTypeCheck = view.findViewById(R.id.cb_alipay);
        secondTypeCheck = view.findViewById(R.id.cb_bank);
        alipayText = view.findViewById(R.id.tv_alipay_account);
        bankText = view.findViewById(R.id.tv_bank_account);
        submitButton = view.findViewById(R.id.bt_submit_money);
        TextView maxText = view.findViewById(R.id.tv_introduce_max);
        if (integralBean != null) {
            try {
                // Whole units come from integer division of the point total by the points worth
                // one unit of money; for example, 2550 points at 100 per unit gives 25. A
                // non-numeric total, a missing rate or a zero rate throws, which leaves the top at
                // 0.
                maxMoney = Integer.parseInt(integralBean.getIntegral()) / integralBean.getProportion().getToMoney().getIntegral();
            } catch (Exception e) {
                maxMoney = 0;
            }
            MyIntegralBean.CashInfoBean cash = integralBean.getCashInfo();
            if (cash != null && cash.getAlipay() != null) {
                alipayText.setText(cash.getAlipay().getAccount());
            }
            if (cash != null && cash.getBank() != null) {
                bankText.setText(cash.getBank().getBankname() + " " + cash.getBank().getCardnumber());
            }
        }
        // Without the bean, the screen still shows 0 as the top.
        maxText.setText("本次最多可提现" + maxMoney + "元");
        moneyInput.setHint("最低提现100元");
        firstTypeCheck.setOnClickListener(this);
        secondTypeCheck.setOnClickListener(this);
        alipayText.setOnClickListener(this);
        bankText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checking one box unticks the other, and the type follows the box just tapped: ticked
        // gives its type and unticked gives 0, so unticking both leaves no type.
        if (id == R.id.cb_alipay) {
            secondTypeCheck.setChecked(false);
            withdrawType = firstTypeCheck.isChecked() ? 2 : 0;
        } else if (id == R.id.cb_bank) {
            firstTypeCheck.setChecked(false);
            withdrawType = secondTypeCheck.isChecked() ? 1 : 0;
        } else if (id == R.id.tv_alipay_account) {
            // The points bean is passed on under a different key, my_integral_bean.
            startActivityForResult(new Intent(this, AddAlipayActivity.class).putExtra("my_integral_bean", integralBean), REQUEST_ALIPAY);
        } else if (id == R.id.tv_bank_account) {
            startActivityForResult(new Intent(this, AddBankActivity.class).putExtra("my_integral_bean", integralBean), REQUEST_BANK);
        } else if (id == R.id.bt_submit_money) {
            ServerApi.request(new WithdrawUserInfoCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned account or card number replaces only the row's text; integralBean's cash info
        // stays as it was.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_ALIPAY) {
            alipayText.setText(data.getStringExtra("ALIPAY_ACCOUNT"));
        } else if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_BANK) {
            bankText.setText(data.getStringExtra("bank_idcard_num"));
        }
    }
}
