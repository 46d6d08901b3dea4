/*
 * Holds the views of a ranked top-list row and the binding of its included badge row for a
 * generated subclass. The mapper builds it from findViewById results and the root
 * ConstraintLayout, then sets the badge binding's field i to the row.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of a ranked row of a top list: rank icon or number, avatar and its rank
 * frame, nickname, contribution and the included age/gender/level badge row.
 */
public abstract class TopListRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final ConstraintLayout contributeView;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView rankBadge;
    @NonNull
    public final TextView contributeText;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final AgeGenderBindingBase ageGenderBinding;
    /** The same included badge row, under the name the generated subclass uses. */
    @NonNull
    public final AgeGenderBindingBase topListPublicWidget;

    /**
     * Order matters: the mapper passes imageView6, the root, textView15, avatar, levelbordl,
     * contribute and nickName in this order, so contributeView is the root layout itself.
     */
    public TopListRowBinding(Object bindingComponent, View root, ImageView rankIcon,
                               ConstraintLayout contributeView, TextView rankText,
                               ImageView avatarImage, ImageView rankBadge, TextView contributeText,
                               TextView nickText, AgeGenderBindingBase ageGenderBinding) {
        // One local field id, as in the other bindings with an included child binding.
        super(1, root, bindingComponent);
        this.rankIcon = rankIcon;
        this.contributeView = contributeView;
        this.rankText = rankText;
        this.avatarImage = avatarImage;
        this.rankBadge = rankBadge;
        this.contributeText = contributeText;
        this.nickText = nickText;
        // Both badge fields get the same object, so either name reaches one binding.
        this.ageGenderBinding = ageGenderBinding;
        this.topListPublicWidget = ageGenderBinding;
    }
}
