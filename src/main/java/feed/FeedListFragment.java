/*
 * createContentView inflates the layout and connects the three parts: the
 * PullLoadMoreRecyclerView, the MomentActionPresenter pager and the DynamicFeedAdapter. pager.view
 * points back at this fragment, and adapter.presenter points at pager. onViewCreated registers a
 * reload broadcast and loads the first page; onDestroyView unregisters it. Pages come back through
 * the DynamicPostView callbacks, which replace adapter.items, end the list's loading state and
 * show or hide the empty view. Row actions open the detail, preview, video, profile, report or web
 * screens. Returning from the detail screen with RESULT_OK reloads the list.
 */
package feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratafen.route.Router;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dynamic.release.MomentActionPresenter;
import app.dynamic.view.DynamicPostView;
import navigation.ProfileNavigator;
import square.DynamicFeedAdapter;
import square2.SquareItem;
import ui.fragment.BaseFragment;

/**
 * A page of the square: one list of moments loaded through the list presenter (pager) from the
 * page's request url and drawn by the square's cells. A subclass names the url, the list kind
 * (pager.fragmentType, set in loadFirstPage) and how the list pages on.
 */
public abstract class FeedListFragment extends BaseFragment implements DynamicPostView {
    public static final int DEFAULT_MODE = 0;

    public View contentView;
    public PullLoadMoreRecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Null until createContentView runs; onActivityResult checks for this.
     */
    public MomentActionPresenter pager;
    public DynamicFeedAdapter adapter;

    /** The list's address (the presenter asks it on every load). */
    public abstract String getRequestUrl();

    /** Sets the pull listener of the list. */
    public abstract void initListener();

    /** Sets the list kind and loads the first page. */
    public abstract void loadFirstPage();

    /** The filter every page of this list is asked with (none unless a subclass names one). */
    public Map<String, String> listParams() {
        return null;
    }

    /** Pulling down loads the list again and pulling up its next page, both with listParams. */
    public void pageOnPull() {
        // Neither call completes the list by itself. The list stays in its loading state until a
        // callback below calls setPullLoadMoreCompleted.
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager.refresh(listParams());
            }

