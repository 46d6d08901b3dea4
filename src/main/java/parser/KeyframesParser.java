/*
 * Walks a JsonReader through one property and hands each set of numbers to a ValueParser,
 * collecting one value for each keyframe's "s", or a single value for a static number or array.
 * parse handles the optional wrapping object; parseValue and readNumbers consume the value itself.
 * Each call leaves the reader just past what it read.
 */
package parser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animation property of a Lottie layer: either its {"k": ...} object or the "k" value
 * itself, which is a number, an array of numbers, or an array of keyframes ({"s": start value}).
 */
public final class KeyframesParser {

    /** Makes one value from the numbers of a keyframe, multiplied by scale where that applies. */
    public interface ValueParser<T> {
        T parse(float[] numbers, float scale);
    }

    private KeyframesParser() {
    }

    /**
     * For an object, only "k" is read and every other name is skipped. A later "k" replaces an
     * earlier one, and an object without "k" gives an empty list. The composition is not used.
     */
    public static <T> List<T> parse(float scale, JsonReader json, LottieComposition composition, ValueParser<T> parser) throws IOException {
        List<T> values = new ArrayList<>();
        if (json.peek() == JsonToken.BEGIN_OBJECT) {
            json.beginObject();
            while (json.hasNext()) {
                if ("k".equals(json.nextName())) {
                    values = parseValue(scale, json, parser);
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
            return values;
        }
        return parseValue(scale, json, parser);
    }

    static <T> List<T> parseValue(float scale, JsonReader json, ValueParser<T> parser) throws IOException {
        List<T> values = new ArrayList<>();
        // A bare number such as 3.5 gives one value built from [3.5]. A string here makes
        // nextDouble throw.
        if (json.peek() != JsonToken.BEGIN_ARRAY) {
            values.add(parser.parse(new float[]{(float) json.nextDouble()}, scale));
            return values;
        }
        json.beginArray();
        // Peeking at the first element decides between a keyframe array and a plain number array.
        // An empty array takes the else branch and yields one value built from an empty float
        // array.
        if (json.hasNext() && json.peek() == JsonToken.BEGIN_OBJECT) {
            while (json.hasNext()) {
                json.beginObject();
                while (json.hasNext()) {
                    // A keyframe without "s" adds nothing, so the list can be shorter than the
                    // number of keyframes.
                    if ("s".equals(json.nextName())) {
                        values.add(parser.parse(readNumbers(json), scale));
                    } else {
                        json.skipValue();
                    }
                }
                json.endObject();
            }
        } else {
            // A static array such as [10, 20] becomes one value built from [10, 20].
            List<Float> numbers = new ArrayList<>();
            while (json.hasNext()) {
                numbers.add((float) json.nextDouble());
            }
            float[] array = new float[numbers.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = numbers.get(i);
            }
            values.add(parser.parse(array, scale));
        }
        json.endArray();
        return values;
    }

    /**
     * Reads "s" either as a single number, which becomes a one-element array, or as an array of
     * numbers. For example, 7 gives [7] and [1, 2, 3] gives [1, 2, 3].
     */
    static float[] readNumbers(JsonReader json) throws IOException {
        if (json.peek() != JsonToken.BEGIN_ARRAY) {
            return new float[]{(float) json.nextDouble()};
        }
        List<Float> numbers = new ArrayList<>();
        json.beginArray();
        while (json.hasNext()) {
            numbers.add((float) json.nextDouble());
        }
        json.endArray();
        float[] array = new float[numbers.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = numbers.get(i);
        }
        return array;
    }
}
