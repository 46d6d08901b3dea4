/*
 * Base fragment that places a subclass's content view and an empty-state view in one shared frame.
 * It tracks the host context and turns user-visible-hint changes into onVisibleChanged calls.
 * onViewCreated reports visible when the hint is already true and no hint has been seen with a
 * view. setUserVisibleHint reports changes only once the view exists. A hidden notice follows only
 * a visible one. Subclasses override createContentView, onVisibilityChanged, loadData and refresh.
 */
package ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.handle.EmptyLayoutHandle;
import com.obmetra.paradise.ui.widget.DebouncedClickListener;

import statusbar.StatusBarAdjuster;

public class BaseFragment extends Fragment implements DebouncedClickListener.DoubleClickCallback {
    /**
     * This becomes true once setUserVisibleHint runs with a view, which stops onViewCreated from
     * also reporting; onCreate resets it.
     */
    public boolean userHintSet;
    /**
     * This is true while a visible notice is outstanding, so a hidden notice is sent only after a
     * visible one.
     */
    public boolean visibleNotified;
    public View rootView;
    /**
     * onAttach sets this field, and nothing shown clears it.
     */
    public Context hostContext = null;
    public EmptyLayoutHandle emptyLayout;
    public FragmentCallback listener;
    /**
     * The host activity, kept from the attach (the me tab's buttons route only while it is set), or
     * the screen that last asked this page to refresh (a user's home on its pull).
     */
    public Activity activity;

    @Override
    public void onDoubleClick() {}

    /**
     * onCreateView adds the returned view to the frame, and ViewGroup.addView rejects a null
     * child, so subclasses must override this.
     */
    public View createContentView(@NonNull LayoutInflater inflater) {
        return null;
    }

    /**
     * Prefers the attached context, then the activity, then getContext(); it can return null
     * before attach.
     */
    public final Context requireHostContext() {
        if (hostContext == null) {
            if (getActivity() == null) {
                return getContext();
            }
            return getActivity();
        }
        return hostContext;
    }

    /**
     * Logs the change and forwards it, so subclasses can override either name.
     */
    public void onVisibleChanged(boolean isVisible) {
        EDLog.i("onFragmentVisibleChange -> isVisible: " + isVisible);
        onVisibilityChanged(isVisible);
    }

    /** The same visibility change, under the name some fragments override. */
    public void onVisibilityChanged(boolean isVisible) {
    }

    /** Loads the fragment's data; fragments that load on demand override it. */
    public void loadData() {
    }

    /** Loads the page again from its start (a user's home asks its current page on a pull). */
    public void refresh() {
    }

    /** The host context (see requireHostContext). */
    public final Context getAppContext() {
        return requireHostContext();
    }

    public final Context getHostContext() {
        return requireHostContext();
    }

    public final Context hostContext() {
        return requireHostContext();
    }

    public void onLazyLoad() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        // An activity set earlier, such as by a screen asking for a refresh, is kept rather than
        // overwritten.
        if (activity == null) {
            activity = getActivity();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The final onCreate resets both visibility flags for each new creation.
        super.onCreate(savedInstanceState);
        userHintSet = false;
        visibleNotified = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout_* attributes.
        View v = inflater.inflate(R.layout.fragment_base_no_bar_layout, null);
        FrameLayout baseContent = (FrameLayout) v.findViewById(R.id.baseContent);
        View contentView = createContentView(inflater);
        // Inflating against baseContent without attaching keeps its layout params. Because it is
        // added after the content, FrameLayout draws it on top.
        View emptyView = inflater.inflate(R.layout.empty_layout, baseContent, false);
        baseContent.addView(contentView);
        baseContent.addView(emptyView);
        emptyLayout = new EmptyLayoutHandle(emptyView);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        emptyLayout = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // The host context is cast to Activity, and the status bar is adjusted on every view
        // creation.
        if (requireHostContext() != null) {
            StatusBarAdjuster.attach((Activity) requireHostContext());
        }
        // A hint set before the view existed returned early from setUserVisibleHint, so it is
        // caught up here.
        if (!userHintSet) {
            if (getUserVisibleHint()) {
                onVisibleChanged(true);
                visibleNotified = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        EDLog.d("setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // Before the view exists, only the super call and the log run; onViewCreated catches up
        // later.
        if (rootView == null) {
            return;
        }
        userHintSet = true;
        // Every visible hint reports visible, even when visible was already reported.
        if (isVisibleToUser) {
            onVisibleChanged(true);
            visibleNotified = true;
            return;
        }
        if (visibleNotified) {
            onVisibleChanged(false);
            visibleNotified = false;
        }
    }

    public interface FragmentCallback {
        void notifyEvent();
    }
}
