/*
 * Reacts to voice recording events for the chat room. slideIn and slideOut animate the room's
 * extra view off and back on over 500 ms. onFinished turns a finished recording into a voice send:
 * it fetches a signature for the target uid, passing a VoiceSendCallback that holds the file path
 * and the duration in seconds. onReset and onStart do nothing.
 */
package app.chat.message;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.filecache.VoiceRecordView;

import signature.SignatureManager;

public final class ChatPanelCallback implements VoiceRecordView.RecordListener {
	
	public final ChatBottomPanel chatRoom;

    public ChatPanelCallback(ChatBottomPanel chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public void onReset() {

    }
    

    @Override
    public void onStart() {

        
    }

    @Override
    public void slideIn() {
        // Moves the view from its place to one full own height below, so it slides out of sight
        // downward.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(500);
        chatRoom.extraView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view becomes GONE only after the slide finishes, so it stays visible while
                // it moves.
                chatRoom.extraView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public void slideOut() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setAnimationListener(new EmptyAnimationListener());
        animation.setDuration(500);
        // Visibility is restored before animating, because a GONE view would not show the slide
        // back up into place.
        chatRoom.extraView.setVisibility(View.VISIBLE);
        chatRoom.extraView.startAnimation(animation);
    }

    @Override
    public void onFinished(long duration, String path) {
        // Integer division drops the remainder, so 2999 becomes 2.
        int audioDuration = (int)(duration/1000);
        VoiceSendCallback vdl = new VoiceSendCallback(chatRoom, path, audioDuration);
        SignatureManager.Holder.INSTANCE.getSignature(chatRoom.targetUid, vdl);
    }

}
