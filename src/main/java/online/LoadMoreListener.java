package online;

import com.obmetra.paradise.bean.online.OnlineListBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import util.ListEndUtils;

/**
 * 下拉刷新与加载更多监听器
 */
public final class LoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    public final OnlineFragment page;

    public LoadMoreListener(OnlineFragment page) {
        this.page = page;
    }

    @Override
    public final void onRefresh() {
        // A refresh sends a null cursor so the list is replaced.
        page.loadMeetList(page.condition, null);
    }

    @Override
    public final void onLoadMore() {
        String condition = page.condition;
        ArrayList<OnlineListBean.ListBean> items = page.adapter.items;
        // The cursor is the publish time taken from ListEndUtils.getItem(items, 1); an empty list
        // sends null, which gives a refresh.
        page.loadMeetList(condition, items.size() > 0 ? ((OnlineListBean.ListBean) ListEndUtils.getItem(items, 1)).getPublish_time() : null);
    }
}
