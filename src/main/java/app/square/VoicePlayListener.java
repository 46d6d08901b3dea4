/*
 * Keeps a voice row's duration label as a countdown of remaining seconds while the player reports
 * progress. On completion, error or interruption it resets the label to the clip's full length.
 */
package app.square;

import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.obmetra.paradise.bean.square.SquareListBean;

public final class VoicePlayListener implements OnPlayListener {
    public final SquareAudioHolder holder;
    public final SquareListBean bean;

    public VoicePlayListener(SquareAudioHolder squareAudioHolder, SquareListBean squareListBean) {
        this.holder = squareAudioHolder;
        this.bean = squareListBean;
    }

    @Override // com.netease.nimlib.sdk.media.player.OnPlayListener
    public final void onCompletion() {
        this.holder.durationView.setText(this.bean.getLength() + "\"");
    }

    @Override // com.netease.nimlib.sdk.media.player.OnPlayListener
    public final void onError(String str) {
        this.holder.durationView.setText(this.bean.getLength() + "\"");
    }

    @Override // com.netease.nimlib.sdk.media.player.OnPlayListener
    public final void onInterrupt() {
        this.holder.durationView.setText(this.bean.getLength() + "\"");
    }

    @Override // com.netease.nimlib.sdk.media.player.OnPlayListener
    public final void onPlaying(long j) {
        // The length is whole seconds held as a string, and j is milliseconds. With length "10" at
        // 3500 ms, integer division gives 10 - 3 = 7.
        long parseInt = ((long) Integer.parseInt(this.bean.getLength())) - (j / 1000);
        SquareAudioHolder squareAudioHolder = this.holder;
        // Any value at or below 1 shows 1", so the label never reads zero or negative.
        if (parseInt <= 1) {
            squareAudioHolder.durationView.setText("1\"");
            return;
        }
        squareAudioHolder.durationView.setText(parseInt + "\"");
    }

    @Override // com.netease.nimlib.sdk.media.player.OnPlayListener
    public final void onPrepared() {
    }
}
