/*
 * Inflates the popup layout into the given container without attaching it, then binds clicks on
 * the releaseIntimate view to clickListener. Whatever clickListener holds when bindView runs is
 * what gets attached, so it must be set first.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obmetra.paradise.R;

import org.jetbrains.annotations.NotNull;

import binder.ViewBinder;
import dialog.BaseViewDialog;

public final class IntimateReleasePopup implements ViewBinder {
    @Override
    @NotNull
    public final View createView(@NotNull FrameLayout container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.intimate_release_popup_layout, container, false);
    }

    @Override
    public final void bindView(@NotNull BaseViewDialog<View> holder) {
        ((LinearLayout) holder.contentView.findViewById(R.id.releaseIntimate)).setOnClickListener(this.clickListener);
    }

    public View.OnClickListener clickListener;
}
