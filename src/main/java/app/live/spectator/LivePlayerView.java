/*
 * Plays a room's live pull stream, choosing the path by room live type: type 2 drives an
 * NEVideoView through an NEVideoPlayer, and any other type hands the URL to the AppSessionManager
 * instance. startPlayback tears down any previous player before starting a new one, and
 * releasePlayer releases whatever that type's path set up. Both read setupModel, so it must be set
 * before either is called; loadCoverImage acts only for type 1 rooms.
 */
package app.live.spectator;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.ui.widget.live.NEVideoView;
import com.obmetra.paradise.utils.ImageClipUtils;

import util.ActivityUtils;
import app.config.ApiUrls;
import session.AppSessionManager;
import base.BaseLiveView;
import video.NEVideoPlayer;

public final class LivePlayerView extends BaseLiveView implements NEVideoPlayer.PlayerListener {
    /**
     * Must be an Activity, since loadCoverImage casts it for the destroyed check.
     */
    public Context context;

    public AVChatCameraCapturer cameraCapturer;

    public LiveSetupModel setupModel;
    public NEVideoView videoView;
    public AVChatSurfaceViewRenderer surfaceView;
    public ImageView coverImage;
    /**
     * Current player for type 2 rooms; null until startPlayback runs, and cleared while a
     * replacement is built.
     */
    public NEVideoPlayer player;

    public LivePlayerView(Context context) {
        super(context);
    }

    public final void releasePlayer() {
        // Type 2 releases only the video views; other types also stop the session manager and
        // clear its static instance field.
        if (setupModel.getRoomLiveType() == 2) {
            videoView.release();
            NEVideoView.releaseAll();
        }else{
            // The null check lets this run for room types that never set up the video view.
            if (videoView != null) {
                videoView.release();
                NEVideoView.releaseAll();
            }
            AppSessionManager.getInstance().stop();
            AppSessionManager.getInstance().stop();
            AppSessionManager.instance=null;
        }
    }

    public final void loadCoverImage(final String coverUrl) {
        if (setupModel.getRoomLiveType() == 1) {
            // No image is loaded into a destroyed activity.
            if (ActivityUtils.isDestroyed((Activity) context)) {
                return;
            }
            // The full URL from ApiUrls goes through the clip helper before Glide loads it
            // center-cropped into the cover view.
            Glide.with(context)
                    .load(ImageClipUtils.buildClipUrl(ApiUrls.getFullUrl(coverUrl), "!720"))
                    .centerCrop()
                    .into(coverImage);
        }
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onBufferingStart() {

    }

    @Override
    public final void onBufferingEnd() {

    }

    @Override
    public final void onCompletion() {

    }

    @Override
    public final void onPrepared() {

    }

    public final void startPlayback() {

        if (setupModel.getRoomLiveType() == 2) {
            final Looper mainLooper = context.getMainLooper();
            final NEVideoView video = videoView;
            final NEVideoPlayer old = player;
            // The previous player is torn down first: the video view is shown and the surface
            // renderer hidden, the old view is released, and its pending reopen task is removed so
            // it cannot run after the player is replaced.
            if (old != null) {
                video.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.GONE);

                if (old.videoView != null) {
                    old.videoView.release();
                }
                EDLog.i("NEVideoPlayer", "clear reopen task");
                old.handler.removeCallbacks(old.reopenTask);
                if (old.videoView != null) {
                    old.videoView.release();
                }
                player = null;
            }

            final String liveUrl = setupModel.getRoomModel().getPullStreamAddress();
            // Each wrapper listener and the reopen task are built around the new player, and the
            // handler is bound to the main looper so reopen posts run on the UI thread.
            final NEVideoPlayer neVideoPlayer = new NEVideoPlayer();

            neVideoPlayer.listener = this;
            neVideoPlayer.videoView = video;
            neVideoPlayer.url = liveUrl;
            {
                final NEVideoPlayer.PreparedListener listener = new NEVideoPlayer.PreparedListener(neVideoPlayer);
                final NEVideoPlayer.ErrorListener onErrorListener = new NEVideoPlayer.ErrorListener(neVideoPlayer);
                final NEVideoPlayer.CompletionListener onCompletionListener = new NEVideoPlayer.CompletionListener(neVideoPlayer);
                final NEVideoPlayer.InfoListener onInfoListener = new NEVideoPlayer.InfoListener(neVideoPlayer);
                final NEVideoPlayer.ReopenTask openTask = new NEVideoPlayer.ReopenTask(neVideoPlayer);
                neVideoPlayer.reopenTask = openTask;
                neVideoPlayer.handler = new Handler(mainLooper);

                // Settings and listeners are applied to the view before start, so they are in
                // place when playback begins.
                video.setBufferStrategy(0);
                video.setMediaType("livestream");
                video.setMediaController(3);
                video.setHardwareDecoder(false);
                video.setPauseInBackground(true);
                video.setOnErrorListener(onErrorListener);
                video.setOnPreparedListener(listener);
                video.setOnCompletionListener(onCompletionListener);
                video.setOnInfoListener(onInfoListener);
                video.setVisibility(View.VISIBLE);
            }
            player = neVideoPlayer;
            neVideoPlayer.start();
        }else{
            // Other room types play the same pull stream address through the session manager
            // instead of a local player.
            final String liveUrl = setupModel.getRoomModel().getPullStreamAddress();
            AppSessionManager.getInstance().play(liveUrl);
        }
    }

}
