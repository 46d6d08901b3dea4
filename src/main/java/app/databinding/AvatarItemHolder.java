/*
 * Holds the four views of one avatar row (a round avatar image, a name text, a badge icon and a
 * time text) as final fields, so callers reach them by field instead of looking each view up
 * again.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obmetra.paradise.ui.widget.DynamicRoundImageView;

public final class AvatarItemHolder {
    @NonNull
    public final DynamicRoundImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final TextView timeText;

    public AvatarItemHolder(@NonNull DynamicRoundImageView i, @NonNull TextView name,
                            @NonNull AppCompatImageView b, @NonNull TextView time) {
        avatar = i;
        nameText = name;
        badge = b;
        timeText = time;
    }
}
