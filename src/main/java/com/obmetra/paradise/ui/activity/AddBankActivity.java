/*
 * Lets the user enter or update bank-card withdrawal details, prefilled from the MyIntegralBean
 * passed under "my_integral_bean". A tap on the choose-bank icon opens a popup listing that bean's
 * bank entries through BankListAdapter, and item taps go to BankPickListener. The save button
 * checks bank name, card number, holder name and phone in that order and stops with a toast at the
 * first failure. It then posts the AddBankInfo as Gson JSON with type "1" to the updateCashInfo
 * endpoint, and AddBankCallback handles the reply.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.integral.AddBankInfo;
import com.obmetra.paradise.bean.user.integral.MyIntegralBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import app.config.ApiUrls;

/**
 * 添加银行账户
 */
public class AddBankActivity extends BaseActivity implements View.OnClickListener {

	public ImageView bankIconView;
	public TextView bankNameView;
	public EditText bankNumEdit;
	public EditText holderNameEdit;
	public EditText phoneEdit;
	public Button saveButton;
	/**
	 * Same object as this; the adapter uses it as the Context for inflating rows and for Glide, so
	 * it must be set before the adapter is built.
	 */
	public AddBankActivity self;
	public ImageView chooseBankView;
	/**
	 * Supplies both the prefilled cash info and the bank list shown in the picker; it is read from
	 * the intent in initView.
	 */
	public MyIntegralBean integralBean;

	@Override
	public final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_add_bank, null);
	}

	@Override
	public final void beforeViewInit() {
		// Both views are assigned in initView, so that method has to run before this one.
		chooseBankView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void initView(View mContentView) {
		TextView tv_choose_bank_text = (TextView) findViewById(R.id.tv_choose_bank_text);
		bankIconView = (ImageView) findViewById(R.id.iv_bank_icon);
		bankNameView = (TextView) findViewById(R.id.tv_bank_name);
		chooseBankView = (ImageView)findViewById(R.id.iv_choose_bank);
		bankNumEdit = (EditText) findViewById(R.id.et_bank_num);
		holderNameEdit = (EditText) findViewById(R.id.et_bank_person);
		EditText et_bank_idcard = (EditText) findViewById(R.id.et_bank_idcard);
		phoneEdit = (EditText) findViewById(R.id.et_bank_phone);
		integralBean = getIntent().getParcelableExtra("my_integral_bean");
		saveButton = (Button) findViewById(R.id.bt_save_bank);
		self = this;

		// 如果用户之前已经填写过，则显示出来。
		if(integralBean.getCashInfo().getBank() != null){
			bankNameView.setText(integralBean.getCashInfo().getBank().getBankname());
			bankNumEdit.setText(integralBean.getCashInfo().getBank().getCardnumber());
			holderNameEdit.setText(integralBean.getCashInfo().getBank().getHoldername());
			phoneEdit.setText(integralBean.getCashInfo().getBank().getPhone());
		}
	}

	@Override
	public final void afterViewInit() {

	}

	@Override
	public final void setupTitleBar(ToolbarHolder titleHolder) {
		titleHolder.setVisibilities(true, true, false, true, false, false);
		titleHolder.setTitle("添加银行卡");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_save_bank:
				AddBankInfo target = new AddBankInfo();
				// The bank name comes from a label the user cannot type into, so it stays empty
				// until something sets that label, such as the prefill above.
				if(TextUtils.isEmpty(bankNameView.getText().toString())){
					ToastHelper.show("请选择您的银行名称");
					return;
				}
				target.setBankname(bankNameView.getText().toString());
				if(TextUtils.isEmpty(bankNumEdit.getText().toString())){
					ToastHelper.show("请输入您的银行卡号");
					return;
				}
				target.setCardnumber(bankNumEdit.getText().toString());
				if(TextUtils.isEmpty(holderNameEdit.getText().toString())){
					ToastHelper.show("请输入持卡人姓名");
					return;
				}
				target.setHoldername(holderNameEdit.getText().toString());
				if(TextUtils.isEmpty(phoneEdit.getText().toString())){
					ToastHelper.show("请输入持卡人手机号");
					return;
				}else{
					if(StringUtils.isPhoneNumber(phoneEdit.getText().toString())){
						target.setPhone(phoneEdit.getText().toString());
					}else{
						ToastHelper.show("请输入正确格式的手机号");
						return;
					}
				}

				HashMap<String, String> params = new HashMap<>();
				params.put("type", "1"); // 1 银行卡 2 支付宝
				params.put("withdraw_info", "" + new Gson().toJson(target));
				PostFormBuilder postBuilder = OkHttpUtils.post();
				String baseUrl = ApiUrls.baseUrl;
				InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Withdraw/updateCashInfo", postBuilder, params)
						.execute(new AddBankCallback(this, target));
				break;

			case R.id.iv_choose_bank:
				View menuView = View.inflate(this, R.layout.bank_pop, null);
				// The popup size is read from MyApp fields, with the height being the difference
				// of two of them.
				PopupWindow bankPopupMenu = new PopupWindow(
						menuView,
						MyApp.retryCount,
						MyApp.requestCode - MyApp.pollInterval);
				bankPopupMenu.showAsDropDown(getWindow().getDecorView());
				RelativeLayout rl_bank_pop = (RelativeLayout) menuView.findViewById(R.id.rl_bank_pop);
				// The outer layout's listener and the item listener both receive this same popup
				// instance.
				rl_bank_pop.setOnClickListener(new DismissPopupListener(bankPopupMenu));

				ListView listview = (ListView) menuView.findViewById(R.id.listview);
				listview.setAdapter(new BankListAdapter());
				listview.setOnItemClickListener(new BankPickListener(this, bankPopupMenu));
				break;
		}
	}

	/**
	 * Lists integralBean's bank entries, and every call re-reads getBankInfo(), so that list must
	 * not be null when the picker opens.
	 */
	public final class BankListAdapter extends BaseAdapter {
		@Override
		public final int getCount() {
			return integralBean.getBankInfo().size();
		}

		@Override
		public final Object getItem(int position) {
			return integralBean.getBankInfo().get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Positions serve as ids, since the adapter has no stable ids of its own.
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holdr;
			View root;
			// A new row is inflated only when no recycled view is offered; its three child views
			// are cached in a ViewHolder tag so recycled rows skip findViewById.
			if (convertView == null) {
				holdr = new ViewHolder();
				root = View.inflate(self, R.layout.bank_pop_item, null);
				holdr.bankIcon = (ImageView) root.findViewById(R.id.iv_bank_icon);
				holdr.bankName = (TextView) root.findViewById(R.id.tv_bank_name);
				holdr.checkIcon = (ImageView) root.findViewById(R.id.iv_check_bank);
				root.setTag(holdr);
			} else {
				root = convertView;
				holdr = (ViewHolder) root.getTag();
			}

			// Rows whose icon string is empty skip the Glide load; otherwise the icon string goes
			// through ApiUrls.resolveUrl before loading.
			if(!TextUtils.isEmpty(integralBean.getBankInfo().get(position).getIcon())){
				Glide.with((Context) self).load(ApiUrls.resolveUrl(integralBean.getBankInfo().get(position).getIcon())).into(holdr.bankIcon);
			}
			holdr.bankName.setText(integralBean.getBankInfo().get(position).getName());
			// The check mark is hidden on every row, so no bank appears selected in the list.
			holdr.checkIcon.setVisibility(View.GONE);

			return root;
		}

		public final class ViewHolder {
			public ImageView bankIcon;
			public TextView bankName;
			public ImageView checkIcon;
		}
	}
}
