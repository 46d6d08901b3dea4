package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zza;

/**
 * Applies a new application status to the owner's controller. It reads the status string, stores
 * it when it differs from controller.t, and logs the outcome. It notifies the listener C when the
 * status changed or when this is the first update, then clears the first-update flag.
 */
public final class d0_2 implements Runnable {
    public final k0_2 a;
    public final zza b;

    public d0_2(k0_2 owner, zza statusSource) {
        a = owner;
        b = statusSource;
    }

    @Override
    public final void run() {
        l0_2 controller = a.a;
        s6.b_2 logger = l0_2.F;
        String applicationStatus = b.zza();
        boolean hasChanged;
        // A false result from s6.a_2.e counts as a change and replaces the stored status.
        if (!s6.a_2.e(applicationStatus, controller.t)) {
            controller.t = applicationStatus;
            hasChanged = true;
        } else {
            hasChanged = false;
        }
        Object[] objArr = new Object[2];
        objArr[0] = Boolean.valueOf(hasChanged);
        objArr[1] = Boolean.valueOf(controller.m);
        l0_2.F.b("hasChanged=%b, mFirstApplicationStatusUpdate=%b", objArr);
        // Notify on a changed status or on the first status update
        a_2.c_2 castListener = controller.C;
        // For example, the first update still notifies even with an unchanged string, because m is
        // true; a repeat of that string afterwards does not.
        if (castListener != null && (hasChanged || controller.m)) {
            castListener.d();
        }
        // Cleared even when no listener is set, so a listener added later is not told of an
        // unchanged status.
        controller.m = false;
    }
}
