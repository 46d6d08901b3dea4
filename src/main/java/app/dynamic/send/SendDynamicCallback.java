/*
 * Opens SendDynamicActivity with send_type 4 once the user's info arrives with status 0, copying
 * only avatar and nickname into the PersonDynamicBean. The screen is started for a result with
 * REQUEST_CODE, so the host gets the reply.
 */
package app.dynamic.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.SendDynamicActivity;

public final class SendDynamicCallback implements SimpleCallback {
    public final VideoSendLauncher owner;

    public SendDynamicCallback(VideoSendLauncher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(int flag, Object data, int integer) {
        UserInfoBean userInfoBean = (UserInfoBean) data;
        if (integer == 0) {
            PersonDynamicBean personDynamicBean = new PersonDynamicBean();

            personDynamicBean.setAvatar(userInfoBean.getAvatar());
            personDynamicBean.setNickname(userInfoBean.getNickname());

            Context ct = this.owner.appContext;
            if (ct == null) {
                ct = this.owner.fallbackContext;
            }

            Intent intent = new Intent(ct, SendDynamicActivity.class);
            int sendMode = SendDynamicActivity.SEND_MODE;
            intent.putExtra("person_dynamic_bean", personDynamicBean);
            intent.putExtra("send_type", 4);

            // The fragment and activity branches are independent: each VideoSendLauncher
            // constructor sets only one of the two, and with neither set, as from the no-argument
            // constructor, nothing starts.
            if (this.owner.fragment != null) {
                this.owner.fragment.startActivityForResult(intent, VideoSendLauncher.REQUEST_CODE);
            }

            // appContext is cast here, so when set it has to be an Activity.
            if (this.owner.appContext != null) {
                ((Activity) this.owner.appContext).startActivityForResult(intent, VideoSendLauncher.REQUEST_CODE);
            }
        }
    }
}
