/*
 * Shows a title and a tips text inside a VariedFrameLayout, whose inherited shape config gets a 1
 * dp stroke and an 8 dp corner radius. The view starts GONE. It becomes visible only when
 * setTitleAndTips fills both texts, so it is never shown before content is given.
 */
package com.obmetra.paradise.chat.group.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrovan.VariedFrameLayout;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.DensityUtils;

public class TitleAndTextView extends VariedFrameLayout {

    public TextView titleView;
    public TextView tipsView;

    public TitleAndTextView(Context context) {
        super(context);
        initView(context);
    }

    public TitleAndTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleAndTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.title_and_text_view, this, false);
        this.titleView = view.findViewById(R.id.title);
        this.tipsView = view.findViewById(R.id.tips);
        this.addView(view);
        // configure the inherited shape settings and apply them
        VariedFrameLayout.FrameShapeConfig shapeConfig = this.shapeConfig;
        // Both sizes are converted from dp to pixels with the view's context, so the stroke and
        // radius keep the same physical size on screens of any density.
        shapeConfig.strokeWidth = DensityUtils.dpToPx(context, 1);
        shapeConfig.totalRadius = DensityUtils.dpToPx(context, 8);
        shapeConfig.strokeColor = Color.parseColor("#C4C4C4");
        shapeConfig.refreshShape();
        // Hidden until content arrives. setTitleAndTips is the only shown method that makes it
        // visible.
        this.setVisibility(GONE);
    }

    public void setTitleAndTips(String title, String tips) {
        titleView.setText(title);
        tipsView.setText(tips);
        // The view becomes visible on every call, even when both strings are empty.
        this.setVisibility(VISIBLE);
    }

}
