/*
 * Handles the reply for one page of official activities and merges it into the fragment's shared
 * fields. Each callback keeps the lastId it was requested with. An empty id means a first load or
 * refresh, which replaces the rows; any other id means a later page, which appends. After merging,
 * it builds the adapter and wires the list view only when they are missing, then refreshes the
 * adapter. Both the error and the success path stop the pull/load indicator, and both return early
 * when the fragment's view is gone.
 */
package recommend.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.recommend_activities_bean.RecommendActivitiesBean;
import com.obmetra.paradise.ui.adapter.recommend.RecommendActivitiesAdapter;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;

import okhttp3.Call;

class OfficialListCallback extends Callback<BaseModel<RecommendActivitiesBean>> {
    public final RecommendActivitiesFragment fragment;
    public final String lastId;

    public OfficialListCallback(RecommendActivitiesFragment fragment, String lastId) {
        this.fragment = fragment;
        this.lastId = lastId;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // The toast appears only when an exception is passed in; the indicator is stopped either
        // way, unless the view has been destroyed.
        if (e != null) {
            ToastHelper.show("获取数据失败，请重试");
        }
        if (fragment.listView == null) {
            return;
        }
        fragment.listView.setPullLoadMoreCompleted();
    }

    @Override
    public final void onResponse(BaseModel<RecommendActivitiesBean> t) {
        BaseModel<RecommendActivitiesBean> response = (BaseModel<RecommendActivitiesBean>) t;
        // onDestroyView nulls listView, so a reply that arrives after teardown is dropped before
        // any state is changed.
        if (fragment.listView == null) {
            return;
        }
        fragment.listView.setPullLoadMoreCompleted();

        // A null body, or a body whose getC() is not 200, shows the same failure toast as onError,
        // even though the HTTP call itself completed.
        if (response == null || response.getC() != 200) {
            ToastHelper.show("获取数据失败，请重试");
        } else {
            if (StringUtils.nullToEmpty(lastId).length() <= 0) {
                // With no adapter or no existing list, the whole response bean is adopted as is.
                if (fragment.adapter == null || fragment.activities == null || fragment.activities.getOfficial_list() == null) {
                    fragment.activities = response.getP();
                } else if (response.getP() != null && response.getP().getOfficial_list() != null && response.getP().getOfficial_list().size() > 0) {
                    // Otherwise the existing list is cleared and refilled in place, which keeps
                    // the list object that was given to the adapter when it was built. An empty
                    // page leaves the old rows as they were.
                    fragment.activities.getOfficial_list().clear();
                    fragment.activities.getOfficial_list().addAll(response.getP().getOfficial_list());
                }
            } else {
                if (fragment.activities == null) {
                    fragment.activities = response.getP();
                } else if (response.getP() != null && response.getP().getOfficial_list() != null) {
                    // A later page appends its rows. For example, 10 loaded rows plus a page of 10
                    // gives 20 rows, and the 20th row's recommend_id becomes the next cursor.
                    fragment.activities.getOfficial_list().addAll(response.getP().getOfficial_list());
                }
            }
            // When the merged list is empty, nothing is created or wired.
            if (fragment.activities != null && fragment.activities.getOfficial_list() != null && fragment.activities.getOfficial_list().size() > 0) {
                if (fragment.listView == null) {
                    return;
                }
                // The adapter is created once and reused for later refreshes and pages; view type
                // 1 is bound to the item layout.
                if (fragment.adapter == null) {
                    fragment.listView.getRecyclerView();
                    List<RecommendActivitiesBean.OfficialListEntity> data = fragment.activities.getOfficial_list();
                    RecommendActivitiesAdapter mAdapter = new RecommendActivitiesAdapter(data);
                    mAdapter.registerViewType(1, R.layout.recommend_item_view_layout, RecommendActivitiesAdapter.RecommendViewHolder.class);
                    fragment.adapter = mAdapter;
                }

                // A RecyclerView without an adapter is a freshly created view, because
                // onDestroyView detaches the adapter. In that case the layout manager, adapter and
                // load-more listener are attached now.
                if (fragment.listView.getRecyclerView().getAdapter() == null) {
                    fragment.listView.getRecyclerView().setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false));
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setOnPullLoadMoreListener(new LoadMoreListener(fragment));
                }

                fragment.adapter.refresh();
            }
        }
    }
}
