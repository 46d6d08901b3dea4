/*
 * Handles the reply to a live delete request, with a retry budget held in LiveService.retryCount.
 * A reply with code 200 and a payload passes that payload to onLiveClosed. A network error or a
 * missing payload spends one retry and sends the delete again, and once the count reaches zero or
 * below, onLiveClosed receives null.
 */
package com.obmetra.paradise.server.live_service;

import com.obmetra.paradise.bean.live.LiveCloseBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import liveroom.LiveApi;

class LiveCloseCallback extends Callback<BaseModel> {
    public final LiveService service;

    public LiveCloseCallback(LiveService service) {
        this.service = service;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception e) {
        LiveService liveService = service;
        // The count is decremented before the test, so with retryCount 3 the first failure drops
        // it to 2 and resends, the second drops it to 1 and resends, and the third reaches 0 and
        // gives up.
        if (--liveService.retryCount <= 0) {
            liveService.onLiveClosed((LiveCloseBean)null);
        } else {
            LiveCloseCallback callback = new LiveCloseCallback(liveService);
            LiveApi.deleteLive(liveService.controller.liveInfo.liveId, callback);
        }

    }

    @Override
    public final void onResponse(BaseModel baseModel1) {
        // A code other than 200 counts as a failure and consumes a retry.
        if (baseModel1.getC() == 200) {
            if (baseModel1.getP() == null) {
                LiveService liveService = service;
                if (--liveService.retryCount <= 0) {
                    liveService.onLiveClosed((LiveCloseBean)null);
                } else {
                    LiveCloseCallback callback = new LiveCloseCallback(liveService);
                    LiveApi.deleteLive(liveService.controller.liveInfo.liveId, callback);
                }
            } else {
                service.onLiveClosed((LiveCloseBean)baseModel1.getP());
            }
        } else {
            onError(null, null);
        }

    }
}
