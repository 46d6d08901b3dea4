/*
 * Stores the loaded user's VIP status and gold balance on AVChatUI. cookieEnabled becomes true
 * only when getIs_vip() is "1", and userGold takes getGold(). The result code is not checked, so
 * the bean must be non-null whenever this runs.
 */
package com.obmetra.paradise.chat.avchat;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class UserInfoLoadCallback implements SimpleCallback {


    public final AVChatUI chatUI;

    public UserInfoLoadCallback(AVChatUI AVChatUI) {
        this.chatUI = AVChatUI;
    }

    @Override
    public void onResult(int position, Object object, int code) {
        UserInfoBean bean = (UserInfoBean) object;

        // nullToEmpty makes a missing VIP value count as non-VIP instead of throwing.
        boolean isVip = StringUtils.nullToEmpty(bean.getIs_vip()).equals("1");
        this.chatUI.cookieEnabled = isVip;
        this.chatUI.userGold = bean.getGold();
    }

}
