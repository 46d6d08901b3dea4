package feed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.dynamic.release.MomentActionPresenter;
import app.dynamic.view.DynamicPostView;
import square.DynamicFeedAdapter;
import square2.SquareItem;
import ui.fragment.BaseFragment;

/**
 * A page of the square: one list of moments from getRequestUrl, pulled to refresh and paged by
 * the list presenter ("pager"), shown by the feed adapter. Subclasses give the list's address
 * and how its first page and paging start.
 */
public abstract class FeedListFragment extends BaseFragment implements DynamicPostView {
    public PullLoadMoreRecyclerView recyclerView;
    public MomentActionPresenter pager;
    public DynamicFeedAdapter adapter;
    public View emptyView;
    public View contentView;

    /** The list's address (the request's full URL). */
    public abstract String getRequestUrl();

    /** Sets the pull and load-more listener; the default refreshes and pages by release time. */
    public void initListener() {
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager.refresh(null);
            }

            @Override
            public void onLoadMore() {
                pager.loadMore("release_time");
            }
        });
    }

    /** The list and its presenter are made, before the listener is set and the first page asked. */
    public void onListCreated() {
    }

    /** Loads the first page. */
    public void loadFirstPage() {
        pager.refresh(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept while the fragment lives, so the list is set up and loaded once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_square_recommend, null);
            recyclerView = contentView.findViewById(R.id.recycler_square);
            emptyView = contentView.findViewById(R.id.rl_dynamic_none);
            recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            pager = new MomentActionPresenter(getContext());
            pager.view = this;
            pager.fragmentType = 0;
            adapter = new DynamicFeedAdapter();
            adapter.presenter = pager;
            adapter.items = new ArrayList<>();
            recyclerView.setAdapter(adapter);
            onListCreated();
            initListener();
            loadFirstPage();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contentView = null;
    }

    // ---- the list presenter's view ----

    /** The address with the page's user (a user's home passes target_uid), if any. */
    @Override
    public String getKeyword() {
        String url = getRequestUrl();
        Bundle args = getArguments();
        String target = args == null ? null : args.getString("target_uid");
        if (!TextUtils.isEmpty(target)) {
            url = url + (url.contains("?") ? "&" : "?") + "target_uid=" + target;
        }
        return url;
    }

    @Override
    public void onPostsLoaded(List<SquareItem> list) {
        adapter.items = list;
        adapter.notifyDataSetChanged();
        recyclerView.setPullLoadMoreCompleted();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A further page was added to the presenter's list. */
    @Override
    public void onEmptyState() {
        adapter.notifyDataSetChanged();
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefreshFinished() {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefreshStarted() {
        recyclerView.setPullLoadMoreCompleted();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshFailed() {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    @Override
    public boolean isLoadingMore() {
        return false;
    }

    @Override
    public void onProgressChanged(int index) {
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onPositionChanged(int index) {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostLiked(SquareItem item) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostUpdated(SquareItem item) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostRemoved(SquareItem item) {
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
    }

    /** Plays the moment's video. */
    @Override
    public void onTitleChanged(String video) {
        Intent intent = new Intent(getContext(), PlayVideoActivity.class);
        intent.putExtra(PlayVideoActivity.VIDEO_FILE_PATH, ApiUrls.fullUrl(video));
        startActivity(intent);
    }

    /** Plays an official moment's video. */
    @Override
    public void onNoticeShown(String video, String link) {
        onTitleChanged(video);
    }

    @Override
    public boolean canPlayPaidVideo() {
        return false;
    }

    @Override
    public void onListUpdated(int position, List images) {
    }

    @Override
    public void onPostOpened(SquareItem item) {
    }

    @Override
    public void openDetail(SquareItem item) {
        onPostOpened(item);
    }

    @Override
    public void onPostCommented(SquareItem item) {
        onPostOpened(item);
    }

    @Override
    public void onPostPinned(SquareItem item, boolean sime) {
    }

    @Override
    public void onPostShared(SquareItem item, ShareBean shareBean) {
    }

    @Override
    public void onUserSelected(CircleSquareBean.UserBean user) {
    }

    @Override
    public void openUserPage(CircleSquareBean.UserBean user) {
        onUserSelected(user);
    }

    /** A name in a forwarded moment was tapped: that user's page. */
    @Override
    public void reportMoment(CircleSquareBean.UserBean user) {
        onUserSelected(user);
    }

    @Override
    public void showPayDialog(SquareItem item) {
    }
}
