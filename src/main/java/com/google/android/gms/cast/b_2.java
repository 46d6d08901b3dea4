package com.google.android.gms.cast;

import androidx.annotation.NonNull;

/**
 * Builds a string from an application id and the a value of a fresh n1_2, through o1_2.a.
 */
public final class b_2 {
    @NonNull
    public static String a(@NonNull String applicationId) {
        // @NonNull is not enforced at run time, so a null id is rejected here with an
        // IllegalArgumentException.
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        n1_2 config = new n1_2();
        return o1_2.a(new o1_2(applicationId, config.a));
    }
}
