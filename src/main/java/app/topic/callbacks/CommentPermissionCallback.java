/*
 * Acts on the result of a permission check for the comment activity, and only a result of 1 goes
 * on. If the activity has no user id, the comment is sent at once for targetId. Otherwise the
 * target user id is posted to the target-check URL, and CommentSubmitCallback decides from the
 * reply whether to send.
 */
package app.topic.callbacks;

import android.text.TextUtils;

import app.config.ApiUrls;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public final class CommentPermissionCallback implements PUtilsImp.ResultCallback {
    public final TopicOrHaveCommentActivity activity;

    public CommentPermissionCallback(TopicOrHaveCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(int hasPermission) {
        if (hasPermission != 1) {
            return;
        }

        TopicOrHaveCommentActivity activity = this.activity;
        // A null or empty userId skips the server check entirely.
        if (TextUtils.isEmpty(activity.userId)) {
            activity.sendComment(activity.targetId);
            return;
        }

        HashMap params = android.support.v4.media.ParamMapHelper.singleParam(
                "target_uid", StringUtils.nullToEmpty(activity.userId));
        OkHttpUtils.post()
                .url(ApiUrls.targetCheckUrl())
                .params(params)
                .build()
                .execute(new CommentSubmitCallback(activity));
    }
}
