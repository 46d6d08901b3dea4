/*
 * Gives the system ConfigBean from ServerApi's cache when there is one; otherwise it asks
 * ServerApi to fetch it and then reads the cache again.
 */
package com.obmetra.paradise.contract.imp;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ConfigBean;
import com.obmetra.paradise.server.ServerApi;

import sysconfig.SystemConfigContract;

/**
 * System config through ServerApi: the cached ConfigBean, or a fresh request whose outcome is passed
 * on with the request's code (0 = loaded).
 */
public final class SystemConfigContractImp implements SystemConfigContract {

    @Override
    public void getSystemConfig(SimpleCallback callback) {
        ConfigBean config = ServerApi.getConfig();
        if (config != null) {
            callback.onResult(0, config, 0);
            return;
        }
        loadConfig(callback);
    }

    @Override
    public void loadConfig(final SimpleCallback callback) {
        ServerApi.requestConfig(new SimpleCallback() {
            @Override
            public void onResult(int i, @Nullable Object result, int code) {
                // The request's own result object is dropped; the config is read back from
                // ServerApi, and the request's first and last arguments are passed through
                // unchanged.
                callback.onResult(i, ServerApi.getConfig(), code);
            }
        });
    }
}
