/*
 * Shows the current video-verification state and lets the user record, preview and upload a new
 * verification video. afterViewInit asks the server for the state and the stored video, and sets
 * the status label, the submit button and a preview frame from the reply. Recording runs in
 * TracscribeVideoActivity under request code 123. Its result stores a local path in videoPath and
 * sets hasRecorded, which switches the submit button from starting a recording to uploading it.
 * The local recording is deleted on re-recording and when the activity is destroyed.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.user.videoauth.VideoAuthBean;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewVideoActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.obmetra.paradise.utils.VideoFrameLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 视频认证
 */
public class VideoApproveActivity extends BaseActivity implements View.OnClickListener {

    public Button submitButton;
    public TextView statusText;
    public ImageView playIcon;

    public ImageView previewImage;
    public TextView hintText;

    /**
     * True from a returned recording until re-recording; it decides what the submit and status
     * taps do.
     */
    public boolean hasRecorded;

    public static final int DEFAULT_CODE = 0;

    public String videoName;
    /**
     * videoPath is the local recording and remoteUrl is the full URL of the video stored on the
     * server; the play tap prefers the local one.
     */
    public String videoPath, remoteUrl;
    public VideoFrameLoader imageLoader;

    @Override
    public final void beforeViewInit() {
        // Relies on initView having already found these three views.
        submitButton.setOnClickListener(this);
        statusText.setOnClickListener(this);
        playIcon.setOnClickListener(this);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_video_approve, null);
    }

    @Override
    public void initView(View view) {
        submitButton = findViewById(R.id.bt_go_approve);
        previewImage = findViewById(R.id.video_preview);
        hintText = findViewById(R.id.tv_text);
        statusText = findViewById(R.id.tv_video_status);
        playIcon = findViewById(R.id.video_play_icon);
    }

    @Override
    public final void afterViewInit() {
        HashMap<String, String> userParam = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Videoauth/checkV1", builder, userParam).execute(new Callback<BaseModel<VideoAuthBean>>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BaseModel<VideoAuthBean> object) {
                BaseModel<VideoAuthBean> baseModel = (BaseModel<VideoAuthBean>) object;
                // A non-200 reply leaves the initial layout as inflated.
                if (baseModel.getC() != 200) return;
                // An empty status means nothing has been submitted yet, so only the hint text
                // shows.
                if (TextUtils.isEmpty(baseModel.getP().getStatus())) {
                    previewImage.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    // Status "0" hides the button, so nothing can be resubmitted during review;
                    // "1" and every other value offer re-verification.
                    if (baseModel.getP().getStatus().equals("0")) {
                        statusText.setText("审核中");
                        submitButton.setVisibility(View.GONE);
                    } else if (baseModel.getP().getStatus().equals("1")) {
                        statusText.setText("已通过");
                        submitButton.setVisibility(View.VISIBLE);
                        submitButton.setText("重新认证");
                    } else {
                        statusText.setText("已拒绝");
                        submitButton.setVisibility(View.VISIBLE);
                        submitButton.setText("重新认证");
                    }
                }

                if (!TextUtils.isEmpty(baseModel.getP().getContent())) {
                    imageLoader = new VideoFrameLoader();

                    // The name is the second path segment without its extension: "video/abc.mp4"
                    // gives "abc".
                    videoName = baseModel.getP().getContent().split("/")[1].split("\\.")[0];
                    hintText.setVisibility(View.GONE);
                    remoteUrl = ApiUrls.toFullUrl(baseModel.getP().getContent());
                    // A frame of the remote video is loaded through VideoFrameLoader, under
                    // videoName, into the preview.
                    imageLoader.loadFrame(MyApp.instance, previewImage, ApiUrls.toFullUrl(baseModel.getP().getContent()), videoName, "0");
                }
            }
        });
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, false, false);
        toolbarHolder.setTitle("视频认证");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result with no data, such as a cancelled recorder, changes nothing.
        if (data == null) return;
        // Only a successful result from the recorder started with code 123 is used.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            videoPath = data.getStringExtra("video_path");
            previewImage.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            // Glide loads the local video file into the preview image.
            Glide.with(this).load(videoPath).into(previewImage);
            playIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("重新录制");
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("上传");

            // From now on the submit tap uploads instead of opening the recorder.
            hasRecorded = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_go_approve:
                if (hasRecorded) {
                    // Uploads the recording with the same "4" and "1" arguments that
                    // VideoAuthActivity uses, and closes the screen once the upload succeeds.
                    ImageUploadHelper.uploadFile(videoPath, "4", "1", new UploadListener(this) {
                        @Override
                        public void uploadSuccess(String dynamicName) {
                            finish();
                        }
                    });
                } else {//直接进行下一步的动作

                    // Without a recording, the button opens the recorder, whose result returns
                    // through onActivityResult under 123.
                    startActivityForResult(new Intent(this, TracscribeVideoActivity.class), 123);
                }
                break;
            case R.id.video_play_icon:
                // An empty videoPath means there is no new recording, so the server copy in
                // remoteUrl is played; otherwise the local file is previewed.
                if (TextUtils.isEmpty(videoPath)) {
                    Intent playIntent = new Intent(this, PlayVideoActivity.class);
                    playIntent.putExtra("video_file_path", remoteUrl);
                    startActivity(playIntent);
                } else {
                    //播放视频
                    Intent playIntent = new Intent(this, PreviewVideoActivity.class);
                    playIntent.putExtra("video_file_path", videoPath);
                    startActivity(playIntent);
                }
                break;
            case R.id.tv_video_status:
                // The label only re-records once a recording exists; while it shows a server
                // status, the tap does nothing.
                if (!hasRecorded) return;

                // The old file is deleted before the recorder opens again, so the replaced
                // recording does not stay on disk.
                deleteLocalFile(videoPath);
                videoPath = null;
                hasRecorded = false;

                //重新录制
                startActivityForResult(new Intent(this, TracscribeVideoActivity.class), 123);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes any local recording, including one that was just uploaded, since finish() after
        // a successful upload also leads here.
        deleteLocalFile(videoPath);
    }

    /**
     * Null or empty paths and missing files are skipped, and the boolean returned by File.delete
     * is not checked.
     */
    public static void deleteLocalFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists()) file.delete();
    }
}
