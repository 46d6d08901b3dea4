/*
 * Handles the result of MainActivity's resource request. A nonzero status in i2 shows a
 * retry/cancel dialog wired to ExitConfirmListener. A zero status goes on to request user info
 * through the contract provider, with results passed through UserInfoResultCallback to a
 * MainSetupCallback built for the activity.
 */
package com.obmetra.paradise.ui.activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.app.UserInfoResultCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.contract.imp.UserInfoRequester;
import com.obmetra.paradise.server.PUtilsImp;

import app.intimate.module.ContractProvider;
import dialog.DialogUtils;

public final class MainRequestCallback implements SimpleCallback {
    public final MainActivity activity;

    public MainRequestCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.jalnonix.utils.view_util.helper.SimpleCallback
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int i2) {
        ResourcesBean resourcesBean = (ResourcesBean) obj;
        MainActivity activity = this.activity;
        // Success is decided by i2, not by i.
        if (i2 != 0) {
            // The dialog listener is given this callback, so a retry can reach back to the
            // activity.
            DialogUtils.showCustomConfirm(activity, "请求错误，请重试", "重试", "取消", new ExitConfirmListener(this));
        } else {
            int code = MainActivity.REQUEST_CODE;
            activity.getClass();
            MyApp app = MyApp.firstInstance;
            androidx.media3.exoplayer.MainSetupCallback callback = new androidx.media3.exoplayer.MainSetupCallback(activity, 2);
            app.getClass();
            // The provider is cast to UserInfoRequester below, so it must implement that interface
            // or a ClassCastException is thrown.
            ContractProvider provider = PUtilsImp.getContractProvider();
            UserInfoResultCallback resultCallback = new UserInfoResultCallback(callback);
            ((UserInfoRequester) provider).request(resultCallback);
        }
    }
}
