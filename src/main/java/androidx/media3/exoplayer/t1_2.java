/*
 * Immutable value holding one id, four longs and four flags, checked when built. Methods a and b
 * return a copy with c or b replaced, and reuse this instance when the value is unchanged. Equals
 * and hashCode cover every field.
 */
package androidx.media3.exoplayer;

import androidx.annotation.Nullable;

public final class t1_2 {

    public final androidx.media3.exoplayer.source.i_2.b_2 a;
    public final long b;
    public final long c;
    public final long d;
    public final long e;
    public final boolean f;
    public final boolean g;
    public final boolean h;
    public final boolean i;

    public t1_2(androidx.media3.exoplayer.source.i_2.b_2 a, long b, long c, long d, long e, boolean f, boolean g, boolean h, boolean i) {
        // Flags i and h may each be set only when g is set, and f excludes all of g, h and i; for
        // example, f=true with g=true throws.
        androidx.media3.common.util.Assertions.checkArgument(!i || g);
        androidx.media3.common.util.Assertions.checkArgument(!h || g);
        androidx.media3.common.util.Assertions.checkArgument(!f || (!g && !h && !i));
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public final t1_2 a(long value) {
        if (value == this.c) {
            return this;
        }
        return new t1_2(this.a, this.b, value, this.d, this.e, this.f, this.g, this.h, this.i);
    }

    public final t1_2 b(long value) {
        if (value == this.b) {
            return this;
        }
        return new t1_2(this.a, value, this.c, this.d, this.e, this.f, this.g, this.h, this.i);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || t1_2.class != obj.getClass()) {
            return false;
        }
        t1_2 other = (t1_2) obj;
        return this.b == other.b && this.c == other.c && this.d == other.d && this.e == other.e && this.f == other.f && this.g == other.g && this.h == other.h && this.i == other.i && y0.g0_2.a(this.a, other.a);
    }

    @Override
    public final int hashCode() {
        // Each long is narrowed by an int cast, which keeps only its low 32 bits, so longs that
        // differ only in their high bits hash alike; field a must be non-null here.
        return (((((((((((((((((this.a.hashCode() + 527) * 31) + ((int) this.b)) * 31) + ((int) this.c)) * 31) + ((int) this.d)) * 31) + ((int) this.e)) * 31) + (this.f ? 1 : 0)) * 31) + (this.g ? 1 : 0)) * 31) + (this.h ? 1 : 0)) * 31) + (this.i ? 1 : 0));
    }
}
