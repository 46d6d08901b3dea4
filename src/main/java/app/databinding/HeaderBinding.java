/*
 * Plain holder for the five views of the couple header, filled by whoever calls the constructor;
 * it finds no views itself, registers nothing and keeps no dirty state, unlike the data-binding
 * classes beside it.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obmetra.paradise.ui.widget.DynamicRoundImageView;

/**
 * The views of the couple header: the background picture and each side's avatar and nickname.
 */
public final class HeaderBinding {
    @NonNull
    public final ImageView backgroundImageView;
    @NonNull
    public final DynamicRoundImageView leftAvatar;
    @NonNull
    public final TextView leftNickname;
    @NonNull
    public final DynamicRoundImageView rightAvatar;
    @NonNull
    public final TextView rightNickname;

    /**
     * Arguments are stored as given; the left and right pairs share types, so swapped arguments
     * still compile.
     */
    public HeaderBinding(@NonNull ImageView backgroundImageView, @NonNull DynamicRoundImageView leftAvatar,
                         @NonNull TextView leftNickname, @NonNull DynamicRoundImageView rightAvatar,
                         @NonNull TextView rightNickname) {
        this.backgroundImageView = backgroundImageView;
        this.leftAvatar = leftAvatar;
        this.leftNickname = leftNickname;
        this.rightAvatar = rightAvatar;
        this.rightNickname = rightNickname;
    }
}
