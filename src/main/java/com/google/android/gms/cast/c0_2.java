package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the client for the cast API from the options passed in, which must be an a_2.b_2.
 */
public final class c0_2 extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 clientSettings, com.google.android.gms.common.api.a_2.c_2 specificOptions,
            com.google.android.gms.common.api.c_2.a_2 connectionCallbacks, com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
        a_2.b_2 apiOptions = (a_2.b_2) specificOptions;
        // A missing options object fails here with this message rather than later inside the
        // client.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(apiOptions, "Setting the API options is required.");
        // Passes the device, the extras and the options' own UUID together with 0; the listener
        // held in the options is not passed.
        return new s6.m0_2(context, looper, clientSettings, apiOptions.a, 0, apiOptions.c, apiOptions.d, connectionCallbacks, connectionFailedListener);
    }
}
