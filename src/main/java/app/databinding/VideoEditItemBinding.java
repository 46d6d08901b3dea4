/*
 * Holds the views of one video cell of the edit grid, handed in already resolved; the class does
 * no lookup and keeps no state beyond these final references.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrovan.VariedFrameLayout;

/**
 * The views of a video cell of the photo/video edit grid (layout i_image_video_edit_item_layout):
 * the add button, the selection frame, the check, the cover with its price, duration and play
 * count.
 */
public class VideoEditItemBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final VariedFrameLayout addButtonView;
    @NonNull
    public final VariedFrameLayout frameView;
    @NonNull
    public final TextView playCountView;
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final FrameLayout checkView;
    @NonNull
    public final ImageView coverView;

    public VideoEditItemBinding(@NonNull ConstraintLayout rootView, @NonNull VariedFrameLayout addButtonView,
                             @NonNull VariedFrameLayout frameView, @NonNull TextView playCountView,
                             @NonNull ConstraintLayout contentView, @NonNull TextView durationView,
                             @NonNull TextView priceView, @NonNull FrameLayout checkView,
                             @NonNull ImageView coverView) {
        this.rootView = rootView;
        this.addButtonView = addButtonView;
        this.frameView = frameView;
        this.playCountView = playCountView;
        this.contentView = contentView;
        this.durationView = durationView;
        this.priceView = priceView;
        this.checkView = checkView;
        this.coverView = coverView;
    }
}
