/*
 * Handles the server reply to the inbox delete request sent by InboxPresenter.onReady; on success
 * it empties the presenter's letter list and refreshes the BoxActivity list.
 */
package com.obmetra.paradise.contract.imp;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.ui.activity.BoxActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;
import okhttp3.Call;

class ClearInboxCallback extends Callback<BaseNBean> {
    public final InboxPresenter presenter;

    public ClearInboxCallback(InboxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failure only ends the pull-to-refresh indicator; the letters stay as they are.
        if (e != null) {
            ((BoxActivity) presenter.view).finishRefresh();
        }
    }

    @Override
    public void onResponse(BaseNBean response) {
        int code = response.getC();
        String host = ApiUrls.HOST;
        if (code == 200) {
            // Clearing in place empties the adapter too, because the presenter hands the same list
            // object to the adapter when a page loads.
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
