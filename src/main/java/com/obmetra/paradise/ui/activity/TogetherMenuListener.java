/*
 * Handles toolbar menu clicks in TogetherActivity. The menu_user_more item opens a menu through
 * MenuLauncher, with a BackpackTabOrReleaseMenu built for the activity with argument 2 as its
 * listener.
 */
package com.obmetra.paradise.ui.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.obmetra.paradise.R;

import app.util.compat.Preconditions;
import launcher.MenuLauncher;
import options.MenuOptions;

public final class TogetherMenuListener implements Toolbar.OnMenuItemClickListener {
    public final TogetherActivity activity;

    public TogetherMenuListener(TogetherActivity togetherActivity) {
        this.activity = togetherActivity;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TogetherActivity togetherActivity = this.activity;
        // The activity is checked for null, with the label this$0, before the item id is looked
        // at.
        Preconditions.checkNotNull(togetherActivity, "this$0");
        if (menuItem.getItemId() == R.id.menu_user_more) {
            androidx.media3.ui.BackpackTabOrReleaseMenu togetherRightMenu = new androidx.media3.ui.BackpackTabOrReleaseMenu(togetherActivity, 2);
            MenuOptions togetherTMLayerParams = new MenuOptions();

            togetherTMLayerParams.listener = togetherRightMenu;
            MenuLauncher.show(togetherActivity, togetherTMLayerParams);
        }
        // Returning true reports every item as handled, including ids other than menu_user_more.
        return true;
    }
}
