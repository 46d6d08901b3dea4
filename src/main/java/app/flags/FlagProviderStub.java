/*
 * Service-side base for FlagProvider. Its constructor registers the object under the interface
 * descriptor so that lookups in the same process find it directly.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderBase;

public abstract class FlagProviderStub extends BinderBase implements FlagProvider {

    public FlagProviderStub() {
        super();
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    /**
     * A null binder gives null. A binder in this process returns its own FlagProvider, and any
     * other binder is wrapped in a FlagProviderProxy.
     */
    public static FlagProvider asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (iInterface instanceof FlagProvider) {
            return (FlagProvider) iInterface;
        }
        return new FlagProviderProxy(binder);
    }
}
