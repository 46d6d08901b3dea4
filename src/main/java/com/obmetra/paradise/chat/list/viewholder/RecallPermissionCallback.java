/*
 * Receives the VIP info reply for the text menu's recall item, and fires the text holder's action
 * listener only when the reply succeeded and the user is VIP.
 */
package com.obmetra.paradise.chat.list.viewholder;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class RecallPermissionCallback implements SimpleCallback {
    private final TextMenuCallback menu;

    public RecallPermissionCallback(TextMenuCallback menu) {
        this.menu = menu;
    }

    @Override
    public final void onResult(int status, @Nullable Object result, int code) {
        UserInfoBean userInfo = (UserInfoBean) result;
        // A non-zero code, a null result or a non-VIP user all end silently.
        if (code == 0 && userInfo != null && userInfo.vip()) {
            menu.listener.holder.actionListener.onAction();
        }
    }
}
