/*
 * On click, writes false under the key given at construction into the shared-preference file named
 * by ServerApi.getSpFileName(), using the application instance as context.
 */
package com.obmetra.paradise.ui.fragment;

import android.view.View;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.ServerApi;

public final class ClearNotifyFlagListener implements View.OnClickListener {
    public final String key;

    public ClearNotifyFlagListener(String str) {
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        // A new SpUtils instance is built on each click, so no preference handle is held between
        // clicks.
        SpUtils.newInstance(MyApp.appInstance, ServerApi.getSpFileName()).putBoolean(this.key, false);
    }
}
