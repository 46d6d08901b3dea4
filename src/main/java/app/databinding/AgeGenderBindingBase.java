/*
 * Holds the six views of the age and gender badge as final fields, set once in the constructor
 * from positional arguments, so a subclass must pass them in exactly that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AgeGenderBindingBase extends ViewDataBinding {
    /**
     * Arguments map by position: the first LinearLayout is iconRootView, the next two ImageViews
     * are genderIcon and then levelIcon, and the last ImageView is vipIcon.
     */
    public AgeGenderBindingBase(Object bindingComponent, View root, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, TextView textView, ImageView imageView3) {
        super(0, root, bindingComponent);
        this.iconRootView = linearLayout;
        this.genderIcon = imageView;
        this.levelIcon = imageView2;
        this.ageLayout = linearLayout2;
        this.ageText = textView;
        this.vipIcon = imageView3;
    }

    @NonNull
    public final LinearLayout ageLayout;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final LinearLayout iconRootView;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ImageView vipIcon;
}
