/*
 * Click listener that calls MessageFragment.loadRecommendFriends on every tap; it holds no state
 * besides the fragment.
 */
package com.obmetra.paradise.ui.fragment;

import android.view.View;

/**
 * Retry button that reloads the recommended friends list.
 */
public final class RecommendRetryClickListener implements View.OnClickListener {
    public final MessageFragment fragment;

    public RecommendRetryClickListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadRecommendFriends();
    }
}