            @Override
            public void onLoadMore() {
                pager.loadNextPage(listParams());
            }
        });
    }

    /** Loads the first page again. */
    public void reloadList() {
        // Every reload path comes here: the broadcast, the detail screen's result and refresh().
        loadFirstPage();
    }

    @Override
    public void refresh() {
        reloadList();
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.fragment_square_recommend, null);
        recyclerView = contentView.findViewById(R.id.recycler_square);
        emptyView = contentView.findViewById(R.id.rl_dynamic_none);
        emptyView.setVisibility(View.GONE);
        // Replaces the LinearLayoutManager that PullLoadMoreRecyclerView already set, with an
        // equal one on the fragment's context.
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        pager = new MomentActionPresenter(getContext());
        // The order matters: pager needs its view before any load, adapter needs pager, and
        // initListener runs last because its listener uses both recyclerView and pager.
        pager.view = this;
        adapter = new DynamicFeedAdapter();
        adapter.presenter = pager;
        // Starts with an empty list so that onPositionChanged and indexOf work before the first
        // page arrives.
        adapter.items = new ArrayList<>();
        recyclerView.setAdapter(adapter);
        initListener();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a post deleted elsewhere (a user's home list sends "refrensh_square_date") reloads the list
        requireContext().registerReceiver(refreshReceiver, new IntentFilter("refrensh_square_date"));
        // Loads only after the receiver is registered, so a broadcast sent during the first load
        // still triggers a reload.
        loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadList();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the post changed on its detail screen (a comment, a like, deleted): the list is loaded again
        if (requestCode == CommentNewActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && pager != null) {
            reloadList();
        }
    }

    @Override
    public String getKeyword() {
        // The presenter receives the list's url through this keyword.
        return getRequestUrl();
    }

    @Override
    public void onPostsLoaded(List<SquareItem> list) {
        // Called first so the loading flag clears on every delivery, even an empty one. The list
        // is kept by reference, not copied.
        recyclerView.setPullLoadMoreCompleted();
        adapter.items = list;
        adapter.notifyDataSetChanged();
        // A null or empty list shows the empty view over the list.
        emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEmptyState() {
        // Ends loading and redraws the current items; the empty view keeps its current state.
        recyclerView.setPullLoadMoreCompleted();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isLoadingMore() {
        // Always false for every page of this kind.
        return false;
    }

    @Override
    public void onListUpdated(int position, List images) {
        // Each element becomes its String.valueOf, and a null list gives an empty one. The paths
        // and the tapped position go to the preview under these two keys.
        ArrayList<String> paths = new ArrayList<>();
        if (images != null) {
            for (Object image : images) {
                paths.add(String.valueOf(image));
            }
        }
        Intent intent = new Intent(getContext(), PreviewPhotoActivity.class);
        intent.putStringArrayListExtra("select_list_photo", paths);
        intent.putExtra("select_current_pos", position);
        startActivity(intent);
    }

    @Override
    public void onNoticeShown(String image, String url) {
        onTitleChanged(url);
    }

    @Override
    public void onPositionChanged(int position) {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostCommented(SquareItem item) {
        // Commenting goes to the same detail screen as opening the post.
        onPostOpened(item);
    }

    @Override
    public void onPostLiked(SquareItem item) {
        // indexOf gives -1 for an item no longer in the list, which onProgressChanged ignores; a
        // match at 4 redraws only row 4.
        onProgressChanged(adapter.items.indexOf(item));
    }

    @Override
    public void onPostOpened(SquareItem item) {
        // getSummary carries the moment id and getTag the author's user id; onPostUpdated uses the
        // same two values for the report. Starting it for a result lets onActivityResult reload
        // the list afterwards.
        Intent intent = CommentNewActivity.intent(getContext(), item.getSummary(), item.getTag(), CommentNewActivity.TYPE_DYNAMIC);
        startActivityForResult(intent, CommentNewActivity.REQUEST_CODE);
    }

    @Override
    public void onPostPinned(SquareItem item, boolean pinned) {
        onProgressChanged(adapter.items.indexOf(item));
    }

    @Override
    public void onPostRemoved(SquareItem item) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostShared(SquareItem item, ShareBean shareBean) {
    }

    /** The row menu's 举报动态 (OperateActionCallback's REPORT): the report screen for the post. */
    @Override
    public void onPostUpdated(SquareItem item) {
        ReportModel model = new ReportModel();
        model.setType(1);
        model.setTarget_uid(item.getTag());
        model.setMomentId(item.getSummary());
        ReportActivity.start(getContext(), model);
    }

    @Override
    public void onProgressChanged(int index) {
        // Negative indexes from a failed indexOf are skipped.
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onRefreshFinished() {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefreshStarted() {
        // Ends any loading state and redraws the rows already held.
        recyclerView.setPullLoadMoreCompleted();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleChanged(String video) {
        // A null or empty path opens nothing; otherwise the path goes to the player under
        // video_file_path.
        if (!TextUtils.isEmpty(video)) {
            Intent intent = new Intent(getContext(), PlayVideoActivity.class);
            intent.putExtra("video_file_path", video);
            startActivity(intent);
        }
    }

    @Override
    public void onUserSelected(CircleSquareBean.UserBean user) {
        // A null user opens nothing.
        if (user != null) {
            ProfileNavigator.openUserHome(getContext(), user.getUser_id());
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only the spinner changes; the list's loading flag is left as it is.
        recyclerView.setRefreshing(refreshing);
    }

    @Override
    public void openDetail(SquareItem item) {
        // A post with a non-empty link opens it in the web view route, with the link appended as
        // is; for example, an empty link goes to onPostOpened instead. onAction runs the route the
        // router returns.
        String link = item.getLink();
        if (!TextUtils.isEmpty(link)) {
            Router.getInstance().route(getContext(), "webview://url=" + link).onAction();
        } else {
            onPostOpened(item);
        }
    }
}
