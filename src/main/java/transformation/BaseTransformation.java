/*
 * Glide transformation that blurs by shrinking the source to 1/(2·radius) of each side and scaling
 * it back up with filtering. radius is part of the disk cache key, equals and hashCode, so results
 * with different radii are cached separately.
 */
package transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs a picture (a locked paid cover): it is shrunk by the given factor and drawn back at its
 * size, so the larger the factor the less of the picture shows.
 */
public class BaseTransformation extends BitmapTransformation {
    public final int radius;

    public BaseTransformation(int radius) {
        // A radius below 1 becomes 1, which keeps the divisor in transform above zero; radius 1
        // halves each side.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 400×300 source with radius 5 becomes 40×30 and is then stretched back to
        // 400×300. The result always takes the source's size, not outWidth or outHeight.
        int w = Math.max(1, toTransform.getWidth() / (radius * 2));
        int h = Math.max(1, toTransform.getHeight() / (radius * 2));
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("transformation.BaseTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseTransformation && ((BaseTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("transformation.BaseTransformation" + radius).hashCode();
    }
}
