package app.popmenu;

import android.widget.PopupWindow;

import com.zaaach.toprightmenu.c_2;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final c_2 menu;

    public PopupDismissListener(c_2 menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss() {
        // Runs a.a(300) on dismiss only when j is set.
        if (menu.j) {
            menu.a(300);
        }
    }
}
