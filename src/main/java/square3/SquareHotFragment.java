package square3;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import com.obmetra.paradise.app.InsetsMarginListener;
import feed.FeedListFragment;

/**
 * A user's public moments (the first page of a user's square), the target user from the arguments.
 */
public class SquareHotFragment extends FeedListFragment {

    @Override
    public final String getRequestUrl() {
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/myMomentV1");
    }

    @Override
    public final Map<String, String> listParams() {
        HashMap<String, String> params = new HashMap<>();
        Bundle args = getArguments();
        if (args != null && args.getString("target_uid") != null) {
            params.put("target_uid", args.getString("target_uid"));
        }
        return params;
    }

    @Override
    public final void initListener() {
        pageOnPull();
    }

    @Override
    public final void loadFirstPage() {
        pager.fragmentType = 1;
        pager.refresh(listParams());
    }
}
