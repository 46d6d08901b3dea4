/*
 * Reacts to the online-status changes that LoginManager registers it for. A kick-out always logs
 * the user out. Without an outside listener it also deletes stored dynamic info and sets the
 * dynamic notify state to 1. LOGINED refreshes recent contacts and fetches user info. UNLOGIN and
 * codes that won't log in by themselves start a new login from stored credentials, while PWD_ERROR
 * and INVALID, outside that group, log the user out as expired.
 */
package com.obmetra.paradise.helper;

import android.util.Log;

import com.jalnonix.utils.SpUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dbbean.DynamicInfoBean;
import com.obmetra.paradise.contract.imp.ContactsRequestCallback;
import com.obmetra.paradise.contract.imp.RecentContactManager;
import com.obmetra.paradise.server.ServerApi;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public final class UserStatusObserver implements Observer, Serializable {
   public final LoginManager manager;

   public UserStatusObserver(LoginManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onEvent(Object p1) {
      StatusCode code = (StatusCode) p1;
      LoginManager manager = this.manager;
      // With an outside listener the local cleanup is skipped; only the listener call and the
      // logout run.
      if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
         Observer<StatusCode> statusObserver = manager.statusObserver;
         if (statusObserver != null) {
            statusObserver.onEvent(code);
            LoginManager.logout("账号在其他设备登录");
         } else {
            LoginManager.logout("账号在其他设备登录");
            DataSupport.deleteAll(DynamicInfoBean.class);
            SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").putInt("sp_customnotify_dynamic_state", 1);
         }
      } else {
         StatusCode logined = StatusCode.LOGINED;
         if (code == logined) {
            RecentContactManager recentContactManager = ServerApi.getRecentContactManager();
            NIMClient.getService(MsgService.class).queryRecentContacts()
                  .setCallback(new ContactsRequestCallback(recentContactManager));
         }

         // UNLOGIN asks for a login here, and may ask again below if the code also reports that it
         // won't log in on its own.
         if (code == StatusCode.UNLOGIN) {
            LoginManager.login2(LoginManager.buildLoginInfo(), null);
         }

         Log.i("tag", "User status changed to: " + code);
         // The expiry and user-info steps run only for codes the SDK can recover from by itself;
         // the rest get a new login attempt with stored credentials, which may be null.
         if (!code.wontAutoLogin()) {
            if (code != StatusCode.PWD_ERROR && code != StatusCode.INVALID) {
               if (code == logined) {
                  ServerApi.fetchUserInfo(new UserInfoResultCallback());
               }
            } else {
               Observer<StatusCode> statusObserver = manager.statusObserver;
               if (statusObserver != null) {
                  statusObserver.onEvent(code);
                  LoginManager.logout("登录已过期，请从新登录。");
               } else {
                  LoginManager.logout("登录已过期，请从新登录。");
               }
            }
         } else {
            LoginManager.login2(LoginManager.buildLoginInfo(), null);
         }
      }
   }
}
