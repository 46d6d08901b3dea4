/*
 * Wraps View.findViewById with unchecked generic casts; several names share one lookup that
 * returns null when the id is missing, and a variant searches only below the root.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the views of a bound layout by id; each lookup gives null when the view is missing, and
 * the binding that asked reports which id it was.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with this id under root (root itself included). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id, View root) {
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) root.findViewById(id);
    }

    public static <T extends View> T findView(int id, View root) {
        return find(id, root);
    }

    /**
     * Gives null for a missing view, just like find.
     */
    public static <T extends View> T findRequiredView(int id, View root) {
        return find(id, root);
    }

    public static View findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    /** The view with this id among root's descendants (root itself not included). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Children are searched in index order and the first subtree holding the id wins; a root
        // that is not a group has no children, hence null.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
