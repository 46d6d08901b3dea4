/*
 * Loads the channel list into the all-channels screen's adapter. A successful response replaces
 * the adapter's items in place; a failed or rejected one leaves them untouched.
 */
package app.dynamic.listener;

import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.ui.activity.dynamic.AllChannelsActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * The channels (Sm/Circle/topicList: topic_list) into the list of all channels.
 */
public final class AllChannelsTopicCallback extends Callback<BaseModel<HashMap<String, ArrayList<CircleTopicListBean>>>> {
    public final AllChannelsActivity activity;

    public AllChannelsTopicCallback(AllChannelsActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, so a network failure keeps whatever list the adapter already shows and says nothing
     * to the user.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<HashMap<String, ArrayList<CircleTopicListBean>>> response) {
        // The screen may be gone before the response arrives; without this guard the adapter of a
        // destroyed screen would be touched.
        if (activity.isDestroyed() || activity.getAdapter() == null) {
            return;
        }
        // Code other than 200, or no payload, ends here; the server message is toasted only when
        // it is non-empty.
        if (response.getC() != 200 || response.getP() == null) {
            if (!TextUtils.isEmpty(response.getM())) {
                ToastHelper.show(response.getM());
            }
            return;
        }
        ArrayList<CircleTopicListBean> topics = response.getP().get("topic_list");
        ArrayList<CircleTopicListBean> items = activity.getAdapter().items;
        // The adapter's own list is cleared and refilled rather than replaced, so a missing
        // topic_list key leaves it empty, not stale.
        items.clear();
        if (topics != null) {
            items.addAll(topics);
        }
        activity.getAdapter().notifyDataSetChanged();
    }
}
