/*
 * On popup dismissal, calls menu.a(300) when the menu's j flag is true; otherwise this listener
 * does nothing.
 */
package app.popmenu;

import android.widget.PopupWindow;

import com.zaaach.toprightmenu.TopRightMenu;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TopRightMenu menu;

    public PopupDismissListener(TopRightMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss() {
        if (menu.j) {
            menu.a(300);
        }
    }
}
