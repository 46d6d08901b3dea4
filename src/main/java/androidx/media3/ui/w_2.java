package androidx.media3.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.obmetra.paradise.ui.activity.TogetherActivity;

import binder.ViewBinder;
import dialog.BaseViewDialog;
import popup.IntimateReleasePopup;

/**
 * App code merged here by R8: the together screen's right menu (kind 2), one row that ends the
 * pair's close relation; the tap closes the menu and asks the screen's presenter to release.
 */
public final class w_2 implements ViewBinder {
    public final TogetherActivity activity;
    public final int kind;
    private final IntimateReleasePopup popup = new IntimateReleasePopup();

    public w_2(TogetherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public View createView(FrameLayout container) {
        return popup.createView(container);
    }

    @Override
    public void bindView(BaseViewDialog<View> holder) {
        popup.clickListener = v -> {
            holder.dismiss();
            activity.mIntimatePresenterImp.showLoading();
        };
        popup.bindView(holder);
    }
}
