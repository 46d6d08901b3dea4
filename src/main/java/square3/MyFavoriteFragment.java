package square3;

import app.config.ApiUrls;
import com.obmetra.paradise.app.InsetsMarginListener;

/**
 * Lists the user's favorites with list type 6, on its own endpoint.
 */
public class MyFavoriteFragment extends MediaGridAdapter {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final String getListUrl() {
        String host = ApiUrls.apiHost;
        return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/myFavoriteV1");
    }

    @Override
    public final void reloadList() {
        this.listPresenter.refresh(null);
    }

    @Override
    public final void bindListener() {
        this.pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new FavoriteRefreshListener(this));
    }

    @Override
    public final void loadFirstPage() {
        this.listPresenter.fragmentType = 6;
        this.pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new FavoriteRefreshListener(this));
        this.listPresenter.refresh(null);
    }
}
