/*
 * Supplier that builds a new d_2 on every get call, from the stored Context and a freshly made
 * a2.j_2.
 */
package androidx.media3.exoplayer;

import android.content.Context;

import com.google.common.base.Supplier;

public final class u_2 implements Supplier {

    public final Context a;

    public u_2(Context context) {
        this.a = context;
    }

    @Override
    public final Object get() {
        a2.j_2 factory = new a2.j_2();
        Context context = this.a;
        return new androidx.media3.exoplayer.source.d_2(context, factory);
    }
}
