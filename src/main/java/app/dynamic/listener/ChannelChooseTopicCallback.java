/*
 * Loads the channel list into the channel-choice screen and marks the channel passed in by the
 * opening intent. Rejected or failed responses leave the adapter as it was.
 */
package app.dynamic.listener;

import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.ui.activity.dynamic.ChannelChooseActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * The channels (Sm/Circle/topicList: topic_list) into the channel choice, with the one the
 * release screen had chosen (channel_intent) chosen.
 */
public final class ChannelChooseTopicCallback extends Callback<BaseModel<HashMap<String, ArrayList<CircleTopicListBean>>>> {
    public final ChannelChooseActivity activity;

    public ChannelChooseTopicCallback(ChannelChooseActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, so a network failure leaves the choice screen as it was and tells the user nothing.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<HashMap<String, ArrayList<CircleTopicListBean>>> response) {
        // The screen may be destroyed before the response comes back; then nothing is changed.
        if (activity.isDestroyed() || activity.adapter == null) {
            return;
        }
        // A non-200 code or no payload stops here, with the server message toasted only if it has
        // text.
        if (response.getC() != 200 || response.getP() == null) {
            if (!TextUtils.isEmpty(response.getM())) {
                ToastHelper.show(response.getM());
            }
            return;
        }
        ArrayList<CircleTopicListBean> topics = response.getP().get("topic_list");
        // Read from the intent on every response, so the mark always follows the value the screen
        // was started with.
        String chosen = activity.getIntent().getStringExtra("channel_intent");
        // A missing list becomes an empty one and an empty or absent extra becomes "-1"; for
        // example no channel_intent gives setTopics(list, "-1") and no row is marked.
        activity.adapter.setTopics(topics == null ? new ArrayList<CircleTopicListBean>() : topics,
                TextUtils.isEmpty(chosen) ? "-1" : chosen);
    }
}
