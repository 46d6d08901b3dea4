package square3;

import app.config.ApiUrls;

/**
 * Lists the user's own moments with list type 1.
 */
public class MyMomentFragment extends MediaGridAdapter {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final String getListUrl() {
        return ApiUrls.getMyMomentUrl();
    }

    @Override
    public final void bindListener() {
        this.pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new MomentRefreshListener(this));
    }

    @Override
    public final void loadFirstPage() {
        this.listPresenter.fragmentType = 1;
        // The listener is set again here, so loading pages by release time still works if
        // bindListener was skipped.
        this.pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new MomentRefreshListener(this));
        this.listPresenter.refresh(null);
    }
}
