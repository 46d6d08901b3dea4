/*
 * Connects the pull-to-refresh list's gestures to the fragment's paging request. A refresh reloads
 * from the start with an empty id. A load-more passes the recommend_id of the last loaded item as
 * the cursor for the next page.
 */
package recommend.activities;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class LoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final RecommendActivitiesFragment fragment;

    public LoadMoreListener(RecommendActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // An empty id tells OfficialListCallback to replace the current rows instead of appending
        // to them.
        fragment.loadOfficialList("");
    }

    @Override
    public final void onLoadMore() {
        // 以最后一条的 recommend_id 作为下一页的起点
        if (fragment.activities != null && fragment.activities.getOfficial_list() != null && fragment.activities.getOfficial_list().size() > 0) {
            fragment.loadOfficialList(fragment.activities.getOfficial_list().get(fragment.activities.getOfficial_list().size() - 1).getRecommend_id());
        } else {
            // With no rows loaded there is no cursor, so the spinner is stopped instead of sending
            // a request; listView is null once the view has been destroyed.
            if (fragment.listView != null) {
                fragment.listView.setPullLoadMoreCompleted();
            }
        }
    }
}
