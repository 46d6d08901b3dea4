/*
 * Handles the contribute request's reply for the activity held by ContributeSubmitCallback. The
 * loading indicator is hidden on both error and response, and a network error shows a failure
 * toast. The activity closes with a success toast only when the code is 200 and the payload's
 * result is true.
 */
package app.topic.callbacks;

import android.app.Activity;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.topic.TopicContributeBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

class ContributeResultCallback extends Callback<BaseNBean<TopicContributeBean>> {
    public final ContributeSubmitCallback owner;

    public ContributeResultCallback(ContributeSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        owner.activity.hideLoading();
        ToastUtil.show(owner.activity, "投稿失败");
    }

    @Override
    public void onResponse(BaseNBean<TopicContributeBean> object) {
        BaseNBean data = (BaseNBean) object;
        owner.activity.hideLoading();
        // Any other code, a null payload or a false result leaves the screen open with no message.
        if (data.getC() == 200) {
            TopicContributeBean contribute = (TopicContributeBean) data.getP();
            if (contribute != null && contribute.getResult()) {
                Activity activity = owner.activity;
                ToastUtil.show(activity, "投稿成功");
                activity.finish();
            }
        }
    }
}
