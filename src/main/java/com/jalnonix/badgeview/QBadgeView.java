/*
 * Draws a rounded badge on its own full-size overlay, which c places on top of a target view. The
 * setters a, b, i, j, k, l and m change the number, visibility, color, gravity, padding, text size
 * and offset. Each setter calls invalidate, so the next onDraw picks up the change. onDraw sizes
 * the badge from the padding and text, places it by gravity and offset inside the overlay, and
 * centers badgeText in it.
 */
package com.jalnonix.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Red badge drawn over a target view: a number, a dot (number -1) or nothing (0 or hidden).
 */
public class QBadgeView extends View {
    public View target;
    public int number;
    public boolean hidden;
    public int badgeColor = Color.RED;
    public int badgeGravity = Gravity.END | Gravity.TOP;
    public float paddingPx;
    public float textSizePx;
    public float offsetXPx;
    public float offsetYPx;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Defaults are 5 dp padding, 11 sp text and 1 dp offsets, converted with this view's
     * resources.
     */
    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paddingPx = dp(5f);
        textSizePx = sp(11f);
        offsetXPx = dp(1f);
        offsetYPx = dp(1f);
    }

    /** bindTarget: the badge lies over the target, in it (a ViewGroup) or in a frame around it. */
    public QBadgeView c(View targetView) {
        // Leaving the old parent first lets c move the badge to a new target.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        target = targetView;
        if (targetView == null) {
            return this;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The badge is added as the last child, so it draws after the group's existing children.
        if (targetView instanceof ViewGroup) {
            ((ViewGroup) targetView).addView(this, params);
        } else {
            ViewParent parent = targetView.getParent();
            // A target without a ViewGroup parent leaves the badge unattached.
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                // The frame takes the target's index, layout params and id, so the parent's layout
                // and findViewById still resolve to the same spot. The target then drops its id,
                // so two views never share it.
                int index = group.indexOfChild(targetView);
                ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
                group.removeView(targetView);
                FrameLayout frame = new FrameLayout(getContext());
                frame.setId(targetView.getId());
                targetView.setId(View.NO_ID);
                frame.addView(targetView);
                frame.addView(this, params);
                group.addView(frame, index, targetParams);
            }
        }
        return this;
    }

    /** setBadgeNumber: -1 a dot, 0 nothing, otherwise the number (over 99 as "99+"). */
    public QBadgeView a(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    /** hide (true) or show (false) */
    public QBadgeView b(boolean hide) {
        hidden = hide;
        invalidate();
        return this;
    }

    public QBadgeView i(int color) {
        badgeColor = color;
        invalidate();
        return this;
    }

    public QBadgeView j(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    /** padding around the number, dp */
    public QBadgeView k(float padding) {
        paddingPx = dp(padding);
        invalidate();
        return this;
    }

    /** text size, sp */
    public QBadgeView l(float size) {
        textSizePx = sp(size);
        invalidate();
        return this;
    }

    /** offset from the target's edge, dp */
    public QBadgeView m(float offsetX, float offsetY) {
        offsetXPx = dp(offsetX);
        offsetYPx = dp(offsetY);
        invalidate();
        return this;
    }

    public String badgeText() {
        // A negative number, the dot, has no text.
        if (number < 0) {
            return "";
        }
        return number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero number or a hidden badge draws nothing, but the view stays in place.
        if (hidden || number == 0) {
            return;
        }
        textPaint.setTextSize(textSizePx);
        backgroundPaint.setColor(badgeColor);
        String text = badgeText();
        // At density 2 and font scale 1, paddingPx is 10 and textSizePx is 22, so a dot is 20 by
        // 20 and a number is 32 high and at least 32 wide.
        float height = number < 0 ? paddingPx * 2 : textSizePx + paddingPx;
        float width = number < 0 ? height : Math.max(height, textPaint.measureText(text) + paddingPx * 2);
        int horizontal = badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        // The mask strips the relative bit, so END arrives as RIGHT and, like any value other than
        // START or LEFT, pins the badge to the right.
        if (horizontal == Gravity.START || horizontal == Gravity.LEFT) {
            left = offsetXPx;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            left = getWidth() - width - offsetXPx;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - offsetYPx;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            top = offsetYPx;
        }
        RectF rect = new RectF(left, top, left + width, top + height);
        // A corner radius of half the height rounds the ends fully, so a dot is a circle.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, backgroundPaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent puts the baseline
            // just below the center and centers the text vertically.
            float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, rect.centerX(), baseline, textPaint);
        }
    }

    public float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
