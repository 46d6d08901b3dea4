/*
 * Glide transformation that redraws a bitmap at its own size with rounded corners through a
 * clamped shader. If borderPaint is set, it also strokes the same rounded outline with it. The int
 * constructor turns a dp value into pixels with the system display density, while the no-argument
 * constructor takes whatever the static cornerRadius holds.
 */
package com.obmetra.paradise.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public final class RoundedCornersTransformation2 extends BitmapTransformation {
    /**
     * Static, so every new instance overwrites it; each instance draws with its own radius.
     */
    public static float cornerRadius;
    public Paint borderPaint;
    /**
     * Fixed for each instance at construction, so later instances that overwrite cornerRadius
     * don't change it.
     */
    private final float radius;

    public RoundedCornersTransformation2(int radius) {
        // Example: radius 8 at density 2.0 gives 16 pixels.
        cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density;
        this.radius = cornerRadius;
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The output matches the source's size; outWidth and outHeight are not read.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF0 = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF0, radius, radius, paint);

        if (borderPaint != null) {
            canvas.drawRoundRect(rectF0, radius, radius, borderPaint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull @NotNull MessageDigest messageDigest) {
        // Different radii produce different keys, so their results are cached apart.
        messageDigest.update((getClass().getName() + radius).getBytes(StandardCharsets.UTF_8));
    }

    public RoundedCornersTransformation2() {
        // Takes the value left by the last int constructor, or 0 if none has run yet.
        radius = cornerRadius;
    }
}
