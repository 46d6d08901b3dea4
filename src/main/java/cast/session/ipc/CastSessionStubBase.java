/*
 * Abstract base that joins v_2, constructed with null, to CastSessionInterface; DEFAULT_FLAGS is
 * fixed at 0.
 */
package cast.session.ipc;

import com.google.android.gms.internal.cast.v_2;

public abstract class CastSessionStubBase extends v_2 implements CastSessionInterface {
    public final static int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected CastSessionStubBase() {
        super(null);
    }
}
