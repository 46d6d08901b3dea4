/*
 * Connects the app to the NIM login service. Creating the single instance registers a
 * UserStatusObserver for online-status changes. That observer then calls back into the static
 * helpers here: it logs in again with credentials built from the stored account and password, or
 * shows a message and logs the user out.
 */
package com.obmetra.paradise.helper;

import android.text.TextUtils;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.login_and_logout_control.LoginAndLogoutControl;
import com.obmetra.paradise.server.ServerApi;

public final class LoginManager {
   public static LoginManager instance;
   /**
    * Optional listener set from outside; when present, UserStatusObserver passes kick-out and
    * expired-login codes to it before logging out.
    */
   public Observer<StatusCode> statusObserver;

   public LoginManager() {
      // Registering in the constructor means status events start arriving as soon as getInstance
      // is first called.
      NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new UserStatusObserver(this), true);
   }

   public static LoginManager getInstance() {
      if (instance == null) {
         instance = new LoginManager();
      }

      return instance;
   }

   /**
    * Returns null when either the account or the stored password is empty, so callers can receive
    * a null LoginInfo.
    */
   public static LoginInfo buildLoginInfo() {
      if (!TextUtils.isEmpty(ServerApi.getAccount())) {
         String password = SpUtils.newInstance(MyApp.appInstance, "userInfo").getString("wy_password", "");
         if (!TextUtils.isEmpty(password)) {
            String account = ServerApi.getAccount();
            String pwd = SpUtils.newInstance(MyApp.appInstance, "userInfo").getString("wy_password", "");
            return new LoginInfo(account, pwd);
         }
      }

      return null;
   }

   /**
    * Forwards each login outcome to callback; when callback is null the outcome is dropped.
    */
   public static void login2(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
      NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback() {
         @Override
         public final void onException(Throwable throwable) {
            RequestCallback cb = callback;
            if (cb != null) {
               cb.onException(throwable);
            }

         }

         @Override
         public final void onFailed(int code) {
            RequestCallback cb = callback;
            if (cb != null) {
               cb.onFailed(code);
            }

         }

         @Override
         public final void onSuccess(Object p1) {
            LoginInfo info = (LoginInfo) p1;
            RequestCallback cb = callback;
            if (cb != null) {
               cb.onSuccess(info);
            }

         }
      });
   }

   /**
    * A null or empty message skips the toast and log line but still logs the user out.
    */
   public static void logout(String msg) {
      if (!StringUtils.isNullOrEmpty(msg)) {
         com.google.android.gms.common.internal.ToastHelper.show(msg);
         EDLog.i(LoginManager.class, msg);
      }

      LoginAndLogoutControl.LogoutUser(MyApp.appInstance);
   }
}
