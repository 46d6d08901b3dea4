/*
 * Turns the numbers of a point keyframe into PointF values through KeyframesParser, with a scale
 * of 1 so the numbers are kept as given. Missing coordinates default to 0.
 */
package parser;

import android.graphics.PointF;
import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

import animatable.AnimatablePathValue;
import animatable.AnimatableValue;

/**
 * Reads point properties (anchor, position) of a Lottie layer.
 */
public final class AnimatablePathValueParser {

    /**
     * [12, 34] gives (12, 34) at scale 1. [5] gives (5, 0). An empty array gives (0, 0).
     */
    static final KeyframesParser.ValueParser<PointF> POINT = new KeyframesParser.ValueParser<PointF>() {
        @Override
        public PointF parse(float[] numbers, float scale) {
            float x = numbers.length > 0 ? numbers[0] : 0f;
            float y = numbers.length > 1 ? numbers[1] : 0f;
            return new PointF(x * scale, y * scale);
        }
    };

    private AnimatablePathValueParser() {
    }

    /** The "k" value of a point property. */
    public static AnimatablePathValue parse(JsonReader json, LottieComposition composition) throws IOException {
        // The reader must be positioned on the "k" value itself, not on the object around it. The
        // composition is not used here.
        return new AnimatablePathValue(KeyframesParser.parseValue(1f, json, POINT));
    }

    /** The whole position property ({"k": ...}). */
    public static AnimatableValue<PointF, PointF> parsePosition(JsonReader json, LottieComposition composition) throws IOException {
        // Also accepts the bare "k" value, since KeyframesParser.parse falls back to parseValue
        // when no object starts.
        return new AnimatablePathValue(KeyframesParser.parse(1f, json, composition, POINT));
    }
}
