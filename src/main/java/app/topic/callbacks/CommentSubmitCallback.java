/*
 * Reads the target-check reply. A non-empty message is shown in a one-button dialog whose confirm
 * closes the activity. Only when there is no message does a code of 200 send the comment for the
 * activity's targetId.
 */
package app.topic.callbacks;

import android.text.TextUtils;

import dialog.DialogUtils;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class CommentSubmitCallback extends Callback {
    public final TopicOrHaveCommentActivity activity;

    public CommentSubmitCallback(TopicOrHaveCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(Object object) {
        BaseModel responseData = (BaseModel) object;
        if (!TextUtils.isEmpty(responseData.getM())) {
            DialogUtils.showOneButtonDialog(
                    activity, responseData.getM(), "确定", new CommentFinishListener(this)
            );
            return;
        }

        // Reached only with an empty message; any code other than 200 sends nothing.
        if (responseData.getC() == 200) {
            activity.sendComment(activity.targetId);
        }
    }
}
