package square3;

import android.content.Context;
import android.content.Intent;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import app.dynamic.release.MomentActionPresenter;
import feed.FeedListFragment;
import square2.SquareItem;

/**
 * A square page of the user's own lists (moments, favourites): the feed page under the names
 * these pages use; listPresenter and pullLoadMoreRecyclerView are the feed page's pager and list.
 */
public abstract class MediaGridAdapter extends FeedListFragment {
    public static final int DEFAULT_MODE = 0;

    public MomentActionPresenter listPresenter;
    public PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /** The list's address. */
    public abstract String getListUrl();

    /** Sets the pull and load-more listener. */
    public void bindListener() {
        super.initListener();
    }

    /** Loads the list again from its first page. */
    public void reloadList() {
        loadFirstPage();
    }

    @Override
    public final String getRequestUrl() {
        return getListUrl();
    }

    @Override
    public final void initListener() {
        bindListener();
    }

    @Override
    public void onListCreated() {
        listPresenter = pager;
        pullLoadMoreRecyclerView = recyclerView;
    }

    /** Forwards a moment: opens the release screen with it as the forwarded one. */
    public static final class TransmitAction implements Runnable {
        public final MediaGridAdapter fragment;
        public final SquareItem item;

        public TransmitAction(MediaGridAdapter fragment, SquareItem item) {
            this.fragment = fragment;
            this.item = item;
        }

        @Override
        public void run() {
            Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(context, "com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity");
            intent.putExtra("FORWARD_ID", item.getSummary());
            intent.putExtra("TRANSMIT_TITLE", item.getCreateTime());
            intent.putExtra("TRANSMIT_AVATAR", item.getUserAvatar());
            intent.putExtra("IS_ANONYMITY", item.isSelf());
            context.startActivity(intent);
        }
    }
}
