/*
 * Glide transformation that crops a bitmap to a circle. It takes a square from the centre of the
 * source, with side min(width, height) minus half the border width, and paints it as a disc
 * through a clamped shader. If borderPaint is set, it also draws a border circle.
 */
package com.obmetra.paradise.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public final class CircleCropTransformation extends BitmapTransformation {
    public Paint borderPaint;
    public float borderWidth;

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        float minOutWidth = Math.min(toTransform.getWidth(), toTransform.getHeight());
        float left = borderWidth / 2;
        // Example: a 200x100 source with borderWidth 4 gives minOutWidth 100, left 2 and
        // circleRadius 98, which is used as the side of the square output; the shifts below then
        // come to x = 51 and y = 1.
        int circleRadius = (int) (minOutWidth - left);

        // Offsets of the centred area; the shader is shifted by them so it samples from the centre
        // of the source.
        int x = (toTransform.getWidth() - circleRadius) / 2;
        int y = (toTransform.getHeight() - circleRadius) / 2;

        // The output size depends on the source alone, and outWidth and outHeight are not read; a
        // pooled bitmap is used when the pool supplies one.
        Bitmap result = pool.get(circleRadius, circleRadius, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(circleRadius, circleRadius, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        canvas.drawCircle(circleRadius / 2f, circleRadius / 2f, circleRadius / 2f, paint);

        if (borderPaint != null) {
            // The border circle's radius is reduced by half the border width; in the example that
            // is 49 - 2 = 47.
            canvas.drawCircle(circleRadius / 2f, circleRadius / 2f, circleRadius / 2f - left, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull @NotNull MessageDigest messageDigest) {
        // The key combines the class name and borderWidth, so different border widths get separate
        // disk cache entries.
        messageDigest.update((getClass().getName() + borderWidth).getBytes(StandardCharsets.UTF_8));
    }
}
