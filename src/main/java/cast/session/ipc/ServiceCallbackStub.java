/*
 * Handles incoming calls by integer code for a subclass that must also be a d_2. Code 1 replies
 * with an ObjectWrapper around this object. Codes 2 and 3 call d or f on each c_2 in d_2's set a,
 * and code 4 replies with a fixed int. Any other code returns false and is left unhandled here.
 */
package cast.session.ipc;

import android.os.Parcel;

import com.google.android.gms.internal.cast.c_2;
import com.google.android.gms.internal.cast.d_2;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.v_2;

import java.util.Set;

import remote.ObjectWrapper;

public abstract class ServiceCallbackStub extends v_2 {
    public ServiceCallbackStub(String iInterfaceToken) {
        super(iInterfaceToken);
    }

    // Dispatches incoming binder transactions by their code.
    @Override
    public final boolean O(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    } else {
                        reply.writeNoException();
                        reply.writeInt(12451000);
                        return true;
                    }
                } else {
                    // The cast to d_2 throws ClassCastException unless the concrete subclass
                    // extends d_2, and the unchecked cast of a assumes it holds only c_2 entries.
                    for (c_2 c : (Set<c_2>) ((d_2)this).a) {
                        c.f();
                    }
                    reply.writeNoException();
                    return true;
                }
            } else {
                for (c_2 c : (Set<c_2>) ((d_2)this).a) {
                    c.d();
                }
                reply.writeNoException();
                return true;
            }
        } else {
            d_2 d = (d_2)this;
            ObjectWrapper wrapped = new ObjectWrapper<>(d);
            reply.writeNoException();
            l0_2.d(reply, wrapped);
            return true;
        }
    }
}
