/*
 * Converts video geometry and display values into the forms the rendering and buffer code use.
 * applyCropRatio trims a frame size to one of six fixed aspect ratios on a 4-pixel grid.
 * frameBufferSize turns a format code and a size into a byte count. The rotation helpers turn
 * Surface rotation constants, or the default display's current rotation, into degrees, and
 * scalingTypeFor maps an int to a RenderCommon.ScalingType. All methods are static and keep no
 * state.
 */
package com.netease.nrtc.utility.video;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.nrtc.base.VideoSize;
import com.netease.nrtc.video.render.RenderCommon;

/**
 * 处理系统朝向变化
 */

@SuppressWarnings("deprecation")
public class VideoFormatUtils {

    /**
     * A ratio of 0 keeps the size as given. Otherwise both sides are cut to quarters, fitted to
     * the ratio and multiplied back by 4, so each side of the result is a multiple of 4. For
     * example, 640x480 with ratio 4 gives quarters 160 and 120, w=h=1 and resh=120, so the result
     * is 480x480.
     */
    public static VideoSize applyCropRatio(int width, int height, int fixedCropRatio) {
        if(fixedCropRatio == 0) {
            return new VideoSize(width, height);
        }
        int s = width / 4;
        int l = height / 4;
        // A square frame counts as portrait, and this flag picks which term of the ratio goes on
        // the width. For 480x640 with ratio 2: s=120, l=160, h=3, w=4 and resh=40, so the size
        // stays 480x640.
        boolean portrait = s <= l;
        int h = 0, w = 0;

        switch (fixedCropRatio) {
            case 4: // 1:1
                w = h = 1;
                break;
            case 3: // 2:3
                h = portrait ? 2 : 3;
                w = portrait ? 3 : 2;
                break;
            case 2: // 3:4
                h = portrait ? 3 : 4;
                w = portrait ? 4 : 3;
                break;
            case 5: // 10:16
                h = portrait ? 10 : 16;
                w = portrait ? 16 : 10;
                break;
            case 1: // 9:16
                h = portrait ? 9 : 16;
                w = portrait ? 16 : 9;
                break;
            case 6: // 8:9
                h = portrait ? 8 : 9;
                w = portrait ? 9 : 8;
                break;
        }

        // An unknown ratio leaves h and w at 0, so the size is only rounded down to a multiple of
        // 4 (642 becomes 640).
        if(h * w != 0) {
            // shrink both sides to the largest common multiple of the ratio
            int resh = Math.min(l / w, s / h);
            s = resh * h;
            l = resh * w;
        }
        s = s * 4;
        l = l * 4;

        // If either side came out 0, as with a width below 4, the input size is returned instead.
        if(s * l != 0) {
            width = s;
            height = l;
        }
        return new VideoSize(width, height);
    }

    /**
     * 按视频帧数据格式计算缓冲区大小
     */
    public static int frameBufferSize(int format, int width, int height) {
        int bufferSize;

        // Unknown codes give 0. The first two groups use one full width×height plane plus two
        // planes of half width and half height, each rounded up: 5x3 gives 3*2*2+15 = 27 bytes.
        // The later groups use 2, 4 or 3 bytes per pixel.
        switch (format) {
            case 1:
            case 2:
            case 999:
                bufferSize = ((width + 1) >> 1) * ((height + 1) >> 1) * 2 + width * height;
                break;
            case 10:
            case 13:
            case 14:
                bufferSize = ((width + 1) >> 1) * ((height + 1) >> 1) * 2 + width * height;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
                bufferSize = width * height * 2;
                break;
            case 5:
            case 15:
                bufferSize = width * height * 4;
                break;
            case 3:
                bufferSize = width * height * 3;
                break;
            default:
                bufferSize = 0;
                break;
        }

        return bufferSize;
    }

    public static int rotationDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
            // Any value other than the four Surface constants is treated as 0 degrees.
            default:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
    }

    public static int currentRotationDegrees(Context context) {
        // Reads the default display's rotation from the window service on every call.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return rotationDegrees(wm.getDefaultDisplay().getRotation());
    }

    public static RenderCommon.ScalingType scalingTypeFor(int scalingType) {
        switch (scalingType) {
            case 0:
                return RenderCommon.ScalingType.SCALE_ASPECT_FIT;
            case 1:
                return RenderCommon.ScalingType.SCALE_ASPECT_FILL;
            case 2:
                return RenderCommon.ScalingType.SCALE_ASPECT_BALANCED;
            // Any value except 0 or 1, including 2, gives balanced.
            default:
                return RenderCommon.ScalingType.SCALE_ASPECT_BALANCED;
        }
    }
}
