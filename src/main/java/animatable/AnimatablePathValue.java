/*
 * Wraps a list of PointF keyframes; the no-argument constructor gives one point at the origin.
 */
package animatable;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

/**
 * A layer property of PointF values, one a keyframe.
 */
public class AnimatablePathValue implements AnimatableValue<PointF, PointF> {
    public final List<PointF> keyframes;

    public AnimatablePathValue(List<PointF> keyframes) {
        this.keyframes = keyframes;
    }

    /** The anchor at the layer's origin. */
    public AnimatablePathValue() {
        // The list is immutable but the PointF inside is not, so a caller that changes its x or y
        // changes this default.
        this(Collections.singletonList(new PointF(0, 0)));
    }

    @Override
    public List<PointF> getKeyframes() {
        return keyframes;
    }
}
