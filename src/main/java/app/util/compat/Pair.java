/*
 * Holds two final values and compares them by content, treating null parts as ordinary values.
 */
package app.util.compat;

import androidx.annotation.NonNull;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object o) {
        // Type arguments are erased at runtime, so any Pair with equal parts matches, whatever its
        // declared types.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        return ObjectsCompat.equal(pair.first, this.first) && ObjectsCompat.equal(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        // Null parts hash as 0 and the two hashes are XORed, so Pair(x, x) and Pair(null, null)
        // both hash to 0.
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    @NonNull
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
