/*
 * Applies a page of hot groups to the list screen. A refresh replaces the stored model and the
 * adapter's data, while a load-more appends the new groups to the stored list. pageIndex advances
 * after each applied page, and HotTopListLoadListener reads it to request the next one.
 */
package com.obmetra.paradise.chat.group;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import okhttp3.Call;
import app.config.ApiUrls;

class HotTopListCallback extends Callback {

    public final HotTopListGroupActivity activity;
    public final boolean loadMore;

    public HotTopListCallback(HotTopListGroupActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // The pull or load-more spinner is stopped only when a non-null exception is passed.
        if (e != null) {
            activity.recyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel baseModel = (BaseModel) response;

        HotTopListGroupActivity activity = this.activity;
        // The spinner is stopped before the code check, so it ends even when getC() is not 200.
        activity.recyclerView.setPullLoadMoreCompleted();

        int code = baseModel.getC();
        String host = ApiUrls.apiHost;
        if (code == 200) {
            if (loadMore) {
                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again.
                if (!ListUtils.isEmpty(((HotTopListGroupModel) baseModel.getP()).getGroupList())) {
                    activity.hotTopList.getGroupList().addAll(((HotTopListGroupModel) baseModel.getP()).getGroupList());
                    activity.pageIndex++;
                    activity.adapter.notifyData();
                }
            } else {
                // On refresh the adapter is pointed at the new list before notifyData, so it
                // redraws from the new data. For example, after a refresh pageIndex goes from 0 to
                // 1, and a non-empty load-more then moves it to 2.
                activity.hotTopList = (HotTopListGroupModel) baseModel.getP();
                activity.adapter.data = activity.hotTopList.getGroupList();
                activity.adapter.notifyData();
                activity.pageIndex++;
            }
        }
    }
}
