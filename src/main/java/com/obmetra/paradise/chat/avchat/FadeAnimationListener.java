/*
 * Listens to the gift animation on AVChatUI's cookieAnimView. Only the end event does anything: it
 * clears the animation, keeps the view visible and schedules AVChatUI.dismissTask on uiHandler.
 */
package com.obmetra.paradise.chat.avchat;

import android.view.View;
import android.view.animation.Animation;

/**
 * Cookie动画监听器实现类
 * 处理动画开始、结束和重复事件，在动画结束后延迟关闭Cookie显示面板
 */
public final class FadeAnimationListener implements Animation.AnimationListener {

    public final AVChatUI chatUI;  // 聊天界面引用

    public FadeAnimationListener(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始时不处理
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束后清理动画并设置延迟关闭
        this.chatUI.cookieAnimView.clearAnimation();
        this.chatUI.cookieAnimView.setVisibility(View.VISIBLE);
        // The task is posted rather than run, so the gift stays on screen for 2000 ms after the
        // animation ends.
        this.chatUI.uiHandler.postDelayed(chatUI.dismissTask, 2000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 动画重复时不处理
    }
}
