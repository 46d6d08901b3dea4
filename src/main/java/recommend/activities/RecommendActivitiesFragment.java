/*
 * Shows official recommended activities in a pull-to-refresh list. It requests the first page as
 * soon as its view exists. All paging goes through loadOfficialList, whose OfficialListCallback
 * writes results back into the public fields activities, listView and adapter. Every request is
 * tagged with the class's simple name, so onDestroyView can cancel pending calls before it clears
 * the view references.
 */
package recommend.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.recommend_activities_bean.RecommendActivitiesBean;
import com.obmetra.paradise.ui.adapter.recommend.RecommendActivitiesAdapter;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import ui.fragment.BaseFragment;

public class RecommendActivitiesFragment extends BaseFragment {
    public static final int START_PAGE = 0;

    @Nullable
    public View rootView2;
    // 已加载的官方活动数据
    public RecommendActivitiesBean activities = null;

    @Nullable
    public PullLoadMoreRecyclerView listView;
    /**
     * onDestroyView does not clear this field or activities, so a recreated view reattaches the
     * same adapter and refills the same list.
     */
    public RecommendActivitiesAdapter adapter;

    @Nullable
    @Override
    public final View onCreateView(final @NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.recommend_activties_fragment_layout, null);
        listView = rootView2.findViewById(R.id.rootViewRecycler);
        return rootView2;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag stops late replies from arriving; the callbacks also check listView
        // for null.
        OkHttpUtils.getInstance().cancelTag(RecommendActivitiesFragment.class.getSimpleName());
        // Detaching the adapter lets OfficialListCallback find a null adapter on the next view and
        // wire everything again.
        listView.getRecyclerView().setAdapter(null);
        listView = null;
        rootView2 = null;

    }

    @Override
    public final void onViewCreated(final View contentView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // An empty id requests the first page.
        loadOfficialList("");
    }

    public final void loadOfficialList(String lastId) {
        // recommend_id carries the paging cursor, and the same lastId goes to the callback so it
        // knows whether to replace or append.
        OkHttpUtils.post().url(ApiUrls.baseUrl + "Sm/recommend/officialList").tag(RecommendActivitiesFragment.class.getSimpleName()).addParams("recommend_id", lastId).build().execute(new OfficialListCallback(this, lastId));
    }


}
