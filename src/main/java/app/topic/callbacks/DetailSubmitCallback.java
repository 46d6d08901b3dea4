/*
 * Reads the target-check reply for the details activity. A non-empty message is shown in a
 * one-button dialog whose confirm closes the activity. Only without a message does a code of 200
 * send the comment for contentId.
 */
package app.topic.callbacks;

import android.text.TextUtils;

import dialog.DialogUtils;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class DetailSubmitCallback extends Callback {
    public final TopicOrHaveDetailsActivity activity;

    public DetailSubmitCallback(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(Object object) {
        BaseModel responseData = (BaseModel) object;
        if (!TextUtils.isEmpty(responseData.getM())) {
            DialogUtils.showOneButtonDialog(activity, responseData.getM(), "确定", new
                    DetailFinishListener(this));
        } else if (responseData.getC() == 200) {
            activity.sendComment(activity.contentId);
        }
    }
}
