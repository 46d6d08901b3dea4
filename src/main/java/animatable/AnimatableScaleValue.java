/*
 * Wraps a list of ScaleXY keyframes; the single-value constructor makes a constant scale.
 */
package animatable;

import value.ScaleXY;

import java.util.Collections;
import java.util.List;

/**
 * A layer property of ScaleXY values, one a keyframe.
 */
public class AnimatableScaleValue implements AnimatableValue<ScaleXY, ScaleXY> {
    public final List<ScaleXY> keyframes;

    public AnimatableScaleValue(List<ScaleXY> keyframes) {
        this.keyframes = keyframes;
    }

    public AnimatableScaleValue(ScaleXY value) {
        // The given value becomes the only keyframe of an immutable list; a null value is allowed
        // and becomes a null keyframe.
        this(Collections.singletonList(value));
    }

    @Override
    public List<ScaleXY> getKeyframes() {
        return keyframes;
    }
}
