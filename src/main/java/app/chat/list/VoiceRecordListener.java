/*
 * Reacts to the voice record view for the input bar. showRecordPanel and hideRecordPanel slide
 * giftLayout up from below and back down over 500 ms. sendVoiceMessage posts the finished
 * recording to the group as a custom message of type 103. Recording start and end need no action
 * here.
 */
package app.chat.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.server.ServerApi;

import app.filecache.VoiceRecordView;

/**
 * 录音状态监听子类
 */

public final class VoiceRecordListener implements VoiceRecordView.RecordListener {
    public final GroupInputBar practice;

    public VoiceRecordListener(GroupInputBar groupInputBar) {
        this.practice = groupInputBar;
    }

    @Override
    public final void hideRecordPanel() {
        // Moves the view from its own position down by its full height.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(500);
        this.practice.giftLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // The view is hidden only when the slide ends, so it stays visible while it moves.
                practice.giftLayout.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public final void onRecordEnd() {
    }

    @Override
    public final void onRecordPrepare() {

    }

    @Override
    public final void showRecordPanel() {
        // Starts one full height below and slides up into place.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setAnimationListener(new EmptyAnimationListener());
        translateAnimation.setDuration(500);
        // The view is made visible before the animation starts, so the slide is drawn from the
        // first frame.
        this.practice.giftLayout.setVisibility(View.VISIBLE);
        this.practice.giftLayout.startAnimation(translateAnimation);
    }

    @Override
    public final void sendVoiceMessage(long j, String str) {
        // Milliseconds become whole seconds, truncated: 4700 ms becomes 4.
        long j2 = (int) (j / 1000);
        VoiceAttachment voiceAttachment = new VoiceAttachment();
        voiceAttachment.setType(103);
        voiceAttachment.setUrl(str);
        voiceAttachment.setFrom(ServerApi.getAccount());
        String groupId = this.practice.groupId;
        voiceAttachment.setTo(groupId);
        voiceAttachment.setDuration(j2);
        voiceAttachment.setLimitType(this.practice.isAnonymous ? 1 : 0);
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Team;
        // "[语音]" is the plain text carried by the voice message.
        this.practice.messageSender.sendMessage2(MessageBuilder.createCustomMessage(groupId, sessionTypeEnum, "[语音]", voiceAttachment));
        // Same say-hi follow-up as for cookie messages.
        if (StringUtils.nullToEmpty(this.practice.sayHiFlag).equals("1")) {
            this.practice.sendSayHi();
        }
    }
}
