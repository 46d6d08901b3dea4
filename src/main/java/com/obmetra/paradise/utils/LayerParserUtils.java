/*
 * Parses one transform object from a Lottie JSON stream into an AnimatableTransform and fills any
 * absent parts with defaults. It also reports whether a video, call or live screen is currently
 * active. The parser reads the keys once from the caller's JsonReader and hands each value to that
 * key's parser. It is static, so it does not depend on instance or on the MapFactory method.
 */
package com.obmetra.paradise.utils;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.ui.activity.TracscribeVideoActivity;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;

import java.io.IOException;
import java.util.HashMap;

import animatable.AnimatableFloatValue;
import animatable.AnimatableIntegerValue;
import animatable.AnimatablePathValue;
import animatable.AnimatableScaleValue;
import animatable.AnimatableTransform;
import animatable.AnimatableValue;
import parser.AnimatablePathValueParser;
import parser.KeyframesParser;
import parser.ScaleXYParser;
import provider.MapFactory;
import system.SystemUtils;
import value.ScaleXY;

public final class LayerParserUtils implements MapFactory {

    public static LayerParserUtils instance;
    public static boolean inLiveOrCall;
    /**
     * True when any of three activities is running, checked by class name through SystemUtils, or
     * when LiveController reports an existing instance.
     */
    public static boolean isInSensitiveScreen() {
        // LivingActivity goes by name until it is in the build.
        return SystemUtils.isActivityRunning(MyApp.appInstance, TracscribeVideoActivity.class.getName()) ||
                SystemUtils.isActivityRunning(MyApp.appInstance, AVChatActivity.class.getName()) ||
                SystemUtils.isActivityRunning(MyApp.appInstance, "com.obmetra.paradise.ui.activity.live.LivingActivity") ||
                LiveController.hasInstance();
    }

    public LayerParserUtils() {
    }

    public static AnimatableTransform parseLayer(JsonReader json, LottieComposition composition) throws IOException {
        AnimatableFloatValue hasMask = null;
        AnimatableFloatValue matteType = null;
        AnimatableFloatValue endOpacity = null;

        AnimatablePathValue animatableTransform = null;

        AnimatableScaleValue animatableScale = null;
        AnimatableIntegerValue animatableOpacity = null;
        AnimatableValue<PointF, PointF> animatablePosition = null;
        // The reader may sit at the object's opening brace or already inside it. The matching
        // endObject below runs only when this call consumed that brace, which keeps the nesting
        // balanced.
        boolean isObject = json.peek() == JsonToken.BEGIN_OBJECT;
        if (isObject) {
            json.beginObject();
        }

        while (json.hasNext()) {
            switch (json.nextName()) {

                // Key "a" holds a nested object whose "k" entry becomes the path value. Its other
                // keys are skipped, and the nested object is closed before the outer loop
                // continues.
                case "a":
                    json.beginObject();
                    while (json.hasNext()) {
                        switch (json.nextName()) {
                            case "k":
                                animatableTransform = AnimatablePathValueParser.parse(json, composition);
                                break;
                            default:
                                json.skipValue();
                        }
                    }
                    json.endObject();
                    break;

                case "s":
                    animatableScale = new AnimatableScaleValue(KeyframesParser.parse(1f, json, composition, ScaleXYParser.INSTANCE));
                    break;
                case "o":
                    animatableOpacity = com.google.android.gms.internal.cast.AnimatableValueParser.parseInteger(json, composition);
                    break;
                case "p":
                    animatablePosition = AnimatablePathValueParser.parsePosition(json, composition);
                    break;
                // "r" and "rz" both write hasMask, so when both are present the one read later
                // wins. "rz" also records a warning on the composition.
                case "r":
                    hasMask = com.google.android.gms.internal.cast.AnimatableValueParser.parseFloat(json, composition, false);
                    break;
                case "rz":
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    hasMask = com.google.android.gms.internal.cast.AnimatableValueParser.parseFloat(json, composition, false);
                    break;
                case "eo":
                    endOpacity = com.google.android.gms.internal.cast.AnimatableValueParser.parseFloat(json, composition, false);
                    break;
                case "so":
                    matteType = com.google.android.gms.internal.cast.AnimatableValueParser.parseFloat(json, composition, false);
                    break;
                // Unknown keys are skipped whole, so the reader stays aligned on the next name.
                default:
                    json.skipValue();
            }
        }

        if (isObject) {
            json.endObject();
        }

        // After parsing, a missing path value becomes an empty AnimatablePathValue and a warning
        // is logged. Scale defaults to (1, 1) and opacity to an empty AnimatableIntegerValue.
        // Position, hasMask, matteType and endOpacity stay null when absent.
        if (animatableTransform == null) {
            Log.w("LOTTIE", "Layer has no transform property. You may be using an unsupported layer type such as a camera.");
            animatableTransform = new AnimatablePathValue();
        }

        if (animatableScale == null) {
            AnimatableScaleValue dimensionsValue = new AnimatableScaleValue(new ScaleXY((float) 1, (float) 1));
            animatableScale = dimensionsValue;
        }

        if (animatableOpacity == null) {
            animatableOpacity = new AnimatableIntegerValue();
        }

        // Argument order matters: path value, position, scale, hasMask, opacity, matteType,
        // endOpacity.
        return new AnimatableTransform(
                animatableTransform, animatablePosition, animatableScale, hasMask, animatableOpacity, matteType,
                endOpacity);
    }

    @Override
    public HashMap createMap() {
        return new HashMap<>();
    }
}
