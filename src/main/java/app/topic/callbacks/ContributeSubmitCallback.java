/*
 * Last step of a contribution, run with the user info fetched by ServerApi.getUserInfo. It reads
 * the trimmed title and content fields and posts them, with the login user id and the background,
 * to Sm/Topic/contribute. ContributeResultCallback handles the reply. The background is the
 * uploaded image URL, or null when no image was chosen, and a non-zero errCode aborts with a
 * failure toast.
 */
package app.topic.callbacks;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.EditTextReader;
import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public final class ContributeSubmitCallback implements SimpleCallback {
    /**
     * Null when posting without an image, as ContributeSubmitListener passes it.
     */
    public final String background;
    public final TopicControbuteActivity activity;

    public ContributeSubmitCallback(TopicControbuteActivity activity, String background) {
        this.activity = activity;
        this.background = background;
    }

    @Override
    public void onResult(int flag, Object object, int errCode) {
        UserInfoBean userInfo = (UserInfoBean) object;

        TopicControbuteActivity activity = this.activity;
        // The failure branch hides the loading indicator itself, because no request follows whose
        // callback would hide it.
        if (errCode != 0) {
            activity.hideLoading();
            ToastUtil.show(activity, "投稿失败");
            return;
        }

        String userId = userInfo.getUser_id();
        String title = EditTextReader.getTrimmedText(activity.titleEditText);
        String content = EditTextReader.getTrimmedText(activity.contentEditText);
        HashMap<String, String> params = new HashMap<>();
        params.put("login_uid", StringUtils.nullToEmpty(userId));
        params.put("background", StringUtils.nullToEmpty(background));
        params.put("content", StringUtils.nullToEmpty(content));
        params.put("title", StringUtils.nullToEmpty(title));

        InsetsMarginListener.buildRequest(
                new StringBuilder(), "Sm/Topic/contribute",
                OkHttpUtils.post(), params
        ).execute(new ContributeResultCallback(this));
    }
}
