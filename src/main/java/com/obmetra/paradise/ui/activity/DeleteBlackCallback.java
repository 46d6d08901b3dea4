/*
 * Response handler for removing a user from the blacklist, which drops that user's row from the
 * adapter once the server confirms. The constructor reads the row's object from adapter.items at
 * the given position before the request completes. The row is later removed by that object, not by
 * index. A failed request does nothing.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/** 移除黑名单结果回调 */
class DeleteBlackCallback extends Callback<BaseModel<ResultBean>> {

    public final BlackUserActivity.BlackListAdapter adapter;

    public final int position;

    /**
     * Captured when the request starts, so that a later shift in adapter.items cannot make the
     * response remove a different row.
     */
    private final Object item;

    public DeleteBlackCallback(BlackUserActivity.BlackListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.item = adapter.items.get(position);
    }

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(BaseModel model) {
        ResultBean resultBean = (ResultBean) model.getP();
        // A false result keeps the row. The list is only refreshed after an actual removal.
        if (resultBean.isResult()) {
            // 移除对应的数据
            adapter.items.remove(item);
            // 通知列表刷新
            adapter.notifyDataSetChanged();
        }
    }
}
