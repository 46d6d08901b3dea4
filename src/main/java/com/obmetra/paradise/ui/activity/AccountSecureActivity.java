/*
 * Account security screen with a single row for changing the password. A tap on that row reads the
 * stored registration type, and only reg_type "1" opens a full-screen password popup. That popup
 * is wired to close, dismiss and check handlers, and the check handler receives the password
 * field. Every other value, including a missing one, only shows a toast.
 */
package com.obmetra.paradise.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;

public class AccountSecureActivity extends BaseActivity implements View.OnClickListener {

	public RelativeLayout updatePwdLayout;

	public PopupWindow updatePwdPopup;//密码框弹框

	@Override
	public final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_account_secure, null);
	}

	@Override
	public final void beforeViewInit() {
		// Needs initView to have run first, since updatePwdLayout is assigned there and would
		// otherwise still be null.
		updatePwdLayout.setOnClickListener(this);
	}

	@Override
	public void initView(View mContentView) {
		updatePwdLayout = (RelativeLayout)findViewById(R.id.rl_update_pwd);
	}

	@Override
	public final void afterViewInit() {

	}

	@Override
	public final void setupTitleBar(ToolbarHolder titleHolder) {
		titleHolder.setVisibilities(true, true, false, true, false, false);
		titleHolder.setTitle("账号安全");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_update_pwd:
				String regType = SpUtils.newInstance(this, "userInfo").getString("reg_type", "");
				if(!TextUtils.isEmpty(regType) && regType.equals("1")){
					View menuView = View.inflate(this, R.layout.update_user_pwd, null);
					// -1 is MATCH_PARENT for both width and height; true makes the popup focusable
					// so the EditText inside can take keyboard input.
					updatePwdPopup = new PopupWindow(menuView, -1, -1, true);
					updatePwdPopup.setOutsideTouchable(true);
					updatePwdPopup.setBackgroundDrawable(new BitmapDrawable());
					// Resizes the popup when the soft keyboard opens, keeping the password field
					// and buttons reachable.
					updatePwdPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					updatePwdPopup.showAsDropDown(v);
					RelativeLayout rl_check_pwd = (RelativeLayout)menuView.findViewById(R.id.rl_check_pwd);
					rl_check_pwd.setOnClickListener(new AccountSecureCloseClick(this));
					Button bt_cancel = (Button)menuView.findViewById(R.id.bt_cancel);
					bt_cancel.setOnClickListener(new AccountSecureDismissClick(this));
					Button btn_check_update = (Button)menuView.findViewById(R.id.bt_ok);
					EditText et_update_pwd = (EditText)menuView.findViewById(R.id.et_update_pwd);
					// The check listener gets the EditText itself rather than its text, so it
					// reads whatever was typed at the moment of the tap.
					btn_check_update.setOnClickListener(new CheckPasswordClickListener(this,et_update_pwd));
				}else {
					ToastHelper.show("第三方登录无须修改密码哦");
				}
				break;
		}
	}

}
