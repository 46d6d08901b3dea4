/*
 * Abstract base that joins v_2, constructed with null, to SessionCallback; DEFAULT_FLAGS is fixed
 * at 0.
 */
package cast.session.ipc;

import com.google.android.gms.internal.cast.v_2;

public abstract class SessionCallbackStubBase extends v_2 implements SessionCallback {
    public final static int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected SessionCallbackStubBase() {
        super(null);
    }
}
