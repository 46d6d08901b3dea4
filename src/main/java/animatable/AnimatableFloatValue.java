/*
 * Wraps a list of Float keyframes, and getKeyframes returns that same list.
 */
package animatable;

import java.util.Collections;
import java.util.List;

/**
 * A layer property of Float values, one a keyframe.
 */
public class AnimatableFloatValue implements AnimatableValue<Float, Float> {
    /**
     * Stores the caller's list reference, so later changes to that list are seen here.
     */
    public final List<Float> keyframes;

    public AnimatableFloatValue(List<Float> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Float> getKeyframes() {
        return keyframes;
    }
}
