/*
 * Handles the reply to the outbox delete request from OutboxPresenter.onReady; on code 200 it
 * empties the presenter's letters and redraws the BoxActivity list.
 */
package com.obmetra.paradise.contract.imp;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.ui.activity.BoxActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;
import okhttp3.Call;

class ClearOutboxCallback extends Callback<BaseNBean> {
    public final OutboxPresenter presenter;

    public ClearOutboxCallback(OutboxPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Failures are ignored here, so the refresh indicator is not stopped.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseNBean response) {
        int code = response.getC();
        String host = ApiUrls.HOST;
        if (code == 200) {
            // An empty or null list needs no change; otherwise clearing it also empties the
            // adapter, which holds the same list.
            if (!ListUtils.isEmpty(presenter.letters)) {
                presenter.letters.clear();
                RecyclerView.Adapter adapter = ((BoxActivity) presenter.view).adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
