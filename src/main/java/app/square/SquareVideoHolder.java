/*
 * Holds the widgets and state of a video row, which the play and pay listeners read and change.
 * The constructor sets none of these fields, so they must be filled before any listener runs.
 */
package app.square;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.VideoFrameLoader;

public final class SquareVideoHolder extends SquareBaseHolder {
    public ImageView coverImage;
    public Context context;
    /**
     * When true, other users must pay before playback unless the post is already displayed.
     */
    public boolean paidVideo;
    public ImageView playButton;
    public String mediaUrl;
    public ImageView lockImage;
    public VideoFrameLoader imageLoader;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_square_video;
    }

    public SquareVideoHolder(View view) {
        super(view);
    }
}
