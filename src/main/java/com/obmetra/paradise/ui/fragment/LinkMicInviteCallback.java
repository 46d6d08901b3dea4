/*
 * Answer to the open-live check. A 200 answer with a body starts a second request for the user's
 * own info, which chains to RestoreLiveCallback with the live and the message.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.live.LiveExistBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The user's unclosed live (Sm/Live/opening): with one open, the user's own profile is fetched and
 * RestoreLiveCallback offers to resume it with the message given.
 */
final class LinkMicInviteCallback extends Callback<BaseNBean<LiveExistBean>> {
    public final LiveFragment fragment;
    /**
     * Handed on untouched to RestoreLiveCallback.
     */
    public final String message;

    LinkMicInviteCallback(LiveFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseNBean<LiveExistBean> response) {
        if (response.getC() != 200 || response.getP() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // target_uid is the current user's own id.
        params.put("target_uid", PUtilsImp.getUserId());
        // The profile request is built directly on the URL from the path, not through
        // buildRequest.
        OkHttpUtils.post().url(InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/userOtherInfo")).params(params).build()
                .execute(new RestoreLiveCallback(fragment, response.getP(), message));
    }
}
