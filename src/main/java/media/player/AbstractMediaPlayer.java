/*
 * Base for players that keeps one public listener per event type; on a video size change it posts
 * a VideoSizeChangedTask to the manager's handler, so the change is handled on that handler's
 * thread.
 */
package media.player;

import video.VideoPlayerManager;
import video.VideoSizeChangedTask;

public abstract class AbstractMediaPlayer implements MediaPlayerControl {
    public PreparedListener preparedListener;
    public CompletionListener completionListener;
    public SeekCompleteListener seekCompleteListener;
    public ErrorListener errorListener;
    public InfoListener infoListener;
    public VideoSizeListener videoSizeListener;

    public final void onVideoSizeChanged(int width, int height) {
        if (videoSizeListener != null) {
            // Requires the registered size listener to be a VideoPlayerManager, since it is cast
            // to one to reach its handler.
            VideoPlayerManager manager = (VideoPlayerManager) videoSizeListener;
            manager.handler.post(new VideoSizeChangedTask(manager, width, height));
        }
    }
}
