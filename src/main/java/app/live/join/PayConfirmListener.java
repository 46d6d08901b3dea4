/*
 * Acts on the ticket-price confirm dialog shown by JoinLiveCallback. Confirming posts Sm/Live/pay
 * with the live id from that callback's model, sending empty for a null id, and PayCallback
 * handles the reply. Cancelling closes the loading dialog, which has stayed open since the join
 * request.
 */
package app.live.join;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveJoinBean;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import app.config.ApiUrls;
import dialog.DialogUtils;

public final class PayConfirmListener implements DialogUtils.ConfirmListener {
    public final JoinLiveCallback joinCallback;

    public PayConfirmListener(JoinLiveCallback joinCallback, LiveJoinBean bean) {
        this.joinCallback = joinCallback;
    }

    @Override
    public void sureListener() {
        //花费
        LiveJoinController controller = joinCallback.controller;
        LiveJoinModel model = joinCallback.model;
        String liveId = model.getLiveId();
        // The same controller and model are passed on, so the follow check after paying works on
        // the original request.
        PayCallback callback = new PayCallback(controller, model);
        HashMap<String, String> params = new HashMap<>(2);
        params.put("live_id", StringUtils.nullToEmpty(liveId));
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Live/pay").params(params).build().execute(callback);
    }

    @Override
    public void cancelListener() {
        joinCallback.controller.dismissLoading();
    }
}
