/*
 * Groups the seven animatable parts of a layer transform into one immutable holder; callers read
 * each part through its public final field.
 */
package animatable;

import android.graphics.PointF;

/**
 * The transform of a layer: anchor, position, scale, rotation and opacities.
 */
public class AnimatableTransform {
    public final AnimatablePathValue anchorPoint;
    /**
     * Typed by the interface rather than AnimatablePathValue, so any source of PointF keyframes
     * can be the position.
     */
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue rotation;
    /**
     * opacity holds Integer keyframes, while startOpacity and endOpacity hold Float ones; nothing
     * here ties the three together.
     */
    public final AnimatableIntegerValue opacity;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue endOpacity;

    public AnimatableTransform(AnimatablePathValue anchorPoint, AnimatableValue<PointF, PointF> position,
                               AnimatableScaleValue scale, AnimatableFloatValue rotation,
                               AnimatableIntegerValue opacity, AnimatableFloatValue startOpacity,
                               AnimatableFloatValue endOpacity) {
        // No null checks are made; each part is stored exactly as passed.
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
