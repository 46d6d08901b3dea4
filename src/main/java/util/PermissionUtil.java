/*
 * Helps a permission flow reach its screen and find, by reflection, the method that handles a
 * given request code.
 */
package util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class PermissionUtil {

    /** The activity of a permission request's target (an activity or a fragment). */
    public static Activity getActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        }
        if (target instanceof Fragment) {
            // A fragment gives its host activity, which is null while the fragment is detached.
            return ((Fragment) target).getActivity();
        }
        return null;
    }

    /**
     * The method of the class marked with the annotation whose value is the request code, or null.
     */
    public static Method findMethodWithRequestCode(Class<?> clazz, Class<? extends Annotation> annotation, int requestCode) {
        // getDeclaredMethods covers this class's own methods of any access, not inherited ones, in
        // no set order; the first match wins.
        for (Method method : clazz.getDeclaredMethods()) {
            Annotation a = method.getAnnotation(annotation);
            if (a == null) {
                continue;
            }
            try {
                // The annotation's value() is read by reflection and unboxed; any reflective
                // failure ends the whole search with null.
                if (((Integer) annotation.getMethod("value").invoke(a)) == requestCode) {
                    return method;
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }
}
