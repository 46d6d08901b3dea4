/*
 * Posts to the Sm/chat/pushPodcast endpoint on each click, sending type "1" when the activity's
 * pageIndex is 0 and "2" for any other page, and passes the response to PushPodcastCallback.
 */
package live.listeners;

import android.view.View;

import com.obmetra.paradise.ui.activity.live.OneLiveActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

public final class PushPodcastClickListener implements View.OnClickListener {
    public final OneLiveActivity activity;

    public PushPodcastClickListener(OneLiveActivity oneLiveActivity) {
        this.activity = oneLiveActivity;
    }

    @Override
    public final void onClick(View v) {
        String type = this.activity.pageIndex == 0 ? "1" : "2";
        OkHttpUtils.post().url(ApiUrls.baseUrl() + "Sm/chat/pushPodcast").addParams("type", type).build().execute(new PushPodcastCallback(activity));
    }
}
