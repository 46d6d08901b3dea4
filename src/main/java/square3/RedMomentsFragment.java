/*
 * Lists a user's paid moments from Sm/Circle/listV1 through FeedListFragment, which calls these
 * overrides for the URL, the parameters and the first load.
 */
package square3;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import com.obmetra.paradise.app.InsetsMarginListener;
import feed.FeedListFragment;

/**
 * A user's paid moments, the target user from the arguments.
 */
public class RedMomentsFragment extends FeedListFragment {

    @Override
    public final String getRequestUrl() {
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/listV1");
    }

    @Override
    public final Map<String, String> listParams() {
        HashMap<String, String> params = new HashMap<>();
        Bundle args = getArguments();
        // Without arguments or a target_uid, only is_red is sent, so the request names no user.
        if (args != null && args.getString("target_uid") != null) {
            params.put("target_uid", args.getString("target_uid"));
        }
        params.put("is_red", "1");
        return params;
    }

    @Override
    public final void initListener() {
        pageOnPull();
    }

    @Override
    public final void loadFirstPage() {
        // fragmentType is set to 7 before refresh, so the pager already holds it for this request.
        pager.fragmentType = 7;
        pager.refresh(listParams());
    }
}
