/*
 * Square feed item for an audio post that follows playback events as a TemplateObserver. Each
 * event carries a URL and a state. Only the holder whose currentUrl matches that URL animates, and
 * every other holder resets its animation. reportPlay posts the moment id to the play report
 * endpoint and passes the reply to MomentCallback.
 */
package app.square;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;
import media.AudioPlayInfo;

import java.util.HashMap;

public final class SquareAudioHolder extends SquareBaseHolder implements TemplateObserver {
    public View rootView;
    public Context context;

    public SquareListBean audioBean;
    public String audioUrl;
    public boolean isPlaying;
    public ImageView playIcon;
    public LinearLayout controlLayout;

    public LottieAnimationView animationView;
    public TextView durationView;

    public VoicePlayListener audioPlayer;
    public String currentUrl;

    @Override
    public final int getLayoutId() {
        return R.layout.square_audio_wrap_layout;
    }

    public SquareAudioHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only the bean's moment_id is sent, as a form parameter.
     */
    public static void reportPlay(SquareAudioHolder holder, SquareListBean bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("moment_id", bean.getMoment_id());

        OkHttpUtils.post()
                .url(ApiUrls.getPlayReportUrl())
                .params(params)
                .build()
                .execute(new MomentCallback());
    }

    @Override
    public final void observerMessage(Object o) {
        AudioPlayInfo info = (AudioPlayInfo) o;
        // nullToEmpty keeps equals() from failing when currentUrl was never set.
        String key1 = StringUtils.nullToEmpty(currentUrl);
        String key2 = info.url;
        if (key1.equals(key2)) {
            // 判断播放状态
            switch (info.state) {
                case 3:
                    animationView.playAnimation();
                    EDLog.e("开始播放");
                    break;
                case 4:
                case 5:
                case 8:
                    animationView.cancelAnimation();
                    animationView.setProgress(0);
                    // The duration is shown with a trailing quote mark, so a length of 12 reads
                    // 12".
                    String text = audioBean.getLength() + "\"";
                    durationView.setText(text);
                    EDLog.e("播放完成");
                    break;
                case 9:
                    ToastHelper.show("播放失败");
                    break;
            }
        } else {
            // 重置动画
            animationView.cancelAnimation();
            animationView.setProgress(0);
        }
    }
}
