/*
 * Handles the comment-delete reply on the details activity. A code of 200 reselects the hot or new
 * tab according to isHotSort. A request error that carries an exception shows a retry toast.
 */
package app.topic.callbacks;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

class DetailDeleteCallback extends Callback {
    public final TopicOrHaveDetailsActivity activity;

    public DetailDeleteCallback(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        if (e != null) {
            ToastUtil.show(activity, "网络请求失败,请重试");
        }
    }

    @Override
    public void onResponse(Object object) {
        BaseNBean responseData = (BaseNBean) object;
        if (responseData.getC() == 200) {
            // Reselecting the tab the user was on keeps the same sort order after the deletion.
            if (activity.isHotSort) {
                activity.selectHotTab();
            } else {
                activity.selectNewTab();
            }
        }
    }
}
