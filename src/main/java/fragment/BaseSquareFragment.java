/*
 * Subclasses are pages shown in a user's home. The hosting screen implements FragmentCallback, and
 * a page calls stopRefresh once its refresh is done.
 */
package fragment;

import ui.fragment.BaseFragment;

/**
 * The base of the square pages shown in a user's home; the home is told when a page has
 * finished refreshing.
 */
public abstract class BaseSquareFragment extends BaseFragment {

    /** The screen that hosts the pages. */
    public interface FragmentCallback {
        void stopRefresh();
    }
}
