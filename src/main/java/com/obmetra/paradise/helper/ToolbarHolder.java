/*
 * Holds the views of a toolbar and offers setters for its title, its right-side icon and text, and
 * the visibility of each element. Every view field must be assigned before the matching setter is
 * used.
 */
package com.obmetra.paradise.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarHolder {

        /**
         * None of these methods use rootView or bannerLayout.
         */
        public View rootView;
        public AppBarLayout appBarLayout;
        public Toolbar toolbar;
        public ImageView leftIcon;
        public TextView leftText;
        public TextView titleText;
        public TextView rightText;
        public ImageView rightIcon;
        public RelativeLayout bannerLayout;

    // 设置标题
    public final void setTitle(String title) {
        titleText.setText(title);
    }

    // 设置右侧图标
        public final void setRightIconRes(int resId) {
        rightIcon.setImageResource(resId);
    }

    // 设置右侧文本
        public final void setRightText(String text) {
        rightText.setText(text);
    }

    // 设置右侧文本大小和颜色
        public final void setRightTextStyle(int textSizeSp, int textColor) {
        // setTextSize(float) reads the value as sp. setTextColor expects a resolved color int, not
        // a resource id.
        rightText.setTextSize(textSizeSp);
        rightText.setTextColor(textColor);
    }

    // 控制各元素的可见性
        public final void setVisibilities(boolean toolbarV, boolean leftIconV, boolean leftTextV,
                             boolean titleV, boolean rightTextV, boolean rightIconV) {
        // GONE is used instead of INVISIBLE, so hidden items give up their space and the remaining
        // items shift into it.
        toolbar.setVisibility(toolbarV ? View.VISIBLE : View.GONE);
        leftText.setVisibility(leftTextV ? View.VISIBLE : View.GONE);
        leftIcon.setVisibility(leftIconV ? View.VISIBLE : View.GONE);
        titleText.setVisibility(titleV ? View.VISIBLE : View.GONE);
        rightText.setVisibility(rightTextV ? View.VISIBLE : View.GONE);
        rightIcon.setVisibility(rightIconV ? View.VISIBLE : View.GONE);

        // 若所有元素都隐藏，整个 AppBarLayout 隐藏
        if (!toolbarV && !leftIconV && !leftTextV && !titleV && !rightTextV && !rightIconV) {
            appBarLayout.setVisibility(View.GONE);
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
        }
    }

}
