/*
 * Opens RedDynamicActivity once the user's info arrives. On status 0 it copies avatar, nickname,
 * gender and the wealth and charm levels into a PersonDynamicBean. It then sets is_red to "1" and
 * starts the screen from the launcher's appContext, or from its fallbackContext when appContext is
 * null.
 */
package app.dynamic.send;

import android.content.Context;
import android.content.Intent;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.RedDynamicActivity;
import com.obmetra.paradise.ui.activity.SendDynamicActivity;

public final class RedDynamicCallback implements SimpleCallback {
    public final VideoSendLauncher owner;

    public RedDynamicCallback(VideoSendLauncher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(int flag, Object data, int integer) {
        UserInfoBean userInfoBean = (UserInfoBean) data;
        // Any non-zero status starts nothing; the bean is built only for status 0.
        if (integer == 0) {
            PersonDynamicBean personDynamicBean = new PersonDynamicBean();

            personDynamicBean.setAvatar(userInfoBean.getAvatar());
            personDynamicBean.setNickname(userInfoBean.getNickname());
            personDynamicBean.setGender(userInfoBean.getGender());
            personDynamicBean.setWealth_level(userInfoBean.getWealth_level());
            personDynamicBean.setCharm_level(userInfoBean.getCharm_level());

            Context ct = this.owner.appContext;
            if (ct == null) {
                ct = this.owner.fallbackContext;
            }

            Intent intent = new Intent(ct, RedDynamicActivity.class);
            int sendMode = SendDynamicActivity.SEND_MODE;
            intent.putExtra("person_dynamic_bean", personDynamicBean);
            intent.putExtra("is_red", "1");
            // This is a plain start with no request code, so unlike SendDynamicCallback no result
            // comes back to the host.
            if (this.owner.appContext == null) {
                this.owner.fallbackContext.startActivity(intent);
            } else {
                this.owner.appContext.startActivity(intent);
            }
        }
    }
}
