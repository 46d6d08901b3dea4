/*
 * Gives FeedListFragment the Sm/Circle/listV1 URL and type=1, pages the list on pull, and loads
 * the first page with fragmentType 0.
 */
package square3;

import java.util.HashMap;
import java.util.Map;

import com.obmetra.paradise.app.InsetsMarginListener;
import feed.FeedListFragment;

/**
 * The video moments of the square.
 */
public class SquareVideoFragment extends FeedListFragment {

    @Override
    public final String getRequestUrl() {
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/listV1");
    }

    @Override
    public final Map<String, String> listParams() {
        HashMap<String, String> params = new HashMap<>();
        // Only type is sent, so no user or focus filter applies to this list.
        params.put("type", "1");
        return params;
    }

    @Override
    public final void initListener() {
        pageOnPull();
    }

    @Override
    public final void loadFirstPage() {
        pager.fragmentType = 0;
        pager.refresh(listParams());
    }
}
