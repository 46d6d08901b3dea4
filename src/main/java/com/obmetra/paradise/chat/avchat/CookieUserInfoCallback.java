/*
 * Handles a gift once the current user's info has loaded. With code 0 it takes the avatar and
 * nickname from the loaded user when fromSelf is true, or from the peer's userDetail otherwise. It
 * then parses cookieJson into a CookieBean. A gift from self is animated at once. A gift from the
 * peer is first reported through StatisticsReporter, and CookieSendCallback animates it only if
 * the report returns true. Any non-zero code drops the gift with no feedback.
 */
package com.obmetra.paradise.chat.avchat;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.bean.CookieBean;
import com.obmetra.paradise.server.StatisticsReporter;

/**
 * 用户信息回调类，用于发送Cookie（礼物）
 * 处理用户信息获取后的Cookie发送逻辑，包括头像昵称获取
 */
public final class CookieUserInfoCallback implements SimpleCallback {

    public final AVChatUI chatUI;  // 聊天界面引用
    public final boolean fromSelf;  // 是否是自己发送的礼物
    public final String cookieJson;  // Cookie礼物JSON字符串
    public final String targetUid;  // 目标用户ID

    public CookieUserInfoCallback(AVChatUI chatUI, boolean isSelf, String cookieJson, String targetUid) {
        this.chatUI = chatUI;
        this.fromSelf = isSelf;
        this.cookieJson = cookieJson;
        this.targetUid = targetUid;
    }

    /**
     * 用户信息获取结果回调
     * @param position 操作位置（未使用）
     * @param object 用户信息对象
     * @param code 状态码（0表示成功）
     */
    @Override
    public void onResult(int position, Object object, int code) {
        // The cast runs before the code check, so the object must be a UserInfoBean or null even
        // when loading failed.
        UserInfoBean userInfo = (UserInfoBean)object;

        if (code == 0) {
            String avatar, nickname;

            // 根据发送者类型设置头像和昵称
            if (fromSelf) {
                avatar = userInfo.getAvatar();
                nickname = userInfo.getNickname();
            } else {
                avatar = chatUI.userDetail.getUserAvatar();
                nickname = chatUI.userDetail.getNickName();
            }

            // 解析Cookie信息
            CookieBean cookie = GsonTools.getInstance().fromJson(cookieJson, CookieBean.class);

            // 仅当不是自己发送的礼物时先上报，成功后再显示动画
            if (this.fromSelf != true) {
                // Ordinary gifts are reported as type "1", and gifts whose content flags
                // isBackpackGift as "1" as type "5". nullToEmpty makes a missing flag count as
                // ordinary.
                String type = "1";
                if (StringUtils.nullToEmpty(cookie.getData().getContent().getIsBackpackGift()).equals("1")) {
                    type = "5";
                }
                StatisticsReporter reporter = StatisticsReporter.getInstance();
                // A null targetUid is reported as an empty string.
                String targetUser = StringUtils.nullToEmpty(targetUid);
                String objectId = cookie.getData().getContent().getObject_id();

                reporter.report(type, targetUser, objectId, new CookieSendCallback(this, avatar, nickname, cookie));
            } else {
                // 自己发送的礼物直接显示动画
                this.chatUI.showCookieAnim(avatar, nickname, cookie);
            }
        }
    }
}
