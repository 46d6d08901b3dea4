// Stand-in for TopRightMenu: a drop-down list of menu items under an anchor, dimming the window behind.
package com.zaaach.toprightmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.popmenu.AlphaUpdateListener;
import app.popmenu.PopMenuItem;
import app.popmenu.PopupDismissListener;

public class TopRightMenu {
    private static final float DIM_ALPHA = 0.75f;

    public final Activity a;
    /** the list of rows and its item listener */
    public final Adapter e = new Adapter();
    public final List<PopMenuItem> f = new ArrayList<>();
    /** popup width and height (px, or -1/-2 for match/wrap) */
    public int g = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int h = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** show item icons */
    public boolean i = true;
    /** dim the window while the menu shows */
    public boolean j = true;
    /** use the animation style l */
    public boolean k = true;
    public int l;
    private PopupWindow popup;

    public TopRightMenu(Activity activity) {
        this.a = activity;
    }

    /** Shows the menu under the anchor, moved xoff px sideways. */
    public TopRightMenu b(View anchor, int xoff) {
        if (popup == null) {
            popup = new PopupWindow(a);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popup.setOnDismissListener(new PopupDismissListener(this));
        }
        popup.setWidth(g);
        popup.setHeight(h);
        if (k && l != 0) {
            popup.setAnimationStyle(l);
        }
        popup.setContentView(e.build());
        if (!popup.isShowing()) {
            popup.showAsDropDown(anchor, xoff, 0, Gravity.START);
            if (j) {
                alpha(1f, DIM_ALPHA, 240);
            }
        }
        return this;
    }

    /** Brings the window back to full brightness over duration ms. */
    public void a(int duration) {
        alpha(DIM_ALPHA, 1f, duration);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void alpha(float from, float to, int duration) {
        WindowManager.LayoutParams params = a.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new AlphaUpdateListener(this, params));
        animator.setDuration(duration);
        animator.start();
    }

    /** A tap on the item at this position. */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    /** The rows of the menu. */
    public final class Adapter {
        public OnMenuItemClickListener h;

        View build() {
            LinearLayout list = new LinearLayout(a);
            list.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, a.getResources().getDisplayMetrics());
            for (int index = 0; index < f.size(); index++) {
                PopMenuItem item = f.get(index);
                // Each row is a bare TextView carrying only the title, colour and selected state,
                // and the icon flag i is never read, so no icon ever shows; the library instead
                // shows each item's icon when icons are turned on.
                TextView row = new TextView(a);
                row.setText(item.title);
                row.setPadding(pad, pad, pad, pad);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                String color = Boolean.TRUE.equals(item.checked) && item.text != null && item.text.startsWith("#")
                        ? item.text : item.color;
                try {
                    row.setTextColor(color == null ? Color.DKGRAY : Color.parseColor(color));
                } catch (IllegalArgumentException ex) {
                    row.setTextColor(Color.DKGRAY);
                }
                row.setSelected(Boolean.TRUE.equals(item.checked));
                final int position = index;
                row.setOnClickListener(v -> {
                    if (h != null) {
                        h.onMenuItemClick(position);
                    }
                    dismiss();
                });
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(a);
            scroll.addView(list);
            return scroll;
        }
    }
}
