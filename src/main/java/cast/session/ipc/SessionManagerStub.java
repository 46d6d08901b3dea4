/*
 * Handles incoming session-manager calls by integer code for a subclass that must be an
 * ImageUrlFormatter, whose session field supplies the CastSession. Codes 1, 2 and 3 read their
 * string and option arguments. Only when the session's castClient is non-null and its i() returns
 * true do they build an ApiCall2 around a z_2, s_2 or w_2 call and pass it to the client's c with
 * 1. Code 4 applies an int status to the session, code 5 replies with a fixed int, and other codes
 * return false.
 */
package cast.session.ipc;

import android.os.Parcel;

import api.internal.ApiCall2;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.s_2;
import com.google.android.gms.cast.w_2;
import com.google.android.gms.cast.z_2;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.v_2;

import listeners.LaunchCompletionListener;

public abstract class SessionManagerStub extends v_2 {
    public SessionManagerStub(String iInterfaceToken) {
        super(iInterfaceToken);
    }

    // Dispatches incoming binder transactions by their code.
    @Override
    public final boolean O(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        } else {
                            reply.writeNoException();
                            reply.writeInt(12451000);
                            return true;
                        }
                    } else {
                        int state = data.readInt();
                        l0_2.b(data);
                        CastSession.applyStatus(((ImageUrlFormatter) this).session, state);
                        reply.writeNoException();
                        return true;
                    }
                } else {
                    String sId = data.readString();
                    l0_2.b(data);
                    CastSession session = ((ImageUrlFormatter) this).session;
                    com.google.android.gms.cast.l0_2 client = session.castClient;
                    // When the client is absent or its i() is false, the request is dropped and
                    // the caller still gets a normal reply with no exception.
                    if (client != null ? client.i() : false) {
                        com.google.android.gms.cast.l0_2 c = session.castClient;
                        final w_2 call = new w_2(c, sId);
                        ApiCall2.Builder builder = ApiCall2.newBuilder();
                        builder.execute = call;
                        // Each branch sets its own minVersion on the builder: 8409 here, 8406 for
                        // code 2 and 8407 for code 1.
                        builder.minVersion = 8409;
                        c.c(1, builder.build());
                    }
                    reply.writeNoException();
                    return true;
                }
            } else {
                String appNaem = data.readString();
                // LaunchOptions are read through l0_2.a with LaunchOptions.CREATOR after the
                // application name, so the order must match what the sender wrote.
                LaunchOptions launchOptions = (LaunchOptions) l0_2.a(data, LaunchOptions.CREATOR);
                l0_2.b(data);
                ImageUrlFormatter formatter = (ImageUrlFormatter) this;
                CastSession session = formatter.session;
                com.google.android.gms.cast.l0_2 client = session.castClient;
                if (client != null ? client.i() : false) {
                    com.google.android.gms.cast.l0_2 c = session.castClient;
                    final s_2 call = new s_2(c, appNaem, launchOptions);
                    ApiCall2.Builder builder = ApiCall2.newBuilder();
                    builder.execute = call;
                    builder.minVersion = 8406;
                    // Only the code 1 and code 2 requests attach a completion listener to the
                    // result of c; the code 3 request attaches none.
                    c.c(1, builder.build()).a(new LaunchCompletionListener(formatter));
                }
                reply.writeNoException();
                return true;
            }
        } else {
            String first = data.readString();
            String second = data.readString();
            l0_2.b(data);
            // The cast to ImageUrlFormatter throws ClassCastException when the concrete subclass
            // is not an ImageUrlFormatter, so this stub works only through that type.
            ImageUrlFormatter formatter = (ImageUrlFormatter)this;
            CastSession session = formatter.session;
            com.google.android.gms.cast.l0_2 client = session.castClient;
            if (client != null ? client.i() : false) {
                com.google.android.gms.cast.l0_2 c = session.castClient;
                final z_2 call = new z_2(c, first, second);
                ApiCall2.Builder builder = ApiCall2.newBuilder();
                builder.execute = call;
                builder.minVersion = 8407;
                c.c(1, builder.build()).a(new RequestCompletionListener(formatter));
            }

            reply.writeNoException();
            return true;
        }
    }
}
