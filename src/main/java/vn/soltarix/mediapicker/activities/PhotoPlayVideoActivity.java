/*
 * Plays one local video, whose path comes from the launching intent, on a SurfaceView with a
 * play/pause icon, a seek bar, elapsed and total time labels, and title and bottom bars that slide
 * in and out. When the surface is created, playVideo builds a MediaPlayer and prepares it
 * asynchronously. onPrepared then restores any saved position, sizes the seek bar, starts a
 * background progress loop and attaches the display, but playback waits for a tap on the start
 * icon. The static Constans.playposition carries the paused position between callbacks, with -1
 * meaning none, while isStart, isShowTitle and seekBarAutoFlag tie clicks, animations and
 * lifecycle callbacks together. Tapping the send icon returns the path to the caller.
 */
package vn.soltarix.mediapicker.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import vn.soltarix.mediapicker.R;
import vn.soltarix.mediapicker.utils.StatusBarTextUtils;
import vn.soltarix.mediapicker.utils.StatusBarUtil;

/**
 * The activity is its own click listener and every MediaPlayer listener it registers, so all
 * player callbacks read and write the fields below directly.
 */
public class PhotoPlayVideoActivity extends AppCompatActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {
    private SurfaceView sfVideoPlay;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder mSurfaceHolder;

    private SeekBar seekBar;
    private TextView tvCurrentTime, tvSumTime;
    private String videoTimeString;
    private long videoTimeLong;
    /**
     * Intent extra key under which the caller passes the video path, read once in initView.
     */
    public static String VIDEO_FILE_PATH = "video_file_path";
    private String filePath;
    private ImageView ivStarticon;
    private int position;
    /**
     * True while the play icon shows, so the next tap on it starts playback; false while playing,
     * so the next tap pauses.
     */
    private boolean isStart = true;
    private TextView tvRight;
    private ImageView ivLeft;
    /**
     * True while the title and bottom bars are visible; it flips only when an in or out animation
     * ends, and the surface tap handler uses it to pick the opposite animation.
     */
    private boolean isShowTitle = true;
    private RelativeLayout rl_bottom_progerss, rl_title_bar, rl_play_video;
    private int videoType;
    private int screenWidth, screenHeight;
    /**
     * Result code given to setResult together with the SEND_VIDEO_PATH extra when the send icon is
     * tapped.
     */
    public static int SEND_VIDEO_RESULT_CODE = 134;

    public static String SEND_VIDEO_PATH = "send_video";
    private ImageView iv_send_video;
    private boolean mIsCrop=false;
    private ImageView iv_img_thum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setStautusBar();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        sfVideoPlay = (SurfaceView) findViewById(R.id.sf_video_play);
        // The same path serves as the Glide thumbnail source and as the MediaPlayer data source.
        filePath = getIntent().getStringExtra(VIDEO_FILE_PATH);
        tvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        tvSumTime = (TextView) findViewById(R.id.tv_sum_time);
        ivStarticon = (ImageView) findViewById(R.id.iv_start_icon);

