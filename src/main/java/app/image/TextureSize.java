/*
 * Holds the largest square image size, taken from the GL maximum texture size queried once at
 * class load and never below 2048.
 */
package app.image;

import android.opengl.GLES10;

import assist.ImageSize;

/**
 * 纹理大小
 */

public final class TextureSize {
    public static final ImageSize maxTextureSize;

    static {

        int[] maxSize = new int[1];

        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // If the query leaves the slot at its initial 0, or reports less than 2048, a 2048 x 2048
        // limit is used.
        int maxBitmapSize = Math.max(maxSize[0], 2048);

        maxTextureSize = new ImageSize(maxBitmapSize, maxBitmapSize);
    }

}
