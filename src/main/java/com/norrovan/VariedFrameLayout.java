/*
 * Gives a FrameLayout a background shape read from XML attributes. Each constructor calls
 * initAttributes, which creates a FrameShapeConfig pointing back at this view and fills it from
 * the styled attributes. When attributes were supplied, it then calls refreshShape to build and
 * set the background through setShape. The config's own refreshShape forwards to the view, so code
 * holding only the config can change its fields and redraw.
 */
package com.norrovan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnonix.utils.R;
import background.ShapeDrawableBuilder;
import shape.ShapeAttributes;

/**
 * 控制布局任意圆角
 */
public class VariedFrameLayout extends FrameLayout {
    /**
     * Read by refreshShape; a null value makes that call do nothing.
     */
    public FrameShapeConfig shapeConfig;

    public VariedFrameLayout(@NonNull Context context) {
        super(context);
        initAttributes(context,null);
    }

    public VariedFrameLayout(@NonNull  Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public VariedFrameLayout(@NonNull  Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    /**
     * Its view field is set by initAttributes; on a config whose view is still null, refreshShape
     * throws NullPointerException.
     */
    public static final class FrameShapeConfig extends ShapeAttributes {
        public VariedFrameLayout view;

        public final void refreshShape() {
            view.refreshShape();
        }
    }

    /**
     * Uniform corners win whenever totalRadius is nonzero, negative values included. Only
     * totalRadius 0 uses the four corner radii, passed as top-left, top-right, bottom-left,
     * bottom-right. Stroke and fill are set on both branches before the new drawable replaces the
     * background.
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
    }

    /**
     * 刷新当前的背景颜色
     */
    public final void refreshShape() {
        if (shapeConfig != null) setShape(shapeConfig);
    }

    /**
     * Called from every constructor after super, so any earlier config is discarded. With null
     * attrs the config keeps the ShapeAttributes defaults and no background is set. Otherwise
     * absent attributes give radii and stroke width 0 and a white stroke and fill.
     */
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        shapeConfig = new FrameShapeConfig();
        ((FrameShapeConfig) shapeConfig).view = this;
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, R.styleable.VariedFrameLayout);
                shapeConfig.totalRadius = ta.getDimensionPixelOffset(R.styleable.VariedFrameLayout_totalRadius, 0);
                shapeConfig.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.VariedFrameLayout_radiusTopLeft, 0);
                shapeConfig.radiusTopRight = ta.getDimensionPixelSize(R.styleable.VariedFrameLayout_radiusTopRight, 0);
                shapeConfig.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.VariedFrameLayout_radiusBottomLeft, 0);
                shapeConfig.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.VariedFrameLayout_radiusBottomRight, 0);
                toGradientOrientation(ta.getInt(R.styleable.VariedFrameLayout_gradientOrientation, 0));
                shapeConfig.strokeColor = ta.getColor(R.styleable.VariedFrameLayout_strokeColor, Color.WHITE);
                shapeConfig.strokeWidth = ta.getDimensionPixelOffset(R.styleable.VariedFrameLayout_strokeWidth, 0);
                shapeConfig.solidColor = ta.getColor(R.styleable.VariedFrameLayout_solidBac, Color.WHITE);
                shapeConfig.shapeType = ta.getInteger(R.styleable.VariedFrameLayout_shapeType, 0);
                // Inside the try, so the background is built only once every field has been read
                // without error.
                refreshShape();
            } catch (Exception e) {
                // Skips the refresh, leaving the fields read so far; the TypedArray is still
                // recycled by finally.
                return;
            } finally {
                if (ta != null) ta.recycle();
            }
        }
    }

    /**
     * Example: 2 gives RIGHT_LEFT and 7 gives TL_BR. Values outside 0 to 7 give LEFT_RIGHT, as 6
     * does.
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

    /**
     * Final; the result comes from the FrameLayout implementation.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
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
