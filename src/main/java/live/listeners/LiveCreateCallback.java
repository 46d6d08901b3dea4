package live.listeners;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveCreateBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.live.LiveReadyActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

import java.util.HashMap;

/**
 * Loads the anchor's own profile before the live page is opened.
 */
public final class LiveCreateCallback implements SimpleCallback {
    public final LiveReadyActivity activity;
    public final LiveCreateBean createBean;
    public final boolean isAnchor;

    public LiveCreateCallback(LiveReadyActivity liveReadyActivity, LiveCreateBean createBean, boolean anchor) {
        this.activity = liveReadyActivity;
        this.createBean = createBean;
        this.isAnchor = anchor;
    }

    @Override
    public final void onResult(int code, Object o, int r) {
        UserInfoBean temp = (UserInfoBean) o;
        // The create has answered (a type other than 1 needs none), so close is free again: it
        // deletes a live created.
        activity.starting = false;
        // Only a result of 0 starts the profile request; otherwise the start button is left as it
        // is.
        if (r == 0) {
            HashMap<String, String> params = new HashMap<>();
            // A null user id is sent as an empty string rather than leaving the parameter out.
            params.put("target_uid", StringUtils.nullToEmpty(temp.getUser_id()));
            // The anchor's own profile is fetched by user id, and the next step runs in
            // UserInfoCallback.
            OkHttpUtils.post().url(ApiUrls.userProfileUrl()).params(params).build().execute(false, new UserInfoCallback(this));
        }
    }
}
