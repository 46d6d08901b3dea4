package com.google.android.gms.cast;

import android.os.Parcel;

/**
 * Works like a0_2, except the session id is always sent through the client's service under code 12
 * once the controller's E is checked against 1. When a callback is set, a second parcel with the
 * same session id follows under code 11. The task source is then completed with null.
 */
public final class b0_2 implements u6.n_2 {
    public final l0_2 a;
    public final String b;
    public final a_2.d_2 c;

    public b0_2(o6.e_2 callback, l0_2 controller, String sessionId) {
        a = controller;
        this.b = sessionId;
        this.c = callback;
    }

    @Override
    public final void a(com.google.android.gms.common.api.a_2.e_2 client, Object result) {
        com.google.android.gms.common.internal.c_2 castClient = (s6.m0_2) client;
        k7.d_2 taskSource = (k7.d_2) result;
        // Throws if E is 1, before either parcel is built.
        com.google.android.gms.common.internal.Preconditions.checkState(a.E != 1, "Not active connection");
        com.google.android.gms.internal.cast.a_2 service = (s6.g_2) castClient.u();
        Parcel data = service.O();
        String sessionId = this.b;
        data.writeString(sessionId);
        service.i0(data, 12);
        // The code 11 call is made only after the code 12 call.
        if (c != null) {
            com.google.android.gms.internal.cast.a_2 callbackService = (s6.g_2) castClient.u();
            Parcel callbackData = callbackService.O();
            callbackData.writeString(sessionId);
            callbackService.i0(callbackData, 11);
        }
        // Signals completion with no result value.
        taskSource.b(null);
    }
}
