/*
 * Wraps a list of Integer keyframes; the no-argument constructor gives a single keyframe of 100.
 */
package animatable;

import java.util.Collections;
import java.util.List;

/**
 * A layer property of Integer values, one a keyframe.
 */
public class AnimatableIntegerValue implements AnimatableValue<Integer, Integer> {
    public final List<Integer> keyframes;

    public AnimatableIntegerValue(List<Integer> keyframes) {
        this.keyframes = keyframes;
    }

    /** Full opacity (100). */
    public AnimatableIntegerValue() {
        // singletonList gives an immutable one-element list, so callers cannot add keyframes to
        // this default.
        this(Collections.singletonList(100));
    }

    @Override
    public List<Integer> getKeyframes() {
        return keyframes;
    }
}
