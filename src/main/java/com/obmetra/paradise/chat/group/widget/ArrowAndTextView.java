/*
 * Wraps one tips TextView, taken from an inflated layout, inside a FrameLayout, and exposes
 * setters that pass text, color, size and visibility on to it. Every constructor runs initView, so
 * tipsView is assigned once the view is built. The setters do nothing if the layout had no view
 * with the tips id.
 */
package com.obmetra.paradise.chat.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.obmetra.paradise.R;

public class ArrowAndTextView extends FrameLayout {

    public TextView tipsView;

    public ArrowAndTextView(Context context) {
        super(context);
        initView(context);
    }

    public ArrowAndTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArrowAndTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // The layout is inflated with attachToRoot false and then added by hand. Its root params
        // are still resolved against this FrameLayout, and the root becomes this view's child.
        View view = LayoutInflater.from(context).inflate(R.layout.arrow_and_text_view, this, false);
        this.tipsView = view.findViewById(R.id.tips);
        this.addView(view);
    }

    public void setTipsText(CharSequence text) {
        if (tipsView != null) {
            tipsView.setText(text);
            // Setting text also forces the tips visible, which undoes an earlier
            // setTipsVisibility(GONE). Hiding the tips again needs another visibility call after
            // the text is set.
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    public void setTipsTextColor(@ColorInt int color) {
        if (tipsView != null) {
            tipsView.setTextColor(color);
        }
    }

    public void setTipsTextSize(float size) {
        if (tipsView != null) {
            tipsView.setTextSize(size);
        }
    }

    public void setTipsVisibility(int visibility) {
        if (tipsView != null) {
            tipsView.setVisibility(visibility);
        }
    }

}
