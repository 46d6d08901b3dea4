package com.obmetra.paradise.ui.activity;

import dialog.DialogUtils;
import com.dratafen.route.Router;

/** 视频认证弹窗确定回调 */
public final class VideoAuthDialogListener implements DialogUtils.ConfirmListener {
    /**
     * The user-info callback that supplies the activity used for routing.
     */
    public final WithdrawUserInfoCallback parent;

    public VideoAuthDialogListener(WithdrawUserInfoCallback parent) {
        this.parent = parent;
    }

    /**
     * Opens the video-auth route from the withdraw screen.
     */
    @Override
    public final void sureListener() {
        // 获取路由实例，解析链接并执行跳转
        Router.getInstance().route(parent.activity, "videoauth://").onAction();
    }

    @Override
    public final void cancelListener() {}
}
