package com.google.android.gms.cast;

import android.os.Parcel;

/**
 * Runs a client call for a controller. It fails fast when the controller's E is 1, and it sends
 * the session id through the client's service under code 12 only when a callback was supplied. It
 * then completes the task source with null.
 */
public final class a0_2 implements u6.n_2 {
    public final l0_2 a;
    public final a_2.d_2 b;
    public final String c;

    public a0_2(a_2.d_2 callback, l0_2 controller, String sessionId) {
        a = controller;
        this.b = callback;
        this.c = sessionId;
    }

    @Override
    public final void a(com.google.android.gms.common.api.a_2.e_2 client, Object result) {
        com.google.android.gms.common.internal.c_2 castClient = (s6.m0_2) client;
        k7.d_2 taskSource = (k7.d_2) result;
        // Throws before anything is sent when E is 1.
        com.google.android.gms.common.internal.Preconditions.checkState(a.E != 1, "Not active connection");
        if (b != null) {
            com.google.android.gms.internal.cast.a_2 service = (s6.g_2) castClient.u();
            Parcel data = service.O();
            data.writeString(c);
            service.i0(data, 12);
        }
        // Completed with null even when no callback was set and nothing was sent.
        taskSource.b(null);
    }
}
