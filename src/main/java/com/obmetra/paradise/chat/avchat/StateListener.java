/*
 * Fades out the gift banner with the dismiss animation and hides the banner once that animation
 * ends. AVChatUI holds it as dismissTask and cancels it in destroyRTC.
 */
package com.obmetra.paradise.chat.avchat;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmetra.paradise.R;

public final class StateListener implements Runnable {
    private final AVChatUI chatUI;

    public StateListener(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void run() {
        Animation anim = AnimationUtils.loadAnimation(chatUI.context, R.anim.send_cookie_anim_dismis);
        chatUI.cookieAnimView.startAnimation(anim);
        // The banner stays visible during the fade and goes to GONE only in onAnimationEnd.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chatUI.cookieAnimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
