/*
 * Adapts a user-info SimpleCallback to MainSetupCallback.onUserInfoResult. Status 0 passes null,
 * and any other status passes a fixed error message; code and bean are not read. A null callback
 * makes the result a no-op.
 */
package com.obmetra.paradise.app;

import androidx.media3.exoplayer.MainSetupCallback;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class UserInfoResultCallback implements SimpleCallback<UserInfoBean> {

  public final MyApp.ResultListener callback;

  public UserInfoResultCallback(MainSetupCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(int code, UserInfoBean bean, int status) {

    if (0 == status) {
      if (callback != null)
          ((MainSetupCallback) callback).onUserInfoResult(null);
    }else {
      if (callback != null)
          ((MainSetupCallback) callback).onUserInfoResult("请求数据错误，请重试");
    }
  }
}
