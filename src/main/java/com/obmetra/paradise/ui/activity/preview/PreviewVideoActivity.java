/*
 * Plays one video from the "video_file_path" extra on a SurfaceView with custom controls. initView
 * wires the views and shows a thumbnail. When the surface is created, playVideo builds a
 * MediaPlayer and prepares it asynchronously. onPrepared then fills in the duration, enables the
 * play icon and starts progressRunnable, but playback waits for a tap. Play-icon taps start or
 * pause; surface taps toggle the bars through animations. The static Constans.playposition carries
 * the paused position across pause and re-preparation, and progressUpdating keeps the progress
 * thread looping.
 */
package com.obmetra.paradise.ui.activity.preview;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.StatusBarUtils;
import com.obmetra.paradise.utils.VideoFrameLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import vn.soltarix.mediapicker.activities.Constans;

@Deprecated
public class PreviewVideoActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public RelativeLayout bottomProgressLayout;
    public ImageView playIcon;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    /**
     * Set by onCompletion; the next play tap rewinds the player and the seek bar to 0 and clears
     * it.
     */
    public boolean finished;
    public String videoPath;
    /**
     * The video length in milliseconds from onPrepared; the seek bar's max uses the same unit.
     */
    public long durationMs;
    public static final int DEFAULT_POSITION = 0;
    public RelativeLayout titleBarLayout;
    /**
     * While this is true progressRunnable keeps looping; setting it to false lets that thread
     * exit.
     */
    public boolean progressUpdating = false;
    /**
     * Whether the title bar, the progress bar and the play icon are shown; it changes only when a
     * show or hide animation ends.
     */
    public boolean controlsVisible = true;
    /**
     * True until playback starts, and again after a pause, onPause or completion; it chooses the
     * branch taken by a play-icon tap.
     */
    public boolean paused = true;
    /**
     * Read from "video_play_type" with -1 as the default; only 2 makes initView also load a frame
     * through VideoFrameLoader.
     */
    public int playType;
    public ImageView thumbnailView;
    public String thumbnailFileName;
    public RelativeLayout playVideoLayout;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and the fullscreen flag are set before super.onCreate, because
        // requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void applyStatusBarDarkMode() {
        // 可以在这里做状态栏切换为黑色
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(false, false, false, false, false, false);
    }

    @Override
    public final void afterViewInit() {

    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_preview_video,
                null);
    }

    @Override
    public final void beforeViewInit() {

    }

    @Override
    public void initView(@Nullable View rootView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        surfaceView = (SurfaceView) findViewById(R.id.sf_video_play);
        videoPath = (String) getIntent().getStringExtra("video_file_path");
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        totalTimeText = (TextView) findViewById(R.id.tv_sum_time);
        playIcon = (ImageView) findViewById(R.id.iv_start_icon);
        surfaceHolder = surfaceView.getHolder();
        // The player's life follows the surface: creation calls playVideo, and destruction
        // releases the player.
        VideoSurfaceCallback videoSurfaceCallback = new VideoSurfaceCallback();
        surfaceHolder.addCallback(videoSurfaceCallback);
        surfaceView.setZOrderMediaOverlay(true);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        SeekBarListener seekBarListener = new SeekBarListener();
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        ImageView videoBackIvVideo = (ImageView) findViewById(R.id.iv_title_left);
        videoBackIvVideo.setOnClickListener(this);
        thumbnailView = (ImageView) findViewById(R.id.iv_img_thum);
        thumbnailView.setVisibility(View.VISIBLE);
        // Glide draws a picture from the video path into the thumbnail, which stays visible until
        // the first play tap hides it.
        Glide.with(this).load(videoPath).into(thumbnailView);
        bottomProgressLayout = (RelativeLayout) findViewById(R.id.rl_bottom_progerss);
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_title_bar);
        playVideoLayout = (RelativeLayout) findViewById(R.id.rl_play_video);
        surfaceView.setOnClickListener(this);
        playVideoLayout.setOnClickListener(this);
        playType = getIntent().getIntExtra("video_play_type", -1);
        thumbnailFileName = getIntent().getStringExtra("thumbilr_file_name");
        // With type 2 and a non-empty "thumbilr_file_name" extra, VideoFrameLoader also loads a
        // frame into the same view, with "0" as its last argument.
        if (playType == 2 && !TextUtils.isEmpty(thumbnailFileName)) {
            VideoFrameLoader videoFrameLoader = new VideoFrameLoader();
            videoFrameLoader.loadFrame(MyApp.appInstance, thumbnailView, videoPath, thumbnailFileName, "0");
        }
    }

    @Override
    public void onClick(View view) {
        // Any click clears the surface background so that it does not cover the video picture.
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        // This branch is reachable only after onPrepared has registered the play icon's listener.
        if (view.getId() == R.id.iv_start_icon) {
            if (paused) {
                thumbnailView.setVisibility(View.INVISIBLE);
                if (mediaPlayer != null) {
                    // A position saved by an earlier pause is applied again before resuming; it is
                    // not cleared here.
                    if (Constans.playposition >= 0) {
                        mediaPlayer.seekTo(Constans.playposition);
                    }
                    if (!mediaPlayer.isPlaying()) {
                        // After completion the seek bar and the player go back to 0, which
                        // overrides the saved position.
                        if (finished) {
                            seekBar.setProgress(0);
                            mediaPlayer.seekTo(0);
                            finished = false;
                        }
                        // A new progress thread starts only when the flag shows the last loop has
                        // stopped, for example after onCompletion or onPause cleared it, so a
                        // running loop is not duplicated.
                        if (!progressUpdating) {
                            progressUpdating = true;
                            new Thread(progressRunnable).start();
                        }
                        mediaPlayer.start();
                        playIcon.setImageResource(R.drawable.pause_video_icon);
                        outAnimation();
                        paused = false;
                    }
                } else {
                    // With no player, for example after the surface was destroyed, a new one is
                    // built and prepared; onPrepared does not start playback, so another tap is
                    // needed to play.
                    playVideo();
                }
            } else {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        // The position is saved before pausing so the next start resumes from it.
                        Constans.playposition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        paused = true;
                        playIcon.setImageResource(R.drawable.play_video_icon);
                    }
                }
            }
        } else {
            if (view.getId() == R.id.iv_title_left) {
                finish();
            } else {
                if (view.getId() == R.id.iv_title_point) {

                } else {
                    // Taps on the video or its container toggle the controls by controlsVisible,
                    // which flips only when the running animation ends.
                    if (view.getId() == R.id.sf_video_play || view.getId() == R.id.rl_play_video) {
                        if (controlsVisible) {
                            outAnimation();
                        } else {
                            inAnimation();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Resetting the shared position to -1 stops the next opening of this screen from seeking
        // to this video's old position.
        Constans.playposition = -1;
        if (mediaPlayer != null) {
            {
                progressUpdating = false;
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Leaving the screen saves the position, pauses, stops the progress loop and shows the
        // play icon; resuming needs a tap.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                Constans.playposition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
                progressUpdating = false;
                paused = true;
                playIcon.setImageResource(R.drawable.play_video_icon);
            }
        }
        super.onPause();
    }


    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // durationMs equals the seek bar's max, so the bar is shown full.
        seekBar.setProgress(Integer.parseInt(String.valueOf(durationMs)));
        progressUpdating = false;
        inAnimation();
        playIcon.setImageResource(R.drawable.play_video_icon);
        playIcon.setVisibility(View.VISIBLE);
        paused = true;
        finished = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The what code and the extra code are checked separately, so one error can show two
        // toasts.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Toast.makeText(this, "MEDIA_ERROR_SERVER_DIED", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Toast.makeText(this, "MEDIA_ERROR_UNKNOWN", Toast.LENGTH_SHORT).show();
                break;
            default:
        }

        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Toast.makeText(this, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Toast.makeText(this, "MEDIA_ERROR_TIMED_OUT", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                Toast.makeText(this, "MEDIA_ERROR_IO", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Toast.makeText(this, "MEDIA_ERROR_MALFORMED", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Toast.makeText(this, "MEDIA_ERROR_UNSUPPORTED", Toast.LENGTH_SHORT).show();
                break;
            default:
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion and
        // the controls return to the finished state.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The saved position is used once and then cleared. For example, a pause at 42000 ms
        // followed by loss of the surface makes the re-prepared player start at 42000 ms.
        if (Constans.playposition >= 0) {
            mp.seekTo(Constans.playposition);
            Constans.playposition = -1;
        }
        progressUpdating = true;
        // The duration and the seek bar max are both in milliseconds, which matches
        // getCurrentPosition.
        seekBar.setMax(mp.getDuration());
        durationMs = mp.getDuration();
        String show = getShowTime(durationMs);
        totalTimeText.setText(show);
        currentTimeText.setText("00:00");
        // The play icon becomes clickable only once the player is prepared.
        playIcon.setOnClickListener(this);
        new Thread(progressRunnable).start();
        // The prepared player is attached to the surface here, and the screen is kept on while the
        // surface is shown.
        mp.setDisplay(surfaceHolder);
        surfaceHolder.setKeepScreenOn(true);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        EDLog.i(getClass(), "hahaha");
        if (width > 0 && height > 0) {
            SurfaceView surfaceView = this.surfaceView;
            ViewGroup parentView = (ViewGroup) surfaceView.getParent();
            int parentWidth = parentView.getWidth();
            int parentHeight = parentView.getHeight();
            if (parentWidth > 0 && parentHeight > 0) {
                // 拉伸，填充预览区域，比例可能会变
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                float vr = width / ((float) height);
                float pr = parentWidth / ((float) parentHeight);
                // The surface is fitted inside the parent at the video's aspect ratio and centred.
                // A 1920x1080 video in a 1080x1920 parent gives vr 1.78 > pr 0.56, so width is
                // 1080, height is (int)(1080/1.778)=607, and the top and bottom margins are
                // (1920-607)/2=656.
                if (vr > pr) {
                    layoutParams.width = parentWidth;
                    layoutParams.height = (int) (parentWidth / vr);
                    int dirY = (parentHeight - layoutParams.height) / 2;//居中显示
                    layoutParams.setMargins(0, dirY, 0, dirY);
                } else {
                    layoutParams.height = parentHeight;
                    layoutParams.width = (int) (parentHeight * vr);
                    int dirX = (parentWidth - layoutParams.width) / 2;
                    layoutParams.setMargins(dirX, 0, dirX, 0);
                }
                surfaceView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Runs at the end of each show animation; inAnimation attaches it to both the top and the
     * bottom animation, so it runs twice per show.
     */
    public final class ShowAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            controlsVisible = true;
            titleBarLayout.setVisibility(View.VISIBLE);
            bottomProgressLayout.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * The hide counterpart, also attached to both animations by outAnimation; it hides the play
     * icon as well.
     */
    public final class HideAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            controlsVisible = false;
            titleBarLayout.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.INVISIBLE);
            bottomProgressLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            playVideo();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The player is released and progressUpdating cleared; the saved position is
            // not updated here.
            progressUpdating = false;
            if (null != mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made by progressRunnable arrive with fromUser false and only update the time
            // text; drags by the user also seek the player.
            if (progress >= 0) {
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
                currentTimeText.setText(getShowTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Runs on its own thread while progressUpdating is true, copying the player's position into
     * the seek bar whenever it is playing, with no pause between passes; exceptions are ignored
     * and the loop goes on.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            while (progressUpdating) {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    public final void playVideo() {
        // Each call builds a fresh player, with this activity as its error, completion, buffering,
        // size and prepared listener.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, 125000 ms is 2 minutes and shows "02:05", while 3725000 ms is 62 minutes, so
     * the hour form gives "01:02:05".
     */
    public final String getShowTime(long milliseconds) {
        SimpleDateFormat sdf = null;

        // 60 minutes or more shows hours as well. The format uses UTC so the duration is not
        // shifted by the local time zone.
        if (milliseconds / 1000 / 60 >= 60) {
            // "HH" is a 24-hour field, so one hour shows as "01".
            sdf = new SimpleDateFormat("HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat("mm:ss");
        }
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        return sdf.format(calendar.getTime());
    }

    /**
     * The play icon appears at once; the title and progress bars slide in, and
     * ShowAnimationListener marks them visible at the end.
     */
    public final void inAnimation() {
        Animation inTopAnim = AnimationUtils.loadAnimation(this, R.anim.in_window);
        Animation inBottomAnim = AnimationUtils.loadAnimation(this, R.anim.in_bottom_progress);
        inTopAnim.setAnimationListener(new ShowAnimationListener());
        inBottomAnim.setAnimationListener(new ShowAnimationListener());
        bottomProgressLayout.startAnimation(inBottomAnim);
        titleBarLayout.startAnimation(inTopAnim);
        playIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Both layouts slide out, and HideAnimationListener hides them and the play icon when the
     * animations end.
     */
    public final void outAnimation() {
        Animation outTopAnim = AnimationUtils.loadAnimation(this, R.anim.out_window);
        Animation outBottomAnim = AnimationUtils.loadAnimation(this, R.anim.out_bottom_progress);
        bottomProgressLayout.startAnimation(outBottomAnim);
        outBottomAnim.setAnimationListener(new HideAnimationListener());
        titleBarLayout.startAnimation(outTopAnim);
        outTopAnim.setAnimationListener(new HideAnimationListener());
    }
}
