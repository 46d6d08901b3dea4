/*
 * Full-screen video player built on GSY's StandardGSYVideoPlayer. startPlayVideo packs the address
 * and an owner key into the intent. onCreate reads them, closes at once when the address is empty,
 * and otherwise sets up the player with the key as its title. Pause and resume follow the
 * activity's lifecycle, and onDestroy releases every GSY video.
 */
package com.obmetra.paradise.ui.activity.video_play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obmetra.paradise.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import video.play.BackClickListener;

/**
 * Full-screen player of one video: the address comes in "video_file_path" (a full URL or a local
 * path); the back button closes the screen.
 */
public class PlayVideoActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int VIDEO_MODE = 1;
    public static final String VIDEO_FILE_PATH = "video_file_path";
    /**
     * Same key as VIDEO_FILE_PATH, so either constant reads and writes the same extra.
     */
    public static final String EXTRA_VIDEO_URL = VIDEO_FILE_PATH;
    public static final String EXTRA_USER_KEY = "video_user_key";

    public StandardGSYVideoPlayer videoPlayer;
    public String videoPath;

    /** Opens the player on url; userKey names the video's owner in the title. */
    public static void startPlayVideo(Context context, String url, String userKey) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra(VIDEO_FILE_PATH, url);
        intent.putExtra(EXTRA_USER_KEY, userKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoPath = getIntent().getStringExtra(VIDEO_FILE_PATH);
        // The player is found before the empty check, so the field is set even on the early-close
        // path.
        videoPlayer = findViewById(R.id.video_player);
        findViewById(R.id.iv_video_back).setOnClickListener(new BackClickListener(this));
        if (TextUtils.isEmpty(videoPath)) {
            // Nothing to play: the screen closes at once.
            finish();
            return;
        }
        String userKey = getIntent().getStringExtra(EXTRA_USER_KEY);
        // false turns off caching while playing; a missing key gives an empty title.
        videoPlayer.setUp(videoPath, false, userKey == null ? "" : userKey);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all videos held by GSYVideoManager, not just this screen's player.
        GSYVideoManager.releaseAllVideos();
    }
}
