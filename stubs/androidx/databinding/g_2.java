// Stand-in for the databinding runtime's DataBindingUtil under the short name R8 gave it in the app's calls (g_2.a = bind).
package androidx.databinding;

import android.view.View;

public class g_2 {
    public static <T extends ViewDataBinding> T a(View root) {
        return DataBindingUtil.bind(root);
    }
}
