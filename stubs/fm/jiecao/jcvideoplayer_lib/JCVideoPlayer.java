// Stand-in for JieCaoVideoPlayer's JCVideoPlayer: a player view with its thumbnail; plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JCVideoPlayer extends FrameLayout {
    private static ImageView.ScaleType thumbScaleType = ImageView.ScaleType.FIT_CENTER;
    private static final List<WeakReference<JCVideoPlayer>> players = new ArrayList<>();

    public final ImageView thumbImageView;
    /** The video set up to play, and its title. */
    public String url;
    public String title;
    /** Ad mode: no controls, the video only. */
    public boolean adMode;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(thumbScaleType);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        synchronized (players) {
            players.add(new WeakReference<>(this));
        }
    }

    /** Sets the video (path or URL) and title; nothing plays. */
    public boolean setUp(String url, String thumbUrl, String title, boolean loop) {
        this.url = url;
        this.title = title;
        return url != null && !url.isEmpty();
    }

    /** Shows the video as an ad: no controls. */
    public void adMode() {
        adMode = true;
    }

    /** Scale type of the thumbnail of every player made from now on. */
    public static void setThumbImageViewScalType(ImageView.ScaleType type) {
        thumbScaleType = type;
    }

    /** Stops every player: each drops its thumbnail and leaves the player list. */
    public static void releaseAllVideos() {
        // This only clears thumbnails; JieCaoVideoPlayer's version also releases the shared media
        // player.
        synchronized (players) {
            for (WeakReference<JCVideoPlayer> ref : players) {
                JCVideoPlayer p = ref.get();
                if (p != null) {
                    p.thumbImageView.setImageDrawable(null);
                }
            }
            players.clear();
        }
    }
}
