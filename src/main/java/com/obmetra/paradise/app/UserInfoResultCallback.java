package com.obmetra.paradise.app;

import androidx.media3.exoplayer.v0_2;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class UserInfoResultCallback implements SimpleCallback<UserInfoBean> {

  public final MyApp.ResultListener callback;

  public UserInfoResultCallback(v0_2 callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(int code, UserInfoBean bean, int status) {

    if (0 == status) {
      if (callback != null)
          ((v0_2) callback).a(null);
    }else {
      if (callback != null)
          ((v0_2) callback).a("请求数据错误，请重试");
    }
  }
}
