/*
 * Fetches the push alias on whichever thread runs this task, then posts the push SDK calls to the
 * holder's handler, so initialization and alias binding run on that handler's thread.
 */
package com.obmetra.paradise.server;

import com.igexin.sdk.PushManager;

/**
 * Starts the signed-in user's background services: the push service, bound to the user's alias
 * (logout unbinds it again, see LoginAndLogoutControl).
 */
public final class ServiceStarterTask implements Runnable {
    public final MainThreadHolder holder;

    public ServiceStarterTask(MainThreadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        final String alias = ServerApi.getPushAlias();
        holder.handler.post(new Runnable() {
            @Override
            public void run() {
                // Initialization is posted together with, and runs ahead of, the binding, so the
                // alias is always bound on a push manager that was just initialized with the same
                // context.
                PushManager.getInstance().initialize(holder.context);
                PushManager.getInstance().bindAlias(holder.context, alias);
            }
        });
    }
}
