/*
 * An immutable pair of axis scale factors, set once in the constructor.
 */
package value;

/**
 * A layer's scale on both axes (1 = its own size).
 */
public final class ScaleXY {
    public final float scaleX;
    public final float scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
