/*
 * Wraps KeyframesParser with two value readers. One keeps a property's first number as a float
 * times a scale, and the other rounds that number to an integer. Each reader hands the parsed
 * keyframes to its matching Animatable value type.
 */
package com.google.android.gms.internal.cast;

import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

import animatable.AnimatableFloatValue;
import animatable.AnimatableIntegerValue;
import parser.KeyframesParser;

/**
 * App helper under a library-looking name: reads number properties ({"k": ...}) of a Lottie layer.
 */
public final class AnimatableValueParser {

    private AnimatableValueParser() {
    }

    /** A float property; scaled by the composition's density when isDp. */
    public static AnimatableFloatValue parseFloat(JsonReader json, LottieComposition composition, final boolean isDp) throws IOException {
        // The scale is the system display density, not the composition's; at density 3, a value of
        // 10 becomes 30.
        final float density = isDp ? android.content.res.Resources.getSystem().getDisplayMetrics().density : 1f;
        return new AnimatableFloatValue(KeyframesParser.parse(density, json, composition, new KeyframesParser.ValueParser<Float>() {
            @Override
            public Float parse(float[] numbers, float scale) {
                // An empty number array reads as 0.
                return (numbers.length > 0 ? numbers[0] : 0f) * scale;
            }
        }));
    }

    /** An integer property (opacity 0..100). */
    public static AnimatableIntegerValue parseInteger(JsonReader json, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(KeyframesParser.parse(1f, json, composition, new KeyframesParser.ValueParser<Integer>() {
            @Override
            public Integer parse(float[] numbers, float scale) {
                // No scale is applied here; 49.6 rounds to 50.
                return Math.round(numbers.length > 0 ? numbers[0] : 0f);
            }
        }));
    }
}
