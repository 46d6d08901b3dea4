/*
 * Draws a centred row of page dots and a filled dot whose x position is kept in selectedX.
 * setViewPager links a pager and registers a page listener built from this view. That listener
 * presumably moves the filled dot by writing the public position fields and calling updateOffset.
 * The dot count is read from the pager's adapter at every use, so a changed adapter shows on the
 * next draw. Positions depend on the view's width, so onSizeChanged recomputes the filled dot once
 * the width is known.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager: one a page, the current page's dot filled and moving with the
 * pager (in SOLO mode it jumps on selection only).
 */
public class CircleIndicator extends View {
    public enum Mode {
        INSIDE, OUTSIDE, SOLO
    }

    /**
     * Only stored in the code here; drawing does not read it.
     */
    public Mode mode = Mode.OUTSIDE;
    /**
     * currentPosition and positionOffset keep the last page and offset, so a size change can put
     * the filled dot back in the same place.
     */
    public int currentPosition;
    public float positionOffset;
    private ViewPager viewPager;
    private float selectedX;
    /**
     * radius and spacing are fixed in pixels at construction: 3 and 12 density units, i.e. 6 px
     * and 24 px at density 2.
     */
    private final float radius;
    private final float spacing;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 12 * density;
        normalPaint.setColor(Color.parseColor("#66FFFFFF"));
        selectedPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new CircleIndicatorPageListener(this));
        currentPosition = pager.getCurrentItem();
        positionOffset = 0f;
        // At this point the view may not be laid out yet, so the width may be 0; onSizeChanged
        // repeats the calculation with the real width.
        updateOffset(0f, currentPosition);
        requestLayout();
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Moves the filled dot to page position plus offset (0..1 towards the next page). */
    public void updateOffset(float offset, int position) {
        // Width 300 px, 5 pages and spacing 24 give startX (300 - 4 × 24) / 2 = 102. Halfway from
        // page 1 to 2 (position 1, offset 0.5) puts the dot at 102 + 1.5 × 24 = 138.
        selectedX = startX() + (position + offset) * spacing;
    }

    private float startX() {
        // Centres the row: the distance from the first to the last dot centre is (count - 1) ×
        // spacing, and half the remaining width goes on each side.
        return (getWidth() - (count() - 1) * spacing) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateOffset(positionOffset, currentPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float y = getHeight() / 2f;
        float x = startX();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, radius, normalPaint);
        }
        // With no pages no dots are drawn, and the filled dot is skipped too, since selectedX
        // means nothing then.
        if (count > 0) {
            canvas.drawCircle(selectedX, y, radius, selectedPaint);
        }
    }
}
