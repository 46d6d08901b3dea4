/*
 * Plain holder with public int fields and no logic; the code that draws the background reads them.
 * All fields start at 0.
 */
package shape;

/**
 * What a shaped background is drawn from: the shape kind (a GradientDrawable shape), one radius for
 * all corners or one a corner, the stroke and the fill colour.
 */
public class ShapeAttributes {
    /** GradientDrawable.RECTANGLE, OVAL, LINE or RING. */
    public int shapeType;
    /** When not 0, the radius of every corner (the per-corner radii are then not used). */
    public int totalRadius;
    public int radiusTopLeft;
    public int radiusTopRight;
    public int radiusBottomLeft;
    public int radiusBottomRight;
    public int strokeWidth;
    public int strokeColor;
    public int solidColor;
}
