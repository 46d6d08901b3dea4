// Stand-in for MZBannerView: a paging banner with dots that turns its pages by itself.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ui.binding.ViewHolderInstance;
import ui.binding.ViewHolderProvider;

public class MZBannerView<T> extends RelativeLayout {
    public final ViewPager pager;
    public final LinearLayout indicator;
    private final List<T> pages = new ArrayList<>();
    private ViewHolderProvider provider;
    private BannerPageClickListener clickListener;
    private int delayedTime = 3000;
    /** autoplay is on */
    public boolean d;
    public final Handler f = new Handler(Looper.getMainLooper());
    /** turns to the next page and schedules itself again */
    public final Runnable v = new Runnable() {
        @Override
        public void run() {
            if (d && pages.size() > 1) {
                // Past the last page this scrolls back to page 0 across every page in between,
                // since the adapter holds each page only once; MZBannerView repeats the pages in
                // its adapter so the turn keeps going forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                f.postDelayed(this, delayedTime);
            }
        }
    };
    /** the loop is running */
    public boolean w;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ViewPager with no page transformer, so the neighbouring pages neither peek in
        // nor shrink as they do in MZBannerView's default mode.
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** Shows the pages, each made by a holder from the provider. */
    public void setPages(List<T> data, ViewHolderProvider provider) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        this.provider = provider;
        pager.setAdapter(new Adapter());
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        updateIndicator(0);
    }

    /** Starts turning the pages. */
    public void c() {
        start();
    }

    /**
     * Nothing here pauses the loop while a page is touched or dragged, as MZBannerView does; only
     * pause() stops it, and detaching only drops the pending turn.
     */
    public void start() {
        if (pages.size() <= 1) {
            return;
        }
        d = true;
        f.removeCallbacks(v);
        f.postDelayed(v, delayedTime);
        w = true;
    }

    public void pause() {
        d = false;
        f.removeCallbacks(v);
        w = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        f.removeCallbacks(v);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xffffffff : 0x80ffffff);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private final class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ViewHolderInstance<T> holder = provider.create();
            View view = holder.createView(container.getContext());
            holder.bind(container.getContext(), position, pages.get(position));
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.b(position);
                }
            });
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** A tap on the page at this position. */
    public interface BannerPageClickListener {
        void b(int position);
    }

    /** The same tap listener under its other name. */
    public interface b_2 extends BannerPageClickListener {
    }
}
