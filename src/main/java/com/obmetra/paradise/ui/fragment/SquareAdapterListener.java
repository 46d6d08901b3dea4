/*
 * Holds an ArticleSquareFragment for use as the article list adapter's item listener.
 */
package com.obmetra.paradise.ui.fragment;

import app.topic.adapter.ArticleListAdapter;

public final class SquareAdapterListener implements ArticleListAdapter.ArticleItemListener {
    public final ArticleSquareFragment fragment;

    public SquareAdapterListener(ArticleSquareFragment fragment) {
        this.fragment = fragment;
    }
}
