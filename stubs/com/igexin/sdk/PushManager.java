// Stand-in for Getui's PushManager: no push cloud; keeps the client id, the logger and bound aliases.
package com.igexin.sdk;

import android.content.Context;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;
    private IUserLoggerInterface logger;
    private final Set<String> aliases = new CopyOnWriteArraySet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (clientId == null) {
            // A random id made at once, while Getui's id comes later through onReceiveClientId.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        log("initialize, clientId = " + clientId);
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
        log("debug logger set");
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean bindAlias(Context context, String alias) {
        log("bindAlias " + alias);
        // The result is only set membership, while Getui reports the bind result later through
        // onReceiveCommandResult.
        return alias != null && aliases.add(alias);
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        log("unBindAlias " + alias);
        return alias != null && aliases.remove(alias);
    }

    private void log(String s) {
        IUserLoggerInterface l = logger;
        if (l != null) {
            l.log(s);
        }
    }
}
