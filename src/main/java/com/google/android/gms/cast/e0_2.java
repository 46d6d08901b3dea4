package com.google.android.gms.cast;

/**
 * A Runnable that passes its stored level to b on the listener C of the owner's controller.
 */
public final class e0_2 implements Runnable {
    public final k0_2 a;
    public final int b;

    public e0_2(k0_2 owner, int level) {
        a = owner;
        this.b = level;
    }

    @Override
    public final void run() {
        a.a.C.b(b);
    }
}
