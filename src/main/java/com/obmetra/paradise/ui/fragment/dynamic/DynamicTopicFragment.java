/*
 * Topic moments feed. FeedListFragment asks Sm/Circle/listV1 with the params from listParams, and
 * loadFirstPage sets the pager's fragment type before refreshing with those params.
 */
package com.obmetra.paradise.ui.fragment.dynamic;

import java.util.HashMap;
import java.util.Map;

import com.obmetra.paradise.app.InsetsMarginListener;
import feed.FeedListFragment;

/**
 * The square's moments posted to a topic.
 */
public class DynamicTopicFragment extends FeedListFragment {

    @Override
    public final String getRequestUrl() {
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/listV1");
    }

    @Override
    public final Map<String, String> listParams() {
        // A fresh map on every call, so a caller changing it cannot alter the next request's
        // params.
        HashMap<String, String> params = new HashMap<>();
        params.put("topic", "1");
        return params;
    }

    @Override
    public final void initListener() {
        pageOnPull();
    }

    @Override
    public final void loadFirstPage() {
        pager.fragmentType = 100102;
        pager.refresh(listParams());
    }
}
