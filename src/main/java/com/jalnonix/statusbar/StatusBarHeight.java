/*
 * A view whose measured height is a value read once at construction from UrlParser.getHeight, and
 * whose width comes from the parent's measure spec. The one- and two-argument constructors chain
 * into the three-argument one, which stores that value in statusBarHeight.
 */
package com.jalnonix.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dratafen.route.UrlParser;

public class StatusBarHeight extends View {

    public final boolean heightEnabled = true;
    public final int statusBarHeight;

    public StatusBarHeight(Context context) {
        this(context, null);
    }

    public int getStatusBarHeight(){
        return statusBarHeight;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // heightEnabled is always true, so the height ignores heightMeasureSpec and only the width
        // follows the spec.
        setMeasuredDimension(width, heightEnabled ? statusBarHeight : 0);
    }

    public StatusBarHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusBarHeight = UrlParser.getHeight(this.getContext());
    }

}
