/*
 * Receives a person's moment list from the server and shows it in the page's pull-to-load list,
 * replacing what was there.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.dynamic.DynamicListBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class DynamicListCallback extends Callback {

    public final PersonDynamaicActivity personDynamicActivity;

    public DynamicListCallback(PersonDynamaicActivity personDynamicActivity) {
        this.personDynamicActivity = personDynamicActivity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception exception) {
        // Both indicators are stopped on failure too, otherwise the refresh spinner and load-more
        // footer would stay visible. The old list is kept.
        personDynamicActivity.recyclerView.setRefreshing(false);
        personDynamicActivity.recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onResponse(Object response) {
        BaseModel responseBean = (BaseModel) response;
        // Clearing before adding makes each response a full replacement of the list, which the
        // list's adapter is then told of.
        personDynamicActivity.momentList.clear();
        personDynamicActivity.momentList.addAll(((DynamicListBean) responseBean.getP()).getMoment_list());
        personDynamicActivity.recyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
        // An empty result still clears the list first, so the page shows no moments along with the
        // toast.
        if (((DynamicListBean) responseBean.getP()).getMoment_list().size() == 0) {
            ToastHelper.show("没有更多了！");
        }

        // The indicators are stopped last, after the adapter has been told of the new data.
        personDynamicActivity.recyclerView.setRefreshing(false);
        personDynamicActivity.recyclerView.setPullLoadMoreCompleted();
    }
}
