// Stand-in of the NetEase video effect library (no registry serves it): frame format conversion; beauty, filters and watermarks are not drawn.
package com.netease.vcloud.video.effect;

import android.content.Context;
import android.graphics.Bitmap;

public class VideoEffect {
    public enum DataFormat { NV21, YUV420, RGBA }

    public enum FilterType { none, nature }

    public static class YUVData {
        public byte[] data;
        public int width;
        public int height;
    }

    public void init(Context context, boolean useFilter, boolean useBeauty) {
    }

    public void setBeautyLevel(int level) {
    }

    public void setFilterLevel(float level) {
    }

    public void setFilterType(FilterType type) {
    }

    public void addWaterMark(Bitmap bitmap, int x, int y) {
    }

    public void closeDynamicWaterMark(boolean close) {
    }

    /** NV21 or I420 (YUV420) to RGBA. */
    public byte[] filterBufferToRGBA(DataFormat format, byte[] data, int width, int height) {
        byte[] rgba = new byte[width * height * 4];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = (y / 2) * (width / 2) + x / 2;
                int yy = data[y * width + x] & 0xff;
                int u;
                int v;
                if (format == DataFormat.NV21) {
                    v = data[frame + (y / 2) * width + (x & ~1)] & 0xff;
                    u = data[frame + (y / 2) * width + (x & ~1) + 1] & 0xff;
                } else {
                    u = data[frame + c] & 0xff;
                    v = data[frame + frame / 4 + c] & 0xff;
                }
                int i = (y * width + x) * 4;
                rgba[i] = clip(yy + 1.402 * (v - 128));
                rgba[i + 1] = clip(yy - 0.344 * (u - 128) - 0.714 * (v - 128));
                rgba[i + 2] = clip(yy + 1.772 * (u - 128));
                rgba[i + 3] = (byte) 0xff;
            }
        }
        return rgba;
    }

    /**
     * RGBA to I420, turned by rotation degrees (0, 90, 180, 270); with dual a second, mirrored
     * copy follows.
     */
    public YUVData[] TOYUV420(byte[] rgba, DataFormat format, int width, int height, int rotation, int quality,
                              int outWidth, int outHeight, boolean dual, boolean mirrorSecond) {
        YUVData[] out = new YUVData[dual ? 2 : 1];
        for (int k = 0; k < out.length; k++) {
            boolean mirror = k == 1 && mirrorSecond;
            boolean swap = rotation == 90 || rotation == 270;
            int w = swap ? height : width;
            int h = swap ? width : height;
            byte[] yuv = new byte[w * h * 3 / 2];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int tx = mirror ? w - 1 - x : x;
                    int sx;
                    int sy;
                    if (rotation == 90) {
                        sx = y;
                        sy = height - 1 - tx;
                    } else if (rotation == 180) {
                        sx = width - 1 - tx;
                        sy = height - 1 - y;
                    } else if (rotation == 270) {
                        sx = width - 1 - y;
                        sy = tx;
                    } else {
                        sx = tx;
                        sy = y;
                    }
                    int i = (sy * width + sx) * 4;
                    int r = rgba[i] & 0xff;
                    int g = rgba[i + 1] & 0xff;
                    int b = rgba[i + 2] & 0xff;
                    yuv[y * w + x] = clip(0.299 * r + 0.587 * g + 0.114 * b);
                    if ((x & 1) == 0 && (y & 1) == 0) {
                        int c = (y / 2) * (w / 2) + x / 2;
                        yuv[w * h + c] = clip(-0.169 * r - 0.331 * g + 0.5 * b + 128);
                        yuv[w * h + w * h / 4 + c] = clip(0.5 * r - 0.419 * g - 0.081 * b + 128);
                    }
                }
            }
            out[k] = new YUVData();
            out[k].data = yuv;
            out[k].width = w;
            out[k].height = h;
        }
        return out;
    }

    private static byte clip(double v) {
        return (byte) Math.max(0, Math.min(255, (int) Math.round(v)));
    }
}
