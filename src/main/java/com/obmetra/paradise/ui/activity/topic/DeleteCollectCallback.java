/*
 * Removes one collection entry from TopicCollectMoreActivity's list once the server confirms the
 * delete. It then refreshes the adapter and sets the empty view, the title colour and the
 * hasCollections flag to match what is left.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.ArrayList;

import okhttp3.Call;

class DeleteCollectCallback extends Callback<BaseNBean> {

    public final TopicCollectMoreActivity mActivity;
    /**
     * Index into the adapter's topics list. It is read only when the response arrives, so it
     * applies to the list as it is at that moment.
     */
    public final int mPosition;

    public DeleteCollectCallback(TopicCollectMoreActivity ac, int pos) {
        this.mActivity = ac;
        this.mPosition = pos;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(mActivity, "删除失败，请重试");
    }

    @Override
    public void onResponse(BaseNBean response) {
        // Any code but 200 is a refusal: the item stays, as TopicCollectMoreClearCallback keeps the
        // list on a refusal of the clear.
        if (response.getC() != 200) {
            return;
        }

        TopicCollectMoreActivity ac = this.mActivity;
        ArrayList<?> temp = ac.adapter.topics;
        // The item is removed before refresh so the adapter redraws without it. For example,
        // removing the only item leaves size 0, which shows the empty stub and sets hasCollections
        // to false.
        temp.remove(this.mPosition);
        ac.adapter.refresh();
        if (temp.size() == 0) {
            ac.emptyStub.setVisibility(View.VISIBLE);
            ac.hasCollections = false;
            ac.updateTitleColor(false);
        } else {
            ac.emptyStub.setVisibility(View.GONE);
            ac.hasCollections = true;
            ac.updateTitleColor(true);
        }

    }
}
