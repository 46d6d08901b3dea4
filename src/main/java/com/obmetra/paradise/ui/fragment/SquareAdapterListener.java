package com.obmetra.paradise.ui.fragment;

import app.topic.adapter.ArticleListAdapter;

/**
 * Item listener for the square article list; it holds only the fragment reference and overrides
 * nothing here.
 */
public final class SquareAdapterListener implements ArticleListAdapter.ArticleItemListener {
    public final SquareFragment2 fragment;

    public SquareAdapterListener(SquareFragment2 fragment) {
        this.fragment = fragment;
    }
}
