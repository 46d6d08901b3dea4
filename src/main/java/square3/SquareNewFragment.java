package square3;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import com.obmetra.paradise.app.InsetsMarginListener;
import feed.FeedListFragment;

/**
 * A user's private moments, the target user from the arguments.
 */
public class SquareNewFragment extends FeedListFragment {

    @Override
    public final String getRequestUrl() {
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/myPrivateMoment");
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
        pager.fragmentType = 9;
        pager.refresh(listParams());
    }
}
