/*
 * Handles the reply to a paid verification-video view on the user-square screen. A non-empty
 * server message is shown as a toast and ends handling. Otherwise a true result plays the
 * profile's verification video and a false one shows a fixed toast. Request errors are ignored.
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

class VideoAuthPlayCallback extends Callback<BaseModel> {

    @NotNull
    public final UserSquareActivity activity;


    public VideoAuthPlayCallback(@NotNull UserSquareActivity var1, UserSquareActivity var2) {
        super(var2);
        this.activity = var1;
    }

    public void onResponse(BaseModel model) {

        UserSquareActivity activity = this.activity;
        // A server message takes priority over the result flag, so a reply with both a message and
        // a true result shows the message and plays nothing.
        if (!TextUtils.isEmpty(model.getM())) {
            com.google.android.gms.common.internal.ToastHelper.show(model.getM());
        }else {
            boolean var3 = ((ResultBean) model.getP()).isResult();
            if (var3) {
                // A true result with an empty auth_video path shows an error toast instead of
                // opening the player.
                if (TextUtils.isEmpty(activity.userInfo.getAuth_video())) {
                    com.google.android.gms.common.internal.ToastHelper.show("视频认证地址错误");
                } else {
                    //分割字符串 获取视频名
                    String videoName = activity.userInfo.getAuth_video().split("/")[1].split("\\.")[0];

                    Intent var3x = new Intent(activity, PlayVideoActivity.class);
                    int var4 = PlayVideoActivity.DEFAULT_FLAG;
                    // The full path, not the extracted name, goes through ApiUrls.buildFileUrl and
                    // reaches the player under video_file_path.
                    String var5 = ApiUrls.buildFileUrl(activity.userInfo.getAuth_video());
                    var3x.putExtra("video_file_path", var5);
                    activity.startActivity(var3x);
                }
            }else {
                com.google.android.gms.common.internal.ToastHelper.show("余额不足");
            }
        }
    }

    /**
     * Network failures produce no message to the user.
     */
    public void onError(okhttp3.Call e, Exception e1) {
    }

}
