/*
 * Handles a task list response for TaskListFragment. It stops the pull-to-load indicator on both
 * error and response and stores a 200 result's list as the adapter's demandList. It keeps the
 * type-111 header item in step with that list and refreshes the adapter even when the result was
 * unusable.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.bean.task.TaskBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.task.demand.TaskListAdapter;

class TaskListCallback extends Callback<BaseModel<List<BannerBean>>> {
    public final TaskListFragment fragment;

    public TaskListCallback(TaskListFragment taskListFragment) {
        fragment = taskListFragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // On error only the loading indicator is stopped, and the list keeps its previous data.
        fragment.listView.setPullLoadMoreCompleted();
    }

    @Override
    public void onResponse(BaseModel<List<BannerBean>> response) {
        BaseModel baseModel = (BaseModel) response;
        fragment.listView.setPullLoadMoreCompleted();
        if (baseModel != null) {
            if (baseModel.getC() == 200) {
                TaskListAdapter adapter = fragment.taskAdapter;
                List tasks = (List) baseModel.getP();
                if (tasks != null) {
                    adapter.demandList = tasks;
                    // A header item (view type 111) stays at the top only while there are demands
                    if (adapter.items != null && adapter.items.size() != 0) {
                        boolean hasHeader = adapter.items != null && adapter.items.size() != 0
                                && ((TaskBean.DemandListBean) adapter.items.get(0)).getViewHolderType() == 111;
                        if (tasks.size() == 0) {
                            if (hasHeader) {
                                adapter.items.remove(0);
                            }
                        } else if (adapter.items == null) {
                            adapter.items = new ArrayList<>();
                            TaskBean.DemandListBean header = new TaskBean.DemandListBean();
                            header.setViewHolderType(111);
                            adapter.items.add(0, header);
                        } else if (!hasHeader) {
                            TaskBean.DemandListBean header = new TaskBean.DemandListBean();
                            header.setViewHolderType(111);
                            adapter.items.add(0, header);
                        }
                    }
                }
            }
        }
        // Runs for every response, including a null model or a non-200 code.
        fragment.taskAdapter.notifyDataSetChanged();
    }
}
