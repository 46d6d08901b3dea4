package com.google.android.gms.common.internal;

/**
 * Holder of the root telemetry configuration (none until one is set: the defaults apply).
 */
public final class k_2 {

    private static k_2 instance;

    public RootTelemetryConfiguration a;

    public static synchronized k_2 a() {
        if (instance == null) {
            instance = new k_2();
        }
        return instance;
    }
}
