/*
 * Handles the server's answer to a request to play an audio post. On a positive result it marks
 * the post as displayed, switches the play icon and starts the holder's audio. It then raises the
 * shown play count and reports the play. Otherwise it toasts the server message, and errors are
 * ignored.
 */
package app.square;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.server.ServerApi;
import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class SquareAudioPlayCallback extends Callback<BaseModel<ResultBean>> {
    public final SquareAudioHolder holder;
    public final SquareListBean bean;

    public SquareAudioPlayCallback(SquareAudioHolder holder, SquareListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel baseModel = (BaseModel) response;
        ResultBean resultBean = (ResultBean) baseModel.getP();
        if (resultBean.isResult()) {
            bean.setIs_display(true);
            holder.playIcon.setImageResource(R.drawable.ic_p_audio_open);

            // currentUrl is set before start() so that playback events for this URL match this
            // holder in observerMessage.
            holder.currentUrl = holder.audioUrl;
            bean.setIs_display(true);
            ServerApi.getInstance().setDataSource(holder.audioUrl, holder.audioPlayer);
            ServerApi.getInstance().start();

            // The count is kept as a string: "7" becomes 8 and is shown as 8次付费. A non-numeric
            // value throws NumberFormatException.
            int count = Integer.valueOf(bean.getPlay_count());
            count++;
            bean.setPlay_count("" + count);
            holder.praiseText.setText(bean.getPlay_count() + "次付费");
            // 上报数据，增加次数
            SquareAudioHolder.reportPlay(holder, bean);
        } else {
            ToastHelper.show(baseModel.getM());
        }
    }
}
