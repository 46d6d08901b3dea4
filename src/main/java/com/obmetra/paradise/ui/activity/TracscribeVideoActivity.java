/*
 * Verification video recording: afterViewInit asks the server for the code, which
 * TranscribeVideoCallback handles, and one button toggles recording by whether recorder is null.
 * startRecording sets up a MediaRecorder that writes to a new file in the cache. stopRecording
 * ends it and returns the path only if the file exists, and onDestroy frees a recorder that is
 * still running.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import app.config.ApiUrls;

/**
 * 录制认证视频: shows the words to read aloud (the user's number and a code from the server) and
 * records the front camera; a finished recording goes back to the caller as "video_path".
 */
public class TracscribeVideoActivity extends BaseActivity implements View.OnClickListener {
    public TextView readAloudText;
    public TextView recordButton;
    public MediaRecorder recorder;
    /** The file being recorded, null before the first start. */
    public String videoPath;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_transcribe_video, null);
    }

    @Override
    public void initView(View view) {
        readAloudText = view.findViewById(R.id.tv_read_aloud);
        recordButton = view.findViewById(R.id.bt_record);
        recordButton.setOnClickListener(this);
    }

    @Override
    public void afterViewInit() {
        // 获取验证码
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Videoauth/getCode").build()
                .execute(new TranscribeVideoCallback(this));
    }

    @Override
    public void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, false, false);
        toolbarHolder.setTitle("录制视频");
    }

    @Override
    public void onClick(View v) {
        // The recorder field is the only recording state: null means idle, set means recording.
        if (recorder == null) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    public void startRecording() {
        // Falls back to the internal cache when external storage has no cache directory.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // A time-stamped name gives every attempt its own file, "auth_" plus the current
        // milliseconds plus ".mp4".
        videoPath = new File(dir, "auth_" + System.currentTimeMillis() + ".mp4").getPath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: sources, then the output format, then the encoders
            // and the file, then prepare and start; setting them out of order throws an
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();
            recordButton.setText("停止录制");
        } catch (Exception e) {
            // Releasing and nulling on any failure puts the button back in its idle meaning, so
            // the next tap tries again.
            recorder.release();
            recorder = null;
            ToastHelper.show("无法录制视频");
        }
    }

    public void stopRecording() {
        try {
            // stop throws a RuntimeException when no valid data was recorded.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame: nothing usable was written
            new File(videoPath).delete();
        }
        recorder.release();
        recorder = null;
        recordButton.setText("开始录制");
        // Catches both the file deleted above and a file that was never written.
        if (!new File(videoPath).exists()) {
            ToastHelper.show("录制失败，请重试");
            return;
        }
        // The caller gets the path under "video_path" with RESULT_OK; a failed recording keeps the
        // screen open and returns nothing.
        setResult(RESULT_OK, new Intent().putExtra("video_path", videoPath));
        finish();
    }

    @Override
    public void onDestroy() {
        // Released without stop, so a recording cut short here is not returned to the caller.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
