/*
 * A deprecated API client bound to one static API descriptor named CastRemoteDisplay.API, which
 * the static block builds once from an i_2 builder.
 */
package com.google.android.gms.cast;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * Tells lint that the code here may target API level 19.
 */
@TargetApi(19)
@Deprecated
public final class c_2 extends com.google.android.gms.common.api.b_2<com.google.android.gms.common.api.a_2.c_2.c_3> {
    public static final com.google.android.gms.common.api.a_2 j;

    static {
        i_2 clientBuilder = new i_2();
        j = new com.google.android.gms.common.api.a_2<>("CastRemoteDisplay.API", clientBuilder, s6.k_2.b);
    }

    /**
     * Every instance uses the shared descriptor j.
     */
    public c_2(Context context) {
        super(context, j, com.google.android.gms.common.api.a_2.c_2.O, com.google.android.gms.common.api.b_2.a_2.c);
        new s6.b_2("CastRemoteDisplay");
    }
}
