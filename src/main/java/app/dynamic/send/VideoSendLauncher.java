package app.dynamic.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.popup.IntimatePricePopup;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.SendDynamicActivity;

import java.util.ArrayList;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

public final class VideoSendLauncher implements IntimatePricePopup.ReportHost {
    public Context appContext;
    public Fragment fragment;
    public Context fallbackContext;

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 123 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {

            ServerApi.getUserInfo(new SimpleCallback() {
                @Override
                public void onResult(int flag, Object result, int integer) {
                    UserInfoBean userInfoBean = (UserInfoBean) result;
                    // The user bean is read only when integer is 0; other values launch nothing.
                    if (integer == 0) {
                        PersonDynamicBean personDynamicBean = new PersonDynamicBean();

                        personDynamicBean.setAvatar(userInfoBean.getAvatar());
                        personDynamicBean.setNickname(userInfoBean.getNickname());

                        // These blank the avatar and nickname just copied, so the screen receives
                        // empty strings.
                        personDynamicBean.setAvatar("");
                        personDynamicBean.setNickname("");

                        // The picked videos come from the original result intent captured by this
                        // callback.
                        ArrayList<MediaItem> videoArrayList = MediaPickerActivity.getMediaItemSelected(data);

                        Context ct = VideoSendLauncher.this.appContext;
                        if (ct == null) {
                            ct = VideoSendLauncher.this.fallbackContext;
                        }

                        Intent intent = new Intent(ct, SendDynamicActivity.class);
                        int sendMode = SendDynamicActivity.SEND_MODE;
                        intent.putExtra("person_dynamic_bean", personDynamicBean);
                        intent.putExtra("send_type", 2);
                        intent.putExtra("video_array_list", videoArrayList);

                        // When both a fragment and appContext are set, the activity is started
                        // twice, each with request code 133.
                        if (VideoSendLauncher.this.fragment != null) {
                            VideoSendLauncher.this.fragment.startActivityForResult(intent, 133);
                        }

                        // appContext must be an Activity here or the cast throws.
                        if (VideoSendLauncher.this.appContext != null) {
                            ((Activity) VideoSendLauncher.this.appContext).startActivityForResult(intent, 133);
                        }
                    }
                }
            });

        }
    }

    /**
     * fallbackContext is taken from the fragment now, so it is null if the fragment is not yet
     * attached.
     */
    public VideoSendLauncher(Fragment fragment) {
        this.fragment = fragment;
        this.fallbackContext = fragment.getContext();
    }

    public VideoSendLauncher() {}
}
