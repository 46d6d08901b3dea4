/*
 * Does one of two unrelated jobs, depending on how the caller uses it. As a click listener it
 * treats target as a GroupInputBar and switches that bar's gift list over to backpack gifts. As a
 * ViewBinder it treats target as a TogetherActivity and builds a one-row popup; a tap on the row
 * dismisses the dialog and calls showLoading on the activity's presenter. Nothing here reads kind,
 * so each use must be given the matching target type or the cast throws ClassCastException.
 */
package androidx.media3.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.ui.activity.TogetherActivity;

import app.chat.list.GiftSendListener;
import app.chat.list.GroupInputBar;
import app.gift.BackpackAdapter;
import binder.ViewBinder;
import dialog.BaseViewDialog;
import popup.IntimateReleasePopup;

/**
 * App code merged here by R8: the group input bar's backpack tab (kind 1: a click shows the user's
 * backpack gifts, a tap on one sends it) and the together screen's right menu (kind 2), one row
 * that ends the pair's close relation; the tap closes the menu and asks the screen's presenter to
 * release.
 */
public final class BackpackTabOrReleaseMenu implements ViewBinder, View.OnClickListener {
    /**
     * Cast at use time, either to GroupInputBar in onClick or to TogetherActivity inside the
     * popup's tap handler, so its real type decides which entry point may be called.
     */
    public final Object target;
    public final int kind;
    /**
     * Created with this object, so createView and bindView build and bind the same popup instance.
     */
    private final IntimateReleasePopup popup = new IntimateReleasePopup();

    public BackpackTabOrReleaseMenu(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        GroupInputBar bar = (GroupInputBar) target;
        // A new BackpackAdapter is made on every click, so any adapter the bar held before is
        // replaced along with its listener.
        bar.giftAdapter = new BackpackAdapter(bar.context);
        // The bar's backpack observer and the adapter's send listener are both in place before
        // loadBackpackGifts runs.
        GiftService.getInstance().observeGiftSend(bar.backpackObserver, true);
        bar.giftAdapter.listener = new GiftSendListener(bar);
        bar.cookieList.setAdapter(bar.giftAdapter);
        GiftService.getInstance().loadBackpackGifts();
        // Marks the backpack tab selected and the gift tab not, so the two tabs show which list is
        // now in cookieList.
        bar.backpackTab.setSelected(true);
        bar.giftTab.setSelected(false);
    }

    @Override
    public View createView(FrameLayout container) {
        return popup.createView(container);
    }

    @Override
    public void bindView(BaseViewDialog<View> holder) {
        // The handler is assigned before popup.bindView runs. A tap closes the holder dialog
        // first, then calls showLoading on the activity's presenter.
        popup.clickListener = v -> {
            holder.dismiss();
            ((TogetherActivity) target).mIntimatePresenterImp.showLoading();
        };
        popup.bindView(holder);
    }
}
