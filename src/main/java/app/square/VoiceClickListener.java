/*
 * Handles a tap on a square voice clip. Depending on the holder's and post's state, it either
 * plays the clip and records the play, or offers a pay dialog.
 */
package app.square;

import android.view.View;

import dialog.DialogUtils;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.server.ServerApi;

public final class VoiceClickListener implements View.OnClickListener {
    public final SquareAudioHolder holder;
    public final SquareListBean bean;

    public VoiceClickListener(SquareAudioHolder squareAudioHolder, SquareListBean squareListBean) {
        this.holder = squareAudioHolder;
        this.bean = squareListBean;
    }

    @Override
    public final void onClick(View v) {
        SquareAudioHolder squareAudioHolder = this.holder;
        SquareListBean squareListBean = this.bean;
        // The clip plays when isPlaying is false, when the post is displayed, or when the user is
        // its author. Only isPlaying true on someone else's undisplayed post opens the pay dialog.
        if (!squareAudioHolder.isPlaying || squareListBean.is_display() || squareListBean.getUser_id().equals(ServerApi.getCurrentUserId())) {
            // currentUrl is set to this clip before the shared player from ServerApi is prepared
            // and started.
            squareAudioHolder.currentUrl = squareAudioHolder.audioUrl;
            ServerApi.getAudioPlayer().prepare(squareAudioHolder.audioUrl, squareAudioHolder.audioPlayer);
            ServerApi.getAudioPlayer().start();
            squareListBean.setPlay_count("" + (Integer.valueOf(squareListBean.getPlay_count()).intValue() + 1));
            // When is_red is "1" the label keeps its text, though the count is still raised and
            // reported.
            if (!squareListBean.getIs_red().equals("1")) {
                squareAudioHolder.praiseText.setText(squareListBean.getPlay_count() + "次播放");
            }
            SquareAudioHolder.reportPlay(squareAudioHolder, squareListBean);
            return;
        }
        DialogUtils.showBigHint(squareAudioHolder.context, "支付" + squareListBean.getMoney() + "乐币播放付费声音", new VoicePayConfirmListener(squareAudioHolder, squareListBean));
    }
}
