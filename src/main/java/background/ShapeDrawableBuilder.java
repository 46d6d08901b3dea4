/*
 * Wraps one GradientDrawable and sets its corners fluently.
 */
package background;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a GradientDrawable for a shaped background.
 */
public final class ShapeDrawableBuilder {
    public final GradientDrawable drawable = new GradientDrawable();

    public static ShapeDrawableBuilder create() {
        return new ShapeDrawableBuilder();
    }

    /** One radius a corner, in pixels. */
    public ShapeDrawableBuilder setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // GradientDrawable takes x and y radius pairs clockwise from top left, so the bottom
        // corners swap order: (8, 8, 0, 0) rounds only the top.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return this;
    }
}
