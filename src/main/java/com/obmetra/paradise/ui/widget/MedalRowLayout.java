/*
 * Builds a row of medal images inside a parent LinearLayout, one ImageView per title string held
 * by a TitleAdapter. attach must be called first: it creates the view cache, stores the adapter
 * and parent, and then calls refresh. Each refresh reuses the cached view for an index and
 * inflates a new one only for indices not seen before. When the title list shrinks, the extra
 * views are hidden rather than removed.
 */
package com.obmetra.paradise.ui.widget;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.ScaleUtils;
import image.ImageLoadHelper;
import title.TitleAdapter;

import java.util.List;

public final class MedalRowLayout
{
    public interface MedalRowListener
    {
    }

    public ViewGroup parentView;
    /**
     * The keys are title positions 0, 1, 2 and so on, put in order by refresh. The cache stays
     * null until attach runs, so calling refresh earlier throws.
     */
    public SparseArray<View> medalViews = null;
    /**
     * The field is typed as MedalRowListener, but refresh casts it to TitleAdapter, so only a
     * TitleAdapter may be stored here.
     */
    public MedalRowListener adapter = null;

    public final void attach(LinearLayout parent, TitleAdapter titleAdapter)
    {
        // A null parent is rejected before any state is changed.
        if (parent == null)
        {
            throw new NullPointerException("cannot Null of parentView");
        }
        else
        {
            this.medalViews = new SparseArray<View>();
            this.adapter = titleAdapter;
            this.parentView = parent;
            this.refresh();
        }
    }

    public final void refresh()
    {
        List<String> titles = ((TitleAdapter) this.adapter).titles;
        int count;
        // A null title list counts as zero medals.
        if (titles == null)
        {
            count = 0;
        }
        else
        {
            count = titles.size();
        }
        // With 5 cached views and 3 titles, all 5 are hidden here; the loop below then shows
        // indices 0 to 2 again, leaving 3 and 4 hidden.
        if (count < medalViews.size())
        {
            for (int index = 0; index < medalViews.size(); ++index)
            {
                medalViews.get(index).setVisibility(View.GONE);
            }
        }
        // Zero titles returns here, so any cached views stay hidden.
        if (count <= 0) {
            return;
        }
        int i = 0;
        while (i < count)
        {
            View buf = medalViews.get(i);
            // A null entry means this index has never been inflated.
            if (buf == null)
            {
                ViewGroup parent = this.parentView;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The view is inflated with no root, so its layout params are set by hand below.
                // The layout's root must be an ImageView for the cast that follows.
                View medal = inflater.inflate(R.layout.medal_root_view_layout, null);
                // Each medal is sized 43 by 15 and given a left margin of 2, all passed through
                // ScaleUtils.scale.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScaleUtils.scale(43), ScaleUtils.scale(15));
                params.setMargins(ScaleUtils.scale(2), 0, 0, 0);
                params.gravity = Gravity.CENTER;
                medal.setLayoutParams(params);
                this.parentView.addView(medal);
                this.medalViews.put(i, medal);
                TitleAdapter titleAdapter = (TitleAdapter) this.adapter;
                ImageView image = (ImageView) medal;
                ImageLoadHelper.displayImage(medal.getContext(), image, titleAdapter.titles.get(i), null);
            }
            else
            {
                // A reused view is made visible again because the step above may have hidden it.
                buf.setVisibility(View.VISIBLE);
                TitleAdapter titleAdapter = (TitleAdapter) this.adapter;
                ImageView image = (ImageView) buf;
                ImageLoadHelper.displayImage(buf.getContext(), image, titleAdapter.titles.get(i), null);
            }
            i++;
        }
    }
}
