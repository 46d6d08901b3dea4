/*
 * Reuses the parent's form and checks unchanged and changes only the title and the destination:
 * submit posts to the call-anchor path and hands the answer to RegisterOneAnchorCallback.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.helper.ToolbarHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import app.analytics.events.RequestHelper;

/**
 * 申请成为一对一主播 (video/voice calls): the same form as the live anchor application, sent to
 * the call-anchor review (RegisterOneAnchorCallback).
 */
public class RegisterOneAnchorActivity extends RegisterAnchorActivity {

    @Override
    public void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, true, false, false);
        titleBar.setTitle("申请一对一主播");
    }

    @Override
    public void submit() {
        // readForm has already shown a toast for the missing field, so returning is enough.
        Map<String, String> params = readForm();
        if (params == null) {
            return;
        }
        showLoading();
        RequestHelper.buildRequest(new StringBuilder(), "Sm/user/applyPodcast", OkHttpUtils.post(), params)
                .execute(new RegisterOneAnchorCallback(this));
    }
}
