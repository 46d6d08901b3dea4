// Stand-in for BottomNavigationViewEx: material's BottomNavigationView that exposes its menu view.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The BottomNavigationMenuView that BottomNavigationView holds as its child. */
    public BottomNavigationMenuView getBottomNavigationMenuView() {
        // Found by walking the child views, while the library reads BottomNavigationView's
        // menu-view field by reflection.
        return find(this);
    }

    /** The item views of the menu, in menu order. */
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        java.util.List<BottomNavigationItemView> items = new java.util.ArrayList<>();
        for (int i = 0; menuView != null && i < menuView.getChildCount(); i++) {
            if (menuView.getChildAt(i) instanceof BottomNavigationItemView) {
                items.add((BottomNavigationItemView) menuView.getChildAt(i));
            }
        }
        // Built from the menu view's children, while the library reads the menu view's buttons
        // array by reflection.
        return items.toArray(new BottomNavigationItemView[0]);
    }

    private static BottomNavigationMenuView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) child;
            }
            if (child instanceof ViewGroup) {
                BottomNavigationMenuView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
