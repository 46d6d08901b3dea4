package com.google.android.gms.cast;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

/**
 * Groups types for configuring and observing a cast connection. The options class b_2 is built
 * from a device, a listener and an optional extras bundle through its nested builder, and each
 * options instance gets its own random UUID. The interface a_3 exposes a flag, an optional string,
 * optional application metadata and an optional session id. d_2 receives message strings, and c_2
 * is a listener whose methods all do nothing, so subclasses override only the events they need.
 */
public final class a_2 {
    public static final int a;

    static {
        a = 0;
        new j1_2();
        com.google.android.gms.common.api.a_2.f_2 key = s6.k_2.a;
    }

    public static final class b_2 implements com.google.android.gms.common.api.a_2.c_2 {
        public final CastDevice a;
        public final c_2 b;
        public final Bundle c;
        public final String d;

        /**
         * Copies device, listener and extras from the builder; setting the builder's c later does
         * not change this instance, though the same Bundle object is referenced by both.
         */
        public b_2(a_2.b_2.a_3 builder) {
            a = builder.a;
            b = builder.b;
            c = builder.c;
            // A fresh random id per instance; since equals compares it, two options built from the
            // same builder are not equal to each other.
            d = UUID.randomUUID().toString();
        }

        @Override
        public final boolean equals(@Nullable Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof a_2.b_2)) {
                return false;
            }
            a_2.b_2 other = (a_2.b_2) object;
            // The listener b is never compared, so options that differ only in their listener can
            // pass the remaining checks.
            if (!com.google.android.gms.common.internal.Objects.equal(a, other.a)) {
                return false;
            }
            BaseBundle extras = c;
            BaseBundle otherExtras = other.c;
            // Extras are compared key by key
            if (extras != null && otherExtras != null) {
                // The size check plus containsAll makes the key sets identical before values are
                // compared; for example {x=1} and {y=1} have the same size but fail containsAll.
                if (extras.size() != otherExtras.size()) {
                    return false;
                }
                Set<String> keys = extras.keySet();
                if (!keys.containsAll(otherExtras.keySet())) {
                    return false;
                }
                for (String key : keys) {
                    if (!com.google.android.gms.common.internal.Objects.equal(extras.get(key), otherExtras.get(key))) {
                        return false;
                    }
                }
            } else if (extras != otherExtras) {
                // Reached when exactly one bundle is null; two null bundles pass this check.
                return false;
            }
            return com.google.android.gms.common.internal.Objects.equal(d, other.d);
        }

        @Override
        public final int hashCode() {
            // Hashes device, extras and id with 0 in place of the listener, matching equals, which
            // also ignores the listener.
            return Arrays.hashCode(new Object[]{a, c, 0, d});
        }

        public static final class a_3 {
            /**
             * Optional extras, left null unless set after construction.
             */
            public Bundle c;
            public final CastDevice a;
            public final c_2 b;

            public a_3(@NonNull CastDevice device, @NonNull n6.g0_2 listener) {
                a = device;
                b = listener;
            }
        }
    }

    /**
     * Callers must expect null from b, e and getSessionId.
     */
    public interface a_3 extends com.google.android.gms.common.api.f_2 {
        boolean a();

        @Nullable
        String b();

        @Nullable
        ApplicationMetadata e();

        @Nullable
        String getSessionId();
    }

    public interface d_2 {
        void a(@NonNull String message);
    }

    /**
     * Each method is an empty hook; for example d0_2 calls d when the application status changes,
     * and e0_2 calls b with a level.
     */
    public static class c_2 {
        public void a(int code) {
        }

        public void b(int code) {
        }

        public void c(@Nullable ApplicationMetadata metadata) {
        }

        public void d() {
        }

        public void e() {
        }

        public void f(int code) {
        }

        public void g() {
        }
    }
}
