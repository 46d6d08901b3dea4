/*
 * Handles the reply to clearing favourites on the collection activity. A code of 200 empties the
 * adapter's topics, refreshes the list, sets hasCollections to false and calls
 * updateTitleColor(false). A request error shows a network-failure toast.
 */
package app.topic.callbacks;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.ui.activity.topic.TopicCollectActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

class TopicCollectClearCallback extends Callback {
    public final TopicCollectActivity activity;

    public TopicCollectClearCallback(TopicCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        ToastUtil.show(activity, "清空失败，请检查网络");
    }

    @Override
    public void onResponse(Object object) {
        BaseNBean responseData = (BaseNBean) object;
        if (responseData.getC() == 200) {
            activity.adapter.topics.clear();
            activity.adapter.notifyDataSetChanged();
            activity.hasCollections = false;
            activity.updateTitleColor(false);
        }
    }
}
