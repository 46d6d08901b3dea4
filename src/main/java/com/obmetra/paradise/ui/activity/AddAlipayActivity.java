/*
 * Lets the user enter or update Alipay withdrawal details. initView reads the MyIntegralBean
 * passed under "my_integral_bean" and prefills the fields from its saved Alipay info. The save
 * button validates account, name and phone in that order and stops with a toast at the first
 * failure. Valid input is serialized with Gson as an AliPayInfo and posted as withdraw_info with
 * type "2" to the updateCashInfo endpoint, and AddAlipayCallback handles the reply.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.pay.AliPayInfo;
import com.obmetra.paradise.bean.user.integral.MyIntegralBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import app.config.ApiUrls;

/**
 * 添加支付宝信息
 */
public class AddAlipayActivity extends BaseActivity implements View.OnClickListener {

	public EditText accountEdit;
	public EditText nameEdit;
	public EditText phoneEdit;
	public Button saveButton;
	public MyIntegralBean integralBean;

	@Override
	public final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_add_alipay, null);
	}

	@Override
	public final void beforeViewInit() {
		// saveButton is assigned in initView, so that method must run before this one.
		saveButton.setOnClickListener(this);
	}

	@Override
	public void initView(View mContentView) {
		// The caller must pass this bean, since both it and its cash info are dereferenced right
		// below.
		integralBean = getIntent().getParcelableExtra("my_integral_bean");

		accountEdit = (EditText) findViewById(R.id.et_alipay_num);
		nameEdit = (EditText) findViewById(R.id.et_alipay_name);
		EditText et_alipay_idcard = (EditText) findViewById(R.id.et_alipay_idcard);
		phoneEdit = (EditText) findViewById(R.id.et_alipay_phone);
		saveButton = (Button) findViewById(R.id.bt_save_ali);
		// 如果用户之前已经填写过，则显示出来。
		if(integralBean.getCashInfo().getAlipay() != null){
			accountEdit.setText(integralBean.getCashInfo().getAlipay().getAccount());
			nameEdit.setText(integralBean.getCashInfo().getAlipay().getName());
			phoneEdit.setText(integralBean.getCashInfo().getAlipay().getPhone());
		}
	}

	@Override
	public final void afterViewInit() {

	}

	@Override
	public final void setupTitleBar(ToolbarHolder titleHolder) {
		titleHolder.setVisibilities(true, true, false, true, false, false);
		titleHolder.setTitle("添加支付宝");
	}

	@Override
	public void onClick(View view) {
		if (view == saveButton) {
			AliPayInfo target = new AliPayInfo();
			if(TextUtils.isEmpty(accountEdit.getText().toString())){
				ToastHelper.show("请输入您的支付宝账号");
				return;
			}
			target.setAccount(accountEdit.getText().toString());
			if(TextUtils.isEmpty(nameEdit.getText().toString())){
				ToastHelper.show("请输入支付宝姓名");
				return;
			}
			target.setName(nameEdit.getText().toString());
			if(TextUtils.isEmpty(phoneEdit.getText().toString())){
				ToastHelper.show("请输入持卡人手机号");
				return;
			}else{
				// The phone is set on the target only after it passes StringUtils.isPhoneNumber,
				// so a malformed number sends no request at all.
				if(StringUtils.isPhoneNumber(phoneEdit.getText().toString())){
					target.setPhone(phoneEdit.getText().toString());
				}else{
					ToastHelper.show("请输入正确格式的手机号");
					return;
				}
			}

			HashMap<String, String> params = new HashMap<>();
			params.put("type", "2"); // 1 银行卡 2 支付宝
			// The whole AliPayInfo goes out as a single JSON string field next to type.
			params.put("withdraw_info", "" + new Gson().toJson(target));
			PostFormBuilder postBuilder = OkHttpUtils.post();
			String baseUrl = ApiUrls.baseUrl;
			// The callback is given the submitted AliPayInfo along with this activity.
			InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Withdraw/updateCashInfo", postBuilder, params)
					.execute(new AddAlipayCallback(this, this, target));
		}
	}
}
