/*
 * Gives a text view a shared asset font and a background shape read from XML attributes.
 * initAttributes, run by every constructor, creates a config linked back to the view and loads the
 * font into the static FontHolder if it is not there yet. It applies that font, then reads the
 * styled attributes and calls refreshShape. setShape builds the drawable and sets it as the
 * background, and on its first run for this view it adds one pixel to the bottom padding. Changing
 * the public config and calling refreshShape again rebuilds only the drawable.
 */
package com.norrovan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalnonix.utils.R;
import background.ShapeDrawableBuilder;
import shape.ShapeAttributes;

/**
 * 可修改布局任意四个方向的圆角
 */
public class VariedTextView extends AppCompatTextView {
    public TextShapeConfig shapeConfig;
    /** Set once setShape has added its pixel to the bottom padding. */
    private boolean bottomPadded;

    public VariedTextView(Context context) {
        super(context);
        initAttributes(context,null);
    }

    public VariedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public VariedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    /**
     * refreshShape forwards to the view set in initAttributes, and throws NullPointerException if
     * view was never set.
     */
    public static final class TextShapeConfig extends ShapeAttributes {
        public VariedTextView view;

        public final void refreshShape() {
            view.refreshShape();
        }
    }

    /**
     * A nonzero totalRadius, even a negative one, rounds all corners alike. A totalRadius of 0
     * sends the four corner radii to the builder in top-left, top-right, bottom-left, bottom-right
     * order.
     */
    private void setShape(ShapeAttributes shape) {
        ShapeDrawableBuilder builder;
        if (shape.totalRadius != 0) {
            builder = ShapeDrawableBuilder.create();
            builder.drawable.setShape(shape.shapeType);
            builder.drawable.setCornerRadius(shape.totalRadius);
            builder.drawable.setStroke(shape.strokeWidth, shape.strokeColor);
        } else {
            builder = ShapeDrawableBuilder.create();
            builder.drawable.setShape(shape.shapeType);
            builder.setCornerRadii(shape.radiusTopLeft, shape.radiusTopRight, shape.radiusBottomLeft, shape.radiusBottomRight);
            builder.drawable.setStroke(shape.strokeWidth, shape.strokeColor);
        }
        builder.drawable.setColor(shape.solidColor);
        setBackground(builder.drawable);

        // The bottom padding gets 1px more on the first call only, so refreshing the shape again
        // leaves the padding as it is.
        if (!bottomPadded) setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + 1);
        // The flag is per instance, so with a bottom padding of 8px the first refresh gives 9 and
        // later ones keep 9.
        bottomPadded = true;
    }

    /**
     * 刷新当前的背景颜色
     */
    public final void refreshShape() {
        if (shapeConfig != null) setShape(shapeConfig);
    }

    /**
     * Only the attributes path calls refreshShape, so a view built without attributes gets neither
     * a background nor the extra padding until refreshShape is called.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        shapeConfig = new TextShapeConfig();
        ((TextShapeConfig) shapeConfig).view = this;

        // 字体只从 assets 加载一次，之后复用缓存
        Context appContext = getContext();
        Typeface cache;
        // Holding the class lock across the null check and the load means a second thread waits
        // and then reuses the loaded typeface instead of loading it again.
        synchronized (FontHolder.class) {
            if (FontHolder.typeface == null) {
                try {
                    // If loading throws, the cache stays null, the next view tries again, and null
                    // is passed to setTypeface.
                    FontHolder.typeface = Typeface.createFromAsset(appContext.getAssets(), "SYPro.ttf");
                } catch (Exception ignore) {
                }
            }
            cache = FontHolder.typeface;
        }
        setTypeface(cache);
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, R.styleable.VariedTextView);
                // Absent attributes give radii and stroke width 0 and a white stroke and fill.
                // totalRadius and strokeWidth are truncated to pixels, while the corners are
                // rounded and kept at least 1px when nonzero.
                shapeConfig.totalRadius = ta.getDimensionPixelOffset(R.styleable.VariedTextView_totalRadius, 0);
                shapeConfig.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.VariedTextView_radiusTopLeft, 0);
                shapeConfig.radiusTopRight = ta.getDimensionPixelSize(R.styleable.VariedTextView_radiusTopRight, 0);
                shapeConfig.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.VariedTextView_radiusBottomLeft, 0);
                shapeConfig.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.VariedTextView_radiusBottomRight, 0);
                toGradientOrientation(ta.getInt(R.styleable.VariedTextView_gradientOrientation, 0));
                shapeConfig.strokeColor = ta.getColor(R.styleable.VariedTextView_strokeColor, Color.WHITE);
                shapeConfig.strokeWidth = ta.getDimensionPixelOffset(R.styleable.VariedTextView_strokeWidth, 0);
                shapeConfig.solidColor = ta.getColor(R.styleable.VariedTextView_solidBac, Color.WHITE);
                shapeConfig.shapeType = ta.getInteger(R.styleable.VariedTextView_shapeType, 0);
                refreshShape();
            } catch (Exception e) {
                // Returns with the fields read so far; the TypedArray is still recycled in
                // finally.
                return;
            } finally {
                if (ta != null) ta.recycle();
            }
        }
    }

    /**
     * Process-wide cache shared by every VariedTextView; it is set under its class lock in
     * initAttributes.
     */
    public static final class FontHolder {
        public static Typeface typeface;
    }

    /**
     * 0 gives TOP_BOTTOM, and each step turns the direction 45 degrees clockwise up to 7, which
     * gives TL_BR. Anything else gives LEFT_RIGHT.
     */
    public static GradientDrawable.Orientation toGradientOrientation(int orientation) {
        switch (orientation) {
            case 0:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 1:
                return GradientDrawable.Orientation.TR_BL;
            case 2:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 5:
                return GradientDrawable.Orientation.BL_TR;
            case 6:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
        }
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }

    /**
     * Final; it only forwards to the superclass.
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
