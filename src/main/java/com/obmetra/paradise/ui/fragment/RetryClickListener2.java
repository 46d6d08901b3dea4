package com.obmetra.paradise.ui.fragment;

import android.view.View;

/**
 * Retry button that reloads the recommended friends list.
 */
public final class RetryClickListener2 implements View.OnClickListener {
    public final MessageFragment fragment;

    public RetryClickListener2(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadRecommendFriends();
    }
}
