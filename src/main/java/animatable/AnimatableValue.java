/*
 * The one-method contract that the four keyframe wrapper classes implement.
 */
package animatable;

import java.util.List;

/**
 * An animation property of a layer: one value per keyframe (a single one when it does not move).
 */
public interface AnimatableValue<K, A> {
    List<K> getKeyframes();
}
