/*
 * Callback for a user-info result. When data is a non-null UserInfoBean, it stores the user id in
 * UserSession. It then sets UserSession's static serviceKey to the key given at construction and
 * passes that key to CiphertextToDecode.checkService.
 */
package com.obmetra.paradise.utils;

import androidx.annotation.Nullable;

import com.UserSession;
import com.jalnonix.utils.CiphertextToDecode;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class    UserInfoCallback  implements SimpleCallback {

    public final String serviceKey;

    public    UserInfoCallback(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    @Override
    public void onResult(int code, @Nullable Object data, int assistant) {
        // The cast assumes data is a UserInfoBean, so any other type throws a ClassCastException,
        // while null is ignored.
        UserInfoBean info = (UserInfoBean) data;
        if (info != null) {
            UserSession.getInstance() .userId = info.getUser_id();
            // The assignment runs before the call, so checkService receives the same value now
            // stored in UserSession.serviceKey.
            CiphertextToDecode.checkService(UserSession.serviceKey = this.serviceKey);
        }
    }
}