        mSurfaceHolder = sfVideoPlay.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The callback builds a player when the surface appears and releases it when the surface
        // goes away, so a new player is prepared each time the surface is recreated.
        mSurfaceHolder.addCallback(new SurfaceCallback());
        mSurfaceHolder.setFixedSize(160, 128);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekbarChangeListener());


        ivLeft = (ImageView) findViewById(R.id.iv_title_left);
        tvRight = (TextView) findViewById(R.id.tv_title_right);

        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        iv_img_thum = (ImageView) findViewById(R.id.iv_img_thum);
        // The thumbnail covers the surface until the first tap on the start icon hides it.
        iv_img_thum.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(filePath)
                .into(iv_img_thum);

        rl_bottom_progerss = (RelativeLayout) findViewById(R.id.rl_bottom_progerss);
        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        rl_play_video = (RelativeLayout) findViewById(R.id.rl_play_video);
        iv_send_video = (ImageView) findViewById(R.id.iv_send_video);

        sfVideoPlay.setOnClickListener(this);
        sfVideoPlay.setZOrderMediaOverlay(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        rl_play_video.setOnClickListener(this);
        iv_send_video.setOnClickListener(this);
    }

    /**
     * Builds a fresh player and starts asynchronous preparation; nothing here or in onPrepared
     * calls start, so playback begins only from a tap on the start icon. An IOException from
     * setDataSource is only printed, leaving the player unprepared.
     */
    private void playVideo() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(PhotoPlayVideoActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            playVideo();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Nulling the field after release lets surfaceCreated build a new player later and
            // makes the null checks in onClick, onPause and onDestroy skip the released one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * A position saved by a pause is applied once and reset to -1. seekBarAutoFlag must be set
     * before the thread starts, since the loop ends at once when the flag is false. The start icon
     * only becomes clickable from here on.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (Constans.playposition >= 0) {
            mp.seekTo(Constans.playposition);
            Constans.playposition = -1;
        }
        seekBarAutoFlag = true;
        // Seek bar units are milliseconds, the same units seekTo and getCurrentPosition use.
        seekBar.setMax(mp.getDuration());

        videoTimeLong = mp.getDuration();
        videoTimeString = getShowTime(videoTimeLong);
        tvSumTime.setText(videoTimeString);
        tvCurrentTime.setText("00:00");
        ivStarticon.setOnClickListener(this);
        // Each successful prepare starts another progress thread, which runs until completion,
        // onPause or onDestroy clears seekBarAutoFlag.
        new Thread(runnable).start();
        mp.setDisplay(mSurfaceHolder);
        mSurfaceHolder.setKeepScreenOn(true);
        changeVideoSize();
    }

    public void changeVideoSize() {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        seekBar.setProgress(Integer.parseInt(String.valueOf(videoTimeLong)));
        seekBarAutoFlag = false;

        inAnimation();
        ivStarticon.setImageResource(R.drawable.play_video_icon);
        isStart = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Toast.makeText(PhotoPlayVideoActivity.this, "MEDIA_ERROR_SERVER_DIED", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Toast.makeText(PhotoPlayVideoActivity.this, "MEDIA_ERROR_UNKNOWN", Toast.LENGTH_SHORT).show();
                break;
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Toast.makeText(PhotoPlayVideoActivity.this, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK", Toast.LENGTH_SHORT)
                        .show();
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                Toast.makeText(PhotoPlayVideoActivity.this, "MEDIA_ERROR_IO", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Toast.makeText(PhotoPlayVideoActivity.this, "MEDIA_ERROR_MALFORMED", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Toast.makeText(PhotoPlayVideoActivity.this, "MEDIA_ERROR_TIMED_OUT", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Toast.makeText(PhotoPlayVideoActivity.this, "MEDIA_ERROR_UNSUPPORTED", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Sizes of zero mean the video size is not known yet, so the surface keeps its current
        // layout.
        if (width > 0 && height > 0) {
            tryResetSurfaceSize(sfVideoPlay, width, height);
        }
    }

    /**
     * Letterboxes the surface inside its parent while keeping the video aspect ratio, centring it
     * with equal margins. For a 1920x1080 video in a 1080x1920 parent the video ratio 1.78 exceeds
     * 0.5625, so width is 1080, height is (int)(1080/1.78) = 607 and the top and bottom margins
     * are (1920-607)/2 = 656. Nothing changes until the parent has been laid out with a nonzero
     * size, and the view must sit in a RelativeLayout for the cast.
     */
    private void tryResetSurfaceSize(final View view, final int videoWidth,
                                     final int videoHeight) {
        final ViewGroup parent = (ViewGroup) view.getParent();
        final int parentWidth = parent.getWidth();
        final int parentHeight = parent.getHeight();
        if (parentWidth > 0 && parentHeight > 0) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view
                    .getLayoutParams();
            // Despite its name this is the video aspect ratio, width over height.
            float scaleWidth = (float) videoWidth / (float) videoHeight;
            float scaleScreen = (float) parentWidth / (float) parentHeight;
            if (scaleWidth > scaleScreen) {
                p.width = parentWidth;
                p.height = (int) (p.width / scaleWidth);
                p.setMargins(0, (parentHeight - p.height) / 2, 0,
                        (parentHeight - p.height) / 2);
            } else {
                p.height = parentHeight;
                p.width = (int) (p.height * scaleWidth);
                p.setMargins((parentWidth - p.width) / 2, 0,
                        (parentWidth - p.width) / 2, 0);

            }
            view.setLayoutParams(p);
        }
    }

    /**
     * Loop condition for runnable; cleared on completion, pause and destroy to end the progress
     * thread.
     */
    private boolean seekBarAutoFlag = false;
    /**
     * 后台通过线程更新进度条UI
     */
    private Runnable runnable = new Runnable() {
        // While the flag holds, copies the current play position into the seek bar whenever the
        // player exists and is playing; any exception, such as one from a released player, is
        // swallowed and the loop continues.
        public void run() {
            while (seekBarAutoFlag) {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    public class SeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {
        private SeekbarChangeListener() {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Updates from the progress loop only refresh the elapsed-time label; only user drags,
         * with fromUser true, seek the player.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress >= 0) {
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
                tvCurrentTime.setText(getShowTime(progress));
                Log.i("TAG", "------" + mediaPlayer.getCurrentPosition());
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }


    /**
     * Turns a millisecond duration into a clock reading by treating it as an instant after the
     * epoch and formatting that instant.
     */
    public String getShowTime(long time) {
        String formatType;
        SimpleDateFormat sdf;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // Durations of 60 minutes or more switch to a pattern that includes hours. For example,
        // 125000 ms gives min = 2, so the "mm:ss" pattern shows "02:05".
        int min = (int) (time / (1000 * 60));    //转换分钟
        if (min >= 60) {
            formatType = "HH:mm:ss";
            sdf = new SimpleDateFormat(formatType);
        } else {
            formatType = "mm:ss";
            sdf = new SimpleDateFormat(formatType);
        }
        // Formatting in UTC keeps the local zone offset out of the shown minutes and hours, so 0
        // ms reads "00:00" in every zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(calendar.getTime());
    }

    /**
     * 窗口外的动画
     */
    private void outAnimation() {
        // Slides the title and bottom bars out; when each animation ends, TitleAnimationListener
        // hides the bars, the start icon and the send icon and clears isShowTitle.
        Animation top_windown_animation = AnimationUtils.loadAnimation(this, R.anim.out_window);
        Animation bottom_layout_animation = AnimationUtils.loadAnimation(this, R.anim.out_bottom_progress);
        rl_bottom_progerss.startAnimation(bottom_layout_animation);
        bottom_layout_animation.setAnimationListener(new TitleAnimationListener());
        rl_title_bar.startAnimation(top_windown_animation);
        top_windown_animation.setAnimationListener(new TitleAnimationListener());
    }

    /**
     * 窗口之内的动画
     */
    private void inAnimation() {
        // Mirror of outAnimation: when each animation ends, BottomAnimationListener makes the same
        // views visible again and sets isShowTitle.
        Animation top_window_animation = AnimationUtils.loadAnimation(this, R.anim.in_window);
        Animation bottom_layout_animation = AnimationUtils.loadAnimation(this, R.anim.in_bottom_progress);
        top_window_animation.setAnimationListener(new BottomAnimationListener());
        bottom_layout_animation.setAnimationListener(new BottomAnimationListener());
        rl_bottom_progerss.startAnimation(bottom_layout_animation);
        rl_title_bar.startAnimation(top_window_animation);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, whichever view was tapped.
        sfVideoPlay.setBackgroundColor(Color.TRANSPARENT);
        if (v.getId() == R.id.iv_start_icon) {
            if (isStart) {
                iv_img_thum.setVisibility(View.INVISIBLE);
                if (mediaPlayer != null) {
                    // Resumes from the position stored by the last pause and consumes it, so it is
                    // applied only once.
                    if (Constans.playposition >= 0) {
                        mediaPlayer.seekTo(Constans.playposition);
                        Constans.playposition = -1;
                    }
                    // If the player is already playing, nothing changes and isStart stays true.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        ivStarticon.setImageResource(R.drawable.pause_video_icon);
                        outAnimation();
                        isStart = false;
                    }
                } else {
                    // With no player, for example after the surface was destroyed, this only
                    // rebuilds and prepares one; a further tap is needed to start.
                    playVideo();

                }
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Saved so the next start tap, or onPrepared of a rebuilt player, seeks back
                    // here.
                    Constans.playposition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.pause();
                    isStart = true;
                    ivStarticon.setImageResource(R.drawable.play_video_icon);
                }
            }
        } else if (v.getId() == R.id.iv_title_left) {
            this.finish();
        } else if (v.getId() == R.id.tv_title_right) {
            this.finish();
        } else if (v.getId() == R.id.sf_video_play || v.getId() == R.id.rl_play_video) {
            if (isShowTitle) {
                outAnimation();
            } else {
                inAnimation();
            }
        } else if (v.getId() == R.id.iv_send_video) {
            // The path goes back under SEND_VIDEO_PATH with the custom result code, so the caller
            // must check for that code.
            Intent intent = new Intent();
            intent.putExtra(SEND_VIDEO_PATH, filePath);
            setResult(SEND_VIDEO_RESULT_CODE, intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        // Stops the progress loop and, if playing, saves the position so a later start or a
        // rebuilt player resumes there.
        seekBarAutoFlag = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Constans.playposition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            seekBarAutoFlag = false;
            isStart = true;
            ivStarticon.setImageResource(R.drawable.play_video_icon);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        seekBarAutoFlag = false;
        // Clears the shared static position so a later instance of this activity starts from the
        // beginning.
        Constans.playposition = -1;
        if (mediaPlayer != null) {
            seekBarAutoFlag = false;
            // stop runs only while playing; release follows whenever a player exists.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs at the end of each in animation, so with two animations its work happens twice; it
     * shows the bars, the start icon and the send icon.
     */
    public class BottomAnimationListener implements Animation.AnimationListener {
        private BottomAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isShowTitle = true;

            rl_title_bar.setVisibility(View.VISIBLE);
            rl_bottom_progerss.setVisibility(View.VISIBLE);
            ivStarticon.setVisibility(View.VISIBLE);
            iv_send_video.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * Runs at the end of each out animation and hides the same views that BottomAnimationListener
     * shows.
     */
    public class TitleAnimationListener implements Animation.AnimationListener {
        private TitleAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isShowTitle = false;
            rl_title_bar.setVisibility(View.INVISIBLE);
            ivStarticon.setVisibility(View.INVISIBLE);
            rl_bottom_progerss.setVisibility(View.INVISIBLE);
            iv_send_video.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Sets a white status bar through StatusBarUtil, lets the layout extend under it with the
     * light-status-bar flag, then applies each StatusBarTextUtils variant in turn, so any of them
     * that take effect all request light mode.
     */
    public void setStautusBar() {
        //将状态栏文字改成深色
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarTextUtils.StatusBarDarkMode(this, StatusBarTextUtils.StatusBarLightMode(this));
        StatusBarTextUtils.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarTextUtils.FlymeSetStatusBarLightMode(getWindow(), true);

    }

}
