/*
 * Receives the user info fetched after login; when both the bean and the stored config are present
 * it reads the config's room id and the debug flag, and otherwise does nothing.
 */
package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.system.ConfigBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.ServerApi;

public final class UserInfoResultCallback implements SimpleCallback {
   @Override
   public final void onResult(@Nullable int requestCode, @Nullable Object data, @Nullable int resultCode) {
      UserInfoBean bean = (UserInfoBean) data;
      ConfigBean config = ServerApi.getConfig();
      if (config != null && bean != null) {
         config.getRoom_id();
         boolean debug = MyApp.isDebug;
      }

   }
}
