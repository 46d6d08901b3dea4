/*
 * Feeds the shared feed list with one channel's posts from Sm/Circle/listV1, filtered by the topic
 * in the fragment's arguments.
 */
package channel;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.circle.SpecificChannelModel;

import java.util.HashMap;
import java.util.Map;

import feed.FeedListFragment;

/**
 * The square's posts of one channel (the SpecificChannelModel in the arguments, "jump_intent").
 */
public class SpecificChannelFragment extends FeedListFragment {

    @Override
    public final String getRequestUrl() {
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/listV1");
    }

    @Override
    public final Map<String, String> listParams() {
        HashMap<String, String> params = new HashMap<>();
        // If the arguments, the model or the topic is missing, the map stays empty, so the request
        // goes out with no topic_id filter.
        SpecificChannelModel model = getArguments() == null ? null : getArguments().getParcelable("jump_intent");
        if (model != null && model.getTopicData() != null) {
            params.put("topic_id", model.getTopicData().getTopic_id());
        }
        return params;
    }

    @Override
    public final void initListener() {
        pageOnPull();
    }

    @Override
    public final void loadFirstPage() {
        // The pager's fragment type is set before every first-page refresh, which gets freshly
        // built parameters.
        pager.fragmentType = 100102;
        pager.refresh(listParams());
    }
}
