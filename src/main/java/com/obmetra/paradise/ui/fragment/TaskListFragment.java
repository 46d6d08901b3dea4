/*
 * Shows a pullable task list under a header that holds a banner pager and a filter row. loadTasks
 * posts to the task-list endpoint with a release time and a filter condition. With no time it
 * replaces the list and scrolls to the top; with a time it appends the next page. Only a refresh
 * then fetches the banner list into TaskListCallback. TaskPullLoadListener drives refresh and
 * paging, LiveStatusListener receives the filter picked from the popup, and both reuse condition.
 */
package com.obmetra.paradise.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.task.TaskBean;
import com.obmetra.paradise.ui.widget.AutoScrollViewPager;
import com.obmetra.paradise.ui.widget.CircleIndicator;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;
import ui.fragment.BaseFragment;
import dialog.BaseViewDialog;
import app.popup.TaskPopup;
import app.task.demand.TaskListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskListFragment extends BaseFragment implements View.OnClickListener {
    public View rootView, headerView;
    public RelativeLayout headerSelectLayout;
    public PullLoadMoreRecyclerView listView;

    public TaskListAdapter taskAdapter;

    /**
     * Set in onAttach and returned by getContext, so it is null before attach.
     */
    public FragmentActivity activity;
    public ImageView noDataImage;

    /**
     * Updated whenever a task-list response arrives, even a non-200 one, but not on network
     * failure.
     */
    public String condition = "0";

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public Context getContext() {
        // Returns the attached activity instead of the base Context, so the views built in
        // onCreateView use it.
        return activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is built once; a recreated view reuses it, along with the adapter and its data,
        // without a new load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task, null);
            listView = rootView.findViewById(R.id.plmr_task);
            noDataImage = rootView.findViewById(R.id.iv_task_nodata);
            listView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            headerView = View.inflate(getContext(), R.layout.fragment_task_header, null);
            // Inflating with a null parent drops the header's own root layout params, so full
            // width and wrap-content height are set here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);

            headerSelectLayout = headerView.findViewById(R.id.header_select);
            AutoScrollViewPager mViewPager = headerView.findViewById(R.id.person_viewpager);
            CircleIndicator circleIndicator = headerView.findViewById(R.id.productdetail_pagerindicator);

            taskAdapter = new TaskListAdapter(getContext());
            taskAdapter.headerView = headerView;
            listView.setAdapter(taskAdapter);
            listView.setOnPullLoadMoreListener(new TaskPullLoadListener(this));
            headerSelectLayout.setOnClickListener(this);
            // The first load is a refresh with filter "0".
            loadTasks(null, "0");
        }

        return rootView;
    }

    /**
     * 刷新任务列表
     *
     * @param time 为null代表刷新，非null代表加载更多
     */
    public void loadTasks(final String time, final String condition) {
        HashMap<String, String> params = new HashMap<>();
        // A null time is sent as empty text, which the response handler also reads as a refresh.
        params.put("release_time", StringUtils.nullToEmpty(time));
        params.put("condition", StringUtils.nullToEmpty(condition));
        PostFormBuilder builder = OkHttpUtils.post();
        InsetsMarginListener.buildPostCall(new StringBuilder(), "Sm/Demand/list", builder, params).execute(new Callback<BaseNBean<TaskBean>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // Stops the pull or load-more spinner on failure as well as on success.
                listView.setPullLoadMoreCompleted();
                ToastUtil.show(getContext(), "获取任务列表失败，请检查网络");
            }

            @Override
            public void onResponse(BaseNBean<TaskBean> response) {
                BaseNBean model = (BaseNBean) response;
                listView.setPullLoadMoreCompleted();
                TaskListFragment.this.condition = condition;
                // Only code 200 with a payload changes the list or the empty-state image.
                if (model.getC() == 200 && model.getP() != null) {
                    TaskBean taskBean = (TaskBean) model.getP();
                    String moreTime = StringUtils.nullToEmpty(time);
                    List<TaskBean.DemandListBean> taskList = taskBean.getDemand_list();
                    // A non-empty time means a page fetch. An empty page shows a no-more toast and
                    // leaves the list alone.
                    if (moreTime.length() > 0) {
                        if (taskList == null || taskList.size() == 0) {
                            ToastUtil.show(getContext(), "没有更多了");
                        } else {
                            taskAdapter.addData(taskBean);
                        }
                    } else {
                        // On refresh, the empty-state image tracks whether the new list is empty,
                        // the data is replaced even when empty, and the list jumps back to the
                        // top.
                        if (taskList == null || taskList.size() == 0) {
                            noDataImage.setVisibility(View.VISIBLE);
                        } else {
                            noDataImage.setVisibility(View.GONE);
                        }
                        taskAdapter.setData(taskBean);
                        listView.getRecyclerView().scrollToPosition(0);
                    }

                    // Banners are reloaded only on refresh, never on paging.
                    if (StringUtils.isNullOrEmpty(time)) {
                        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Banner/getList").addParams("kind", "2")
                                .build().execute(new TaskListCallback(TaskListFragment.this));
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads with the current filter only for request code 1 with RESULT_OK and a true
        // request_send_task extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                boolean requestSendTask = data.getBooleanExtra("request_send_task", false);
                if (requestSendTask) {
                    loadTasks(null, condition);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_select) {
            // Five filter entries are handed, in this order, to TaskPopup with LiveStatusListener
            // and a dialog built from the popup layout.
            ArrayList<String> selections = new ArrayList<>();
            selections.add("查看全部");
            selections.add("只看VIP");
            selections.add("只看赏乐币任务");
            selections.add("只看收乐币任务");
            selections.add("只看我发布的");
            TaskPopup.showTaskPopup(getContext(), selections, new LiveStatusListener(TaskListFragment.this),
                    new BaseViewDialog<>(getContext(), R.layout.fragment_task_pop));
        }
    }
}
