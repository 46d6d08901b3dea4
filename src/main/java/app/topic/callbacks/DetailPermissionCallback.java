/*
 * Acts on the result of a permission check for the details activity, and only a result of 1 goes
 * on. If targetUid is empty, the comment is sent at once for contentId. Otherwise targetUid is
 * posted to the target-check URL, and DetailSubmitCallback decides from the reply whether to send.
 */
package app.topic.callbacks;

import android.text.TextUtils;

import app.config.ApiUrls;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public final class DetailPermissionCallback implements PUtilsImp.ResultCallback {
    public final TopicOrHaveDetailsActivity activity;

    public DetailPermissionCallback(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(int hasPermission) {
        if (hasPermission != 1) {
            return;
        }

        TopicOrHaveDetailsActivity activity = this.activity;
        // A null or empty targetUid skips the server check entirely.
        if (TextUtils.isEmpty(activity.targetUid)) {
            activity.sendComment(activity.contentId);
            return;
        }

        HashMap params = android.support.v4.media.ParamMapHelper.singleParam(
                "target_uid", StringUtils.nullToEmpty(activity.targetUid));
        OkHttpUtils.post()
                .url(ApiUrls.targetCheckUrl())
                .params(params)
                .build()
                .execute(new DetailSubmitCallback(activity));
    }
}
