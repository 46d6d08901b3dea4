/*
 * Runs when the user confirms paying for a locked voice clip. It posts the author id and moment id
 * to the pay endpoint and hands the reply to SquareAudioPlayCallback. Cancelling does nothing.
 */
package app.square;

import dialog.DialogUtils;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

import java.util.HashMap;

public final class VoicePayConfirmListener implements DialogUtils.ConfirmListener {
    public final SquareAudioHolder holder2;
    public final SquareListBean bean;

    public VoicePayConfirmListener(SquareAudioHolder squareAudioHolder, SquareListBean squareListBean) {
        this.holder2 = squareAudioHolder;
        this.bean = squareListBean;
    }

    @Override
    public final void cancelListener() {
    }

    @Override
    public final void sureListener() {
        SquareAudioHolder squareAudioHolder = this.holder2;
        squareAudioHolder.getClass();
        HashMap hashMap = new HashMap();
        SquareListBean bean = this.bean;
        // The empty-string prefix makes the user id text; a null id is sent as "null".
        hashMap.put("target_uid", "" + bean.getUser_id());
        hashMap.put("moment_id", bean.getMoment_id());
        OkHttpUtils.post().url(ApiUrls.payMomentUrl()).params(hashMap).build().execute(new SquareAudioPlayCallback(squareAudioHolder, bean));
    }
}
