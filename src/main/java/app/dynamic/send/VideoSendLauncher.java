/*
 * Launches the post-release flows for a fragment or an activity host. The Fragment constructor
 * keeps the fragment and uses its context as fallback, while the Context constructor keeps an
 * activity context. Later steps build intents from appContext first and from fallbackContext
 * otherwise. selectDynamicType shows the bottom add-post sheet and hands this launcher to each
 * entry's listener. onActivityResult, when the host passes its results in, turns a picked video
 * (request 123) into a SendDynamicActivity start with send_type 2.
 */
package app.dynamic.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import app.popup.IntimatePricePopup;
import app.popup.ReportCancelListener;
import app.popup.ReportSubmitListener;
import app.popup.VideoPickListener;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.release_dynamic.ReleaseDynamicP;
import dialog.BaseViewDialog;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.SendDynamicActivity;

import java.util.ArrayList;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

public final class VideoSendLauncher implements IntimatePricePopup.ReportHost, ReleaseDynamicP {
    /** The request the release screen is started with (SendDynamicActivity, below). */
    public static final int REQUEST_CODE = 133;
    /**
     * Set only by the Context constructor; the result-starting paths cast it, so it has to be an
     * Activity.
     */
    public Context appContext;
    /**
     * Fragment host; screens started through it report back to that fragment's onActivityResult.
     */
    public Fragment fragment;
    /**
     * The fragment's context at construction, used when appContext is null; it is null if the
     * fragment was not yet attached.
     */
    public Context fallbackContext;

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 123 with RESULT_OK continues; the user info lookup runs first so the
        // release screen opens with the poster's avatar and nickname.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {

            ServerApi.getUserInfo(new SimpleCallback() {
                @Override
                public void onResult(int flag, Object result, int integer) {
                    UserInfoBean userInfoBean = (UserInfoBean) result;
                    if (integer == 0) {
                        PersonDynamicBean personDynamicBean = new PersonDynamicBean();

                        personDynamicBean.setAvatar(userInfoBean.getAvatar());
                        personDynamicBean.setNickname(userInfoBean.getNickname());

                        // The selected media are read from the picker's result intent, captured
                        // from the outer call.
                        ArrayList<MediaItem> videoArrayList = MediaPickerActivity.getMediaItemSelected(data);

                        Context ct = VideoSendLauncher.this.appContext;
                        if (ct == null) {
                            ct = VideoSendLauncher.this.fallbackContext;
                        }

                        Intent intent = new Intent(ct, SendDynamicActivity.class);
                        int sendMode = SendDynamicActivity.SEND_MODE;
                        intent.putExtra("person_dynamic_bean", personDynamicBean);
                        // send_type 2 goes with the video list here, against 4 in
                        // SendDynamicCallback.
                        intent.putExtra("send_type", 2);
                        intent.putExtra("video_array_list", videoArrayList);

                        // As in SendDynamicCallback, each branch starts the screen on its own; a
                        // launcher from one constructor sets only one of the two fields.
                        if (VideoSendLauncher.this.fragment != null) {
                            VideoSendLauncher.this.fragment.startActivityForResult(intent, VideoSendLauncher.REQUEST_CODE);
                        }

                        if (VideoSendLauncher.this.appContext != null) {
                            ((Activity) VideoSendLauncher.this.appContext).startActivityForResult(intent, VideoSendLauncher.REQUEST_CODE);
                        }
                    }
                }
            });

        }
    }

    public VideoSendLauncher(Fragment fragment) {
        this.fragment = fragment;
        this.fallbackContext = fragment.getContext();
    }

    /**
     * Leaves all three fields null, so selectDynamicType returns at once.
     */
    public VideoSendLauncher() {}

    /** A launcher of an activity's own: the release screen returns to it. */
    public VideoSendLauncher(Context context) {
        this.appContext = context;
    }

    /**
     * The add-post sheet (mood, photo, video, paid), the paid posts left today on it; the same
     * sheet RedChanceCallback shows. The paid entry's DailyLimitListener is not in the build.
     */
    @Override
    public final void selectDynamicType(int type) {
        // appContext wins; fallbackContext covers fragment hosts.
        Context context = appContext != null ? appContext : fallbackContext;
        if (context == null) {
            return;
        }
        BaseViewDialog dialog = new BaseViewDialog<>(context, R.layout.add_square_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;
        View contentView = dialog.contentView;
        dialog.show();
        TextView redView = (TextView) contentView.findViewById(R.id.tv_sime_red);
        // A count of 3 shows "3" on the badge; zero or a negative value hides it.
        if (type > 0) {
            redView.setText("" + type);
            redView.setVisibility(View.VISIBLE);
        } else {
            redView.setVisibility(View.GONE);
        }
        // Only the mood, photo and video entries get listeners here; each gets the dialog and this
        // launcher.
        contentView.findViewById(R.id.ll_add_mood).setOnClickListener(new ReportSubmitListener(dialog, this));
        contentView.findViewById(R.id.ll_add_photo).setOnClickListener(new ReportCancelListener(dialog, this));
        contentView.findViewById(R.id.ll_add_video).setOnClickListener(new VideoPickListener(dialog, this));
    }
}
