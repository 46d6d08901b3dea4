package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import app.config.ApiUrls;
import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;

public final class RequestHelper implements ListenerSet.EventListener {
    public RequestHelper(AnalyticsListener.a_2 eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * sb is appended to, not cleared, so any existing text ends up before the base URL. The path
     * is joined directly, so one side must supply the slash.
     */
    public static RequestCall buildPostRequest(StringBuilder sb, String path, PostFormBuilder postFormBuilder) {
        sb.append(ApiUrls.getBaseUrl());
        sb.append(path);
        return postFormBuilder.url(sb.toString()).build();
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
