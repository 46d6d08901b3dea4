/*
 * Gives a ConstraintLayout a background shape read from XML attributes. Each constructor calls
 * initAttributes, which fills a fresh shapeConfig and, when attributes were supplied, calls
 * refreshShape. refreshShape passes that config to setShape, which builds a new drawable and sets
 * it as the background. Code may change the public config's fields and call refreshShape again to
 * rebuild the background.
 */
package com.norrovan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnonix.utils.R;
import background.ShapeDrawableBuilder;
import shape.ShapeAttributes;

/**
 * 控制布局任意圆角
 */
public class VariedConstraintLayout extends ConstraintLayout {
    /**
     * Replaced on every initAttributes call; while it is null, refreshShape does nothing.
     */
    public ConstraintShapeConfig shapeConfig;

    public VariedConstraintLayout(@NonNull Context context) {
        super(context);
        initAttributes(context,null);
    }

    public VariedConstraintLayout(@NonNull  Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public VariedConstraintLayout(@NonNull  Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    /**
     * A nonzero totalRadius overrides the corner radii: with totalRadius 12 and radiusTopLeft 20,
     * every corner gets 12. Only totalRadius 0 hands the four corners to the builder, in top-left,
     * top-right, bottom-left, bottom-right order. Every call builds a new drawable and replaces
     * the current background.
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
     * With null attrs the config keeps its defaults and no background is built. Missing attributes
     * give radii and stroke width 0 and a white stroke and fill. getDimensionPixelOffset
     * truncates, while getDimensionPixelSize rounds and keeps a nonzero corner at least 1px.
     */
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        shapeConfig = new ConstraintShapeConfig();
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, R.styleable.VariedConstraintLayout);
                shapeConfig.totalRadius = ta.getDimensionPixelOffset(R.styleable.VariedConstraintLayout_totalRadius, 0);
                shapeConfig.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.VariedConstraintLayout_radiusTopLeft, 0);
                shapeConfig.radiusTopRight = ta.getDimensionPixelSize(R.styleable.VariedConstraintLayout_radiusTopRight, 0);
                shapeConfig.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.VariedConstraintLayout_radiusBottomLeft, 0);
                shapeConfig.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.VariedConstraintLayout_radiusBottomRight, 0);
                toGradientOrientation(ta.getInt(R.styleable.VariedConstraintLayout_gradientOrientation, 0));
                shapeConfig.strokeColor = ta.getColor(R.styleable.VariedConstraintLayout_strokeColor, Color.WHITE);
                shapeConfig.strokeWidth = ta.getDimensionPixelOffset(R.styleable.VariedConstraintLayout_strokeWidth, 0);
                shapeConfig.solidColor = ta.getColor(R.styleable.VariedConstraintLayout_solidBac, Color.WHITE);
                shapeConfig.shapeType = ta.getInteger(R.styleable.VariedConstraintLayout_shapeType, 0);
                refreshShape();
            } catch (Exception e) {
                return;
            } finally {
                // A TypedArray must be recycled once read, on both the normal and the exception
                // path.
                if (ta != null) ta.recycle();
            }
        }
    }

    /**
     * Maps 0 to 7 onto the eight orientations, each step turning the gradient 45 degrees clockwise
     * from top-to-bottom. Any other value, such as -1 or 9, falls back to LEFT_RIGHT, the same
     * result as 6.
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
     * Final, so subclasses cannot change touch handling; the superclass decides the result.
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

    /**
     * Adds nothing to ShapeAttributes and keeps no link to its layout, so after changing fields
     * the caller must invoke the layout's refreshShape.
     */
    public static final class ConstraintShapeConfig extends ShapeAttributes {

    }
}
