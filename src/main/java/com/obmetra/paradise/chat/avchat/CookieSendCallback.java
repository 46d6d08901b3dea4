/*
 * Final step for a gift received from the peer. CookieUserInfoCallback passes this callback to
 * StatisticsReporter.report. When the result is true, it plays the gift animation on the parent's
 * AVChatUI with the sender avatar, nickname and parsed gift captured at construction.
 */
package com.obmetra.paradise.chat.avchat;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.chat.bean.CookieBean;

/**
 * Cookie发送回调接口的实现类
 * 在Cookie操作成功后执行动画显示
 */
public final class CookieSendCallback implements SimpleCallback {

    public final CookieUserInfoCallback parent;  // 上层回调对象
    public final String avatar;  // 发送方头像
    public final String nickname;  // 发送方昵称
    public final CookieBean cookie;  // Cookie礼物信息

    public CookieSendCallback(CookieUserInfoCallback parent, String avatar, String nickname, CookieBean cookie) {
        this.parent = parent;
        this.avatar = avatar;
        this.nickname = nickname;
        this.cookie = cookie;
    }

    /**
     * Cookie操作结果回调
     * @param position 操作位置（未使用）
     * @param object 可空参数，包含操作结果
     * @param code 状态码
     */
    @Override
    public void onResult(int position, @Nullable Object object, int code) {
        // The result is cast to Boolean and unboxed, so a null or non-Boolean object throws; the
        // code argument is never checked.
        Boolean success = (Boolean)object;
        if (success) {
            // 执行Cookie显示动画
            this.parent.chatUI.showCookieAnim(avatar, nickname, cookie);
        }
    }
}
