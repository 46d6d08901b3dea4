// Stand-in for androidx.databinding.ViewDataBinding (databinding runtime, not served): view lookup of generated bindings and their rebind cycle.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * The app's generated bindings call this class under the real names and, in some files, under the
 * short names R8 gave them: a() = executeBindings, b() = executeBindingsInternal,
 * d() = hasPendingBindings, e() = invalidateAll, h() = requestRebind, field i = the containing
 * binding. Each pair forwards to the other, so a binding overrides either name.
 */
public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    private final View mRoot;
    final DataBindingComponent mBindingComponent;
    /** The binding that includes this one (set by the generated code). */
    public ViewDataBinding mContainingBinding;
    /** The same, under R8's name. */
    public ViewDataBinding i;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private LifecycleOwner mLifecycleOwner;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (getRoot().isAttachedToWindow()) {
            executePendingBindings();
        } else {
            getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    executePendingBindings();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    };

    /**
     * localFieldCount is ignored; the library sizes its array of field observers with it, and
     * nothing in this stub ever calls onFieldChange.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this(bindingComponent, root, localFieldCount);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Only stores the owner; the library also observes the owner's lifecycle and hands the owner
     * to LiveData observers of the binding's fields.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Returns false for every variable; in the library this method is abstract, as are
     * onFieldChange, executeBindings, hasPendingBindings and invalidateAll.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        a();
    }

    public void a() {
        executeBindings();
    }

    public boolean hasPendingBindings() {
        return d();
    }

    public boolean d() {
        return hasPendingBindings();
    }

    public void invalidateAll() {
        e();
    }

    public void e() {
        invalidateAll();
    }

    private ViewDataBinding containing() {
        return mContainingBinding != null ? mContainingBinding : i;
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    /** Runs the pending bindings now (of the outermost binding, which runs its included ones). */
    public void executePendingBindings() {
        ViewDataBinding containing = containing();
        if (containing == null) {
            b();
        } else {
            containing.executePendingBindings();
        }
    }

    /** executeBindingsInternal: runs executeBindings when something is pending. */
    public void b() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.b();
    }

    /** Schedules executePendingBindings on the root's next turn of the main loop. */
    protected void requestRebind() {
        ViewDataBinding containing = containing();
        if (containing != null) {
            containing.requestRebind();
            return;
        }
        // Unlike the library, this never checks the lifecycle owner (the library drops the request
        // while the owner is below STARTED), and it posts the rebind to the root view, not to the
        // next Choreographer frame.
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    public void h() {
        requestRebind();
    }

    public void unbind() {
        // Only drops a posted rebind; the library's unbind instead unregisters the observers of
        // the binding's fields.
        mRoot.removeCallbacks(mRebindRunnable);
    }

    /** The binding of view, a root of the binding layout layoutId. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(androidx.databinding.library.R.id.dataBinding);
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Looks up the views of a binding layout: slot 0 is the root, a view tagged "binding_N" takes
     * slot N, a view whose id viewsWithIds lists takes that slot, and an included binding layout
     * (root tagged "layout/<name>_0") inside a slot that includes names is bound with its own
     * binding class, which takes the slot that includes gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
                                          int numBindings, IncludedLayouts includes,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
                                    Object[] bindings, IncludedLayouts includes,
                                    SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        // The root always gets slot 0 here, tagged or not; the library reads the root's slot from
        // the number after the last underscore of its layout tag.
        if (isRoot) {
            index = 0;
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        String[] includedNames = index >= 0 && includes != null ? includes.layouts[index] : null;
        int minInclude = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (includedNames != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                // Only the child tagged _0 is bound, so an included layout whose root is a merge
                // binds just its first view; the library gathers each consecutive child of that
                // layout and binds them together.
                if (childTag.startsWith(LAYOUT_TAG_PREFIX) && childTag.endsWith("_0")) {
                    String name = childTag.substring(LAYOUT_TAG_PREFIX.length(), childTag.length() - 2);
                    int k = minInclude;
                    while (k < includedNames.length && !includedNames[k].equals(name)) {
                        k++;
                    }
                    if (k < includedNames.length) {
                        minInclude = k + 1;
                        bindings[includes.indexes[index][k]] = DataBindingUtil.bind(bindingComponent,
                                child, includes.layoutIds[index][k]);
                        continue;
                    }
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The binding layouts that a binding includes, by the slot of the view that holds them. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
