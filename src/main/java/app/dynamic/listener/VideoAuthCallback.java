/*
 * Handles the server's answer to whether the viewer may already watch a profile's verification
 * video. A false answer opens a confirm dialog wired to VideoAuthDialogListener, whose confirm
 * path requests a paid view and whose cancel path opens the VIP page. A true answer plays the
 * video from the profile's auth_video path, or shows an error toast when that path is empty.
 * Request errors are ignored.
 */
package app.dynamic.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import org.jetbrains.annotations.NotNull;

import app.config.ApiUrls;
import dialog.DialogUtils;

class VideoAuthCallback extends Callback<BaseModel> {

    @NotNull
    public final UserSquareActivity activity;


    public VideoAuthCallback(@NotNull UserSquareActivity var1, UserSquareActivity var2) {
        super(var2);
        this.activity = var1;
    }

    public void onResponse(BaseModel model) {
        UserSquareActivity activity = this.activity;
        // The payload is cast to ResultBean, and only its boolean result decides which branch
        // runs.
        boolean var3 = ((ResultBean) model.getP()).isResult();
        if (!var3) {
            int var7 = UserSquareActivity.DEFAULT_INDEX;
            UserSquareActivity activity1 = this.activity;
            String var4 = "查看视频认证需要消耗1乐币VIP免费畅看视频认证";
            String var5 = "查看";
            String var6 = "开通vip";
            // The message and the two button labels are passed in the order
            // DialogUtils.showCustomConfirm takes them.
            DialogUtils.showCustomConfirm(activity1, var4, var5, var6, new VideoAuthDialogListener(activity));

        } else {
            //播放视频
            if (!TextUtils.isEmpty(activity.userInfo.getAuth_video())) {
                Intent var3x = new Intent(activity, PlayVideoActivity.class);
                int var4 = PlayVideoActivity.DEFAULT_FLAG;
                // The stored path goes through ApiUrls.buildFileUrl first, and the player reads
                // the result from the video_file_path extra.
                String var5 = ApiUrls.buildFileUrl(activity.userInfo.getAuth_video());
                var3x.putExtra("video_file_path", var5);
                activity.startActivity(var3x);
            } else {
                com.google.android.gms.common.internal.ToastHelper.show("视频认证地址错误");
            }

        }
    }

    /**
     * Failed requests are dropped with no toast or dialog.
     */
    public void onError(okhttp3.Call e, Exception e1) {
    }

}
