/*
 * Handles the server reply to a request to hide the user's location for EditUserInfoActivity. A
 * network error, or a 200 reply with no payload, shows a failure toast. A 200 reply whose result
 * is true switches the icon, sets hidePlace and saves the flag in per-user preferences.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class HideLocationCallback extends Callback<BaseModel<ResultBean>> {
    public final EditUserInfoActivity activity;

    public HideLocationCallback(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onError(okhttp3.Call call, Exception exc) {
        // The locationPermissions read has no effect on the toast that follows.
        String[] strArr = EditUserInfoActivity.locationPermissions;
        EditUserInfoActivity editUserInfoActivity = this.activity;
        editUserInfoActivity.getClass();
        ToastUtil.show(editUserInfoActivity, "隐藏地理位置信息失败");
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onResponse(BaseModel<ResultBean> obj) {
        BaseModel baseModel = (BaseModel) obj;
        // Any non-empty message, or any code other than 200, ends here with no toast and no
        // change.
        if (!TextUtils.isEmpty(baseModel.getM()) || baseModel.getC() != 200) {
            return;
        }
        if (baseModel.getP() == null) {
            EditUserInfoActivity editUserInfoActivity = this.activity;
            String[] strArr = EditUserInfoActivity.locationPermissions;
            editUserInfoActivity.getClass();
            ToastUtil.show(editUserInfoActivity, "隐藏地理位置信息失败");
            return;
        }
        // A false result leaves the icon, the field and the stored flag as they were.
        if (((ResultBean) baseModel.getP()).isResult()) {
            EditUserInfoActivity editUserInfoActivity2 = this.activity;
            editUserInfoActivity2.hidePlaceIcon.setImageResource(R.drawable.hidegeographiclocation);
            editUserInfoActivity2.hidePlace = true;
            // The key joins a fixed prefix with the current user id, so each user on the device
            // keeps a separate flag in the preferences file named by getSpName.
            SpUtils.newInstance(MyApp.appInstance, ServerApi.getSpName()).putBoolean("sp_customnotify_hide_place".concat(ServerApi.getUserId()), editUserInfoActivity2.hidePlace);
        }
    }
}
