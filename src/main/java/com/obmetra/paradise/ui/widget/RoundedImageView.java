/*
 * An image view that clips its picture to a rounded rectangle and can draw a ring on top. onDraw
 * clips the canvas to a path built from the current size and rectRadius, draws the image through
 * super, then draws the border if one is set. The Path and RectF are reused on every draw rather
 * than allocated each time.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn with round corners (rectRadius, in px; 0 draws a plain rectangle).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float rectRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ring drawn round the picture, when a colour is set (setmBorderOutsideColor). */
    private Paint border;

    /** A ring of the colour ("#rrggbb") round the picture; an empty or bad colour draws none. */
    public void setmBorderOutsideColor(String color) {
        try {
            // The paint is set up before the colour is parsed, so a parse failure leaves border
            // null and no ring is drawn.
            border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            // The ring is 2 density units wide, e.g. 6 px at density 3.
            border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            border.setColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            border = null;
        }
        invalidate();
    }

    public void setRectRadius(float radius) {
        rectRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rectRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, rectRadius, rectRadius, Path.Direction.CW);
            // Clipping before super.onDraw cuts the picture itself at the corners; anything drawn
            // after it is clipped too.
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        if (border != null) {
            // Inset by half the stroke so the ring fits inside the view. It reuses rectRadius, so
            // with radius 0 the ring is a plain rectangle.
            float inset = border.getStrokeWidth() / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawRoundRect(bounds, rectRadius, rectRadius, border);
        }
    }
}
