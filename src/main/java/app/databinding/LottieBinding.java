/*
 * Abstract binding holding a Lottie animation view, an icon, a hint text and a LinearLayout, with
 * a static bind entry point for a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout voiceLayout;

    /**
     * Argument order is icon, animation, layout, hint, which is not the field order.
     */
    public LottieBinding(final Object bindingComponent, final View root, final ImageView iconView, final LottieAnimationView animationView, final LinearLayout voiceLayout, final TextView hintText) {
        super(NO_FLAGS, root, bindingComponent);
        this.iconView = iconView;
        this.animationView = animationView;
        this.voiceLayout = voiceLayout;
        this.hintText = hintText;
    }

    /**
     * Delegates to ViewDataBinding.bind with no binding component and this layout id; the cast
     * throws ClassCastException if the binding produced for the view is not a LottieBinding.
     */
    @NonNull
    public static LottieBinding bind(@NonNull View view) {
        return (LottieBinding) bind(null, view, com.obmetra.paradise.R.layout.dynamic_audio_item_layout);
    }
}
