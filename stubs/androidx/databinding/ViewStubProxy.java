// Stand-in for androidx.databinding.ViewStubProxy (databinding runtime, not served): a ViewStub whose inflated layout gets bound.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private View mRoot;
    /** The binding of the inflated layout (R8's name for mViewDataBinding), null until inflated. */
    public ViewDataBinding a;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        // After binding, the library also invalidates and re-executes the containing binding; this
        // stub does not.
        mViewStub.setOnInflateListener((stub, inflated) -> {
            mRoot = inflated;
            a = DataBindingUtil.bind(mContainingBinding == null ? null : mContainingBinding.mBindingComponent,
                    inflated, stub.getLayoutResource());
            mViewStub = null;
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    public ViewDataBinding getBinding() {
        return a;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }
}
