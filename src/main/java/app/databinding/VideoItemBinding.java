/*
 * Holds a video item's title text, varied content text and video player. All three are non-null
 * and set once by the constructor, which also receives the root layout.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.norrovan.VariedTextView;

public final class VideoItemBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final VariedTextView contentText;

    /**
     * Exposed as the library's StandardGSYVideoPlayer type rather than as a plain View.
     */
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    public VideoItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull VariedTextView contentText,
            @NonNull StandardGSYVideoPlayer videoPlayer) {
        this.titleText = titleText;
        this.contentText = contentText;
        this.videoPlayer = videoPlayer;
    }

}
