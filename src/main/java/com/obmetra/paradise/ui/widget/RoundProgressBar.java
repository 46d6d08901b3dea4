/*
 * Draws a grey full ring, then a coloured arc over it whose sweep is progress/max of a full turn,
 * starting at the top. Setters clamp and store the value and request a redraw; onDraw works out
 * the sweep from the stored progress and max.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to max.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 density units wide, e.g. 18 px at density 3, and onDraw insets the ring
        // by half of it.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public synchronized void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setProgress(int progress) {
        // Clamped into 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        // postInvalidate, unlike invalidate, can be called from a thread other than the UI thread.
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole ring inside the view; a centred stroke on
        // the edge would lose its outer half.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);
        // With max 0 or less, only the background ring is drawn, so the sweep never divides by
        // zero.
        if (max > 0) {
            paint.setColor(Color.parseColor("#FF5A7D"));
            // Starts at -90 degrees (the top) and sweeps clockwise: progress 25 of 100 gives 90
            // degrees, ending at the right side.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
