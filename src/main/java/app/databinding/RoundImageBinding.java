/*
 * View binding for a layout whose root is itself the round image view. bind casts the root
 * directly and throws ClassCastException for any other view type.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.obmetra.paradise.ui.widget.DynamicRoundImageView;

public final class RoundImageBinding {

    @NonNull
    public final DynamicRoundImageView roundImage;

    public RoundImageBinding(
            @NonNull DynamicRoundImageView roundImage) {
        this.roundImage = roundImage;
    }

    @NonNull
    public static RoundImageBinding bind(@NonNull android.view.View rootView) {
        return new RoundImageBinding((DynamicRoundImageView) rootView);
    }

}
