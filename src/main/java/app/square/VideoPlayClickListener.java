/*
 * Handles a tap on a square video. A paid video by someone else that is not yet displayed opens a
 * pay dialog. Every other case plays the first media file, raises the local play count and reports
 * the play to the server; the reply is ignored.
 */
package app.square;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dialog.DialogUtils;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

import java.util.HashMap;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final SquareVideoHolder holder;
    public final SquareListBean bean;

    public VideoPlayClickListener(SquareVideoHolder squareVideoHolder, SquareListBean squareListBean) {
        this.holder = squareVideoHolder;
        this.bean = squareListBean;
    }

    @Override
    public final void onClick(View v) {
        SquareVideoHolder squareVideoHolder = this.holder;
        SquareListBean squareListBean = this.bean;
        // All three conditions must hold to demand payment: paidVideo is true, is_display is
        // false, and the author id differs from the current user.
        if (squareVideoHolder.paidVideo && !squareListBean.is_display() && !squareListBean.getUser_id().equals(ServerApi.getCurrentUserId())) {
            DialogUtils.showBigHint(squareVideoHolder.context, "支付" + squareListBean.getMoney() + "乐币查看付费视频", new PayConfirmListener(squareVideoHolder, squareListBean));
            return;
        }
        Context context = squareVideoHolder.context;
        int i = PlayVideoActivity.DEFAULT_FLAG;
        Intent intent = new Intent(context, (Class<?>) PlayVideoActivity.class);
        intent.putExtra("video_file_path", ApiUrls.getFileUrl((String) squareListBean.getMedia().get(0)));
        squareVideoHolder.context.startActivity(intent);
        // play_count is a numeric string, so "9" becomes "10". A non-numeric value throws after
        // playback has already started.
        squareListBean.setPlay_count("" + (Integer.valueOf(squareListBean.getPlay_count()).intValue() + 1));
        // When is_red is "1" the label keeps its text, though the count is still raised.
        if (!squareListBean.getIs_red().equals("1")) {
            squareVideoHolder.praiseText.setText(squareListBean.getPlay_count() + "次播放");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("moment_id", squareListBean.getMoment_id());
        // Only the moment id is sent. NoOpCallback discards both the reply and any error.
        OkHttpUtils.post().url(ApiUrls.playCountUrl()).params(hashMap).build().execute(new NoOpCallback());
    }
}
