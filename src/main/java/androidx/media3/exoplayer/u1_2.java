/*
 * Runnable that hands a built list and the stored id to the owner's field c through y.
 */
package androidx.media3.exoplayer;

import com.google.common.collect.ImmutableList;

public final class u1_2 implements Runnable {

    public final v1_2 a;
    public final ImmutableList.Builder b;
    public final androidx.media3.exoplayer.source.i_2.b_2 c;

    public u1_2(v1_2 owner, ImmutableList.Builder builder, androidx.media3.exoplayer.source.i_2.b_2 id) {
        this.a = owner;
        this.b = builder;
        this.c = id;
    }

    @Override
    public final void run() {
        v1_2 owner = this.a;
        owner.getClass();
        // The list is built at run time, so entries added to the builder after construction are
        // included.
        ImmutableList list = this.b.build();
        owner.c.y(list, this.c);
    }
}
