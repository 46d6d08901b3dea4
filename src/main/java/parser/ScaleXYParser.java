/*
 * Converts a scale keyframe from percentages into factors, multiplied by the given scale.
 */
package parser;

import value.ScaleXY;

/**
 * A scale keyframe: percentages [x, y] (100 = own size) made into factors.
 */
public final class ScaleXYParser implements KeyframesParser.ValueParser<ScaleXY> {
    public static final ScaleXYParser INSTANCE = new ScaleXYParser();

    private ScaleXYParser() {
    }

    @Override
    public ScaleXY parse(float[] numbers, float scale) {
        // A missing x counts as 100, and a missing y copies x. So [50, 200] gives (0.5, 2.0),
        // [150] gives (1.5, 1.5), and [] gives (1, 1), each times scale.
        float x = numbers.length > 0 ? numbers[0] : 100f;
        float y = numbers.length > 1 ? numbers[1] : x;
        return new ScaleXY(x / 100f * scale, y / 100f * scale);
    }
}
