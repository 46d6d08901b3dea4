/*
 * Toggles hidden-video mode once the current user's info has loaded. Non-VIP users get a confirm
 * dialog whose PrivacyConfirmListener opens the VIP page. For VIP users, AVChatUI.videoEnabled
 * decides the direction: false hides local video and true shows it again. Each direction sends a
 * control command to the peer only while inCall, then mutes or unmutes local video, flips the
 * flag, updates the view holder and swaps the hidden icon.
 */
package com.obmetra.paradise.chat.avchat;

import dialog.DialogUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import chatview.AVChatViewHolder;

/**
 * 隐私模式开关切换的回调实现类，实现隐私模式开关的切换操作，包括用户信息获取后的处理、视频流控制、UI更新
 */
public final class HiddenVideoToggleCallback implements SimpleCallback {

    public final AVChatUI chatUI;

    public HiddenVideoToggleCallback(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void onResult(int index, Object object, int itemCode) {
        UserInfoBean userInfo = (UserInfoBean)object;
        // Only code 0 proceeds. getIs_vip() is compared directly, so a null value throws
        // NullPointerException, and only "1" counts as VIP.
        if (itemCode == 0) {
            // 检查是否为VIP用户
            if (!userInfo.getIs_vip().equals("1")) {
                DialogUtils.showCustomConfirm(
                        chatUI.context,
                        "VIP用户可以在视频中开启隐身功能",
                        "开通VIP",
                        "取消",
                        new PrivacyConfirmListener(this)
                );
            } else {
                // videoEnabled is true while local video is muted, so false here means local video
                // is currently shown and is about to be hidden.
                AVChatViewHolder holder = chatUI.viewHolder;
                // 根据当前隐私状态切换
                if (!chatUI.videoEnabled) {
                    // 开启隐私模式（关闭摄像头显示）
                    if (chatUI.inCall) {
                        // A NullPointerException from sending the command is swallowed, and the
                        // local mute below still runs.
                        try {
                            // 控制指令 4：通知对方本端视频关闭
                            AVChatManager.getInstance().sendControlCommand(
                                    AVChatManager.getInstance().getCurrentChatId(),
                                    (byte) 4,
                                    null
                            );
                        } catch (NullPointerException e) {
                            // 忽略空指针异常
                        }
                    }
                    // The local mute and the flag update run whether or not a call is active, so
                    // the toggle state is kept before a call connects as well.
                    AVChatManager.getInstance().muteLocalVideo(true);
                    chatUI.videoEnabled = true;
                    holder.setLocalVideoHidden(true);
                    chatUI.hiddenIcon.setImageResource(R.drawable.video_chat_hiding_on);
                } else {
                    // 关闭隐私模式（开启摄像头显示）
                    if (chatUI.inCall) {
                        try {
                            // 控制指令 3：通知对方本端视频开启
                            AVChatManager.getInstance().sendControlCommand(
                                    AVChatManager.getInstance().getCurrentChatId(),
                                    (byte) 3,
                                    null
                            );
                        } catch (NullPointerException e) {
                            // 忽略空指针异常
                        }
                    }
                    AVChatManager.getInstance().muteLocalVideo(false);
                    chatUI.videoEnabled = false;
                    holder.setLocalVideoHidden(false);
                    chatUI.hiddenIcon.setImageResource(R.drawable.video_chat_hiding);
                }
            }
        }
    }
}
