package com.obmetra.paradise.ui.fragment.dynamic;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.obmetra.paradise.R;

import ui.fragment.BaseFragment;

/**
 * Second tab of the main screen (tab_square): hosts the square pages in fl_square_content.
 */
public class SquareListFragment extends BaseFragment {

    /**
     * Badge change of one square page, sent through ServerApi's notifier: type 1 the page was
     * seen, type 2 a page loaded; count the new number to show.
     */
    public static class BadgeConfigModel {
        public int type;
        public int count;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_square_list, null);
    }
}
