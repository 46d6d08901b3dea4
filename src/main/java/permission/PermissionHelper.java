/*
 * Requests runtime permissions for an Activity or Fragment, asking only for those not yet granted.
 * Results go to a no-argument method on the target, chosen by annotation and request code:
 * OnMPermissionGranted, OnMPermissionDenied or OnMPermissionNeverAskAgain. Callers set permissions
 * and requestCode on the helper from from() before calling requestPermissions, then pass the
 * system's result to onRequestPermissionsResult. The static helpers sort permissions using
 * checkSelfPermission and shouldShowRequestPermissionRationale, and the short-named methods at the
 * end only forward.
 */
package permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.obmetra.paradise.utils.permission.annotation.OnMPermissionDenied;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionGranted;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import util.PermissionUtil;

public final class PermissionHelper {
    /**
     * Must be a Fragment or an Activity. Any other type makes requestPermissions throw
     * IllegalArgumentException once something needs requesting.
     */
    public Object target;
    public String[] permissions;
    public int requestCode;

    /**
     * 反射调用方法
     *
     * @param executeMethod 需要调用的方法
     * @param object        调用该方法的对象
     */
    public static void invokeMethod(Method executeMethod, Object object) {
        // The argument array is empty, so handlers must take no parameters. Otherwise invoke
        // throws IllegalArgumentException, which is not caught here.
        Object[] methodParams = new Object[0];
        // A null method is skipped silently, so no callback runs.
        if (executeMethod == null) {
            return;
        }
        try {
            //调用方法前先打开访问权限，否则无法调用私有方法
            if (!executeMethod.isAccessible()) {
                executeMethod.setAccessible(true);
            }
            executeMethod.invoke(object, methodParams);
        } catch (IllegalAccessException e) {
            // Failures are printed and swallowed, including exceptions thrown inside the handler
            // itself.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList getShowRationalePermissions(Activity activity, String[] permissions) {
        ArrayList result;
        // Empty input gives null rather than an empty list, so callers must check for null.
        // getPermanentlyDeniedPermissions does the same.
        if (permissions.length <= 0) {
            result = null;
        } else {
            Activity targetActivity = PermissionUtil.getActivity(activity);
            ArrayList list = new ArrayList();

            for (String permission : permissions) {
                //申请的权限未获得授权且需要提示时(返回true)
                if (targetActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && targetActivity.shouldShowRequestPermissionRationale(permission)) {
                    list.add(permission);
                }
            }

            result = list;
        }

        return result;
    }

    /**
     * 返回未获得授权且不再提示的权限集合
     */
    public static ArrayList getPermanentlyDeniedPermissions(Activity activity, String[] permissions) {
        if (permissions.length <= 0) {
            return null;
        } else {
            Activity targetActivity = PermissionUtil.getActivity(activity);
            ArrayList list = new ArrayList();

            //申请的权限未获得授权且不再提示时(返回false)
            for (String permission : permissions) {
                if (targetActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !targetActivity.shouldShowRequestPermissionRationale(permission)) {
                    list.add(permission);
                }
            }

            return list;
        }

    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ArrayList grantedList = new ArrayList();

        int i;

        // Collects the permissions whose result is not granted. For example, [CAMERA,
        // RECORD_AUDIO] with results [GRANTED, DENIED] gives [RECORD_AUDIO]. The loop assumes
        // permissions is at least as long as grantResults.
        for (i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permissions[i]);
            }
        }

        if (grantedList.size() > 0) {
            Activity targetActivity = PermissionUtil.getActivity(activity);

            // One permanently denied entry is enough. For example, if one denied permission can
            // still show a rationale and another cannot, only the never-ask-again handler runs.
            for (Object permission : grantedList) {
                String deniedPermission = (String) permission;
                if (targetActivity.checkSelfPermission(deniedPermission) != PackageManager.PERMISSION_GRANTED && !targetActivity.shouldShowRequestPermissionRationale(deniedPermission)) {
                    invokeMethod(PermissionUtil.findMethodWithRequestCode(activity.getClass(), OnMPermissionNeverAskAgain.class, requestCode), activity);
                    return;
                }
            }

            // Reached only when every denied permission can still show a rationale.
            invokeMethod(PermissionUtil.findMethodWithRequestCode(activity.getClass(), OnMPermissionDenied.class, requestCode), activity);
        } else {
            // An empty grantResults array also lands here, so the granted handler runs.
            invokeMethod(PermissionUtil.findMethodWithRequestCode(activity.getClass(), OnMPermissionGranted.class, requestCode), activity);
        }
    }


    /**
     * Obtain the object requesting permissions through the activity
     *
     * @param activity show dialog or request permissions for activity
     * @return Instance of PermissionHelper
     */
    public static PermissionHelper from(Activity activity) {
        // Only target is set here. permissions stays null and requestCode stays 0 until the caller
        // assigns them.
        PermissionHelper helper = new PermissionHelper();
        helper.target = activity;
        return helper;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissions() {
        // permissions must be assigned first, or the loop below throws NullPointerException.
        int code = this.requestCode;
        String[] permissions = this.permissions;
        Object target = this.target;
        Context context = PermissionUtil.getActivity(target);

        ArrayList needRequestPermissions = new ArrayList();
        // For example, with CAMERA granted and RECORD_AUDIO not, only RECORD_AUDIO is requested.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissions.add(permission);
            }
        }
        if (needRequestPermissions.size() > 0) {
            if (target instanceof Fragment) {
                Fragment fragment = (Fragment) target;
                fragment.requestPermissions(
                        (String[]) needRequestPermissions.toArray(new String[needRequestPermissions.size()]),
                        code);
            } else if (target instanceof Activity) {
                Activity activity = (Activity) target;
                activity.requestPermissions((String[]) needRequestPermissions.toArray(new String[needRequestPermissions.size()]), code);
            } else {
                // The target's type is checked only when something needs requesting.
                throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
            }
        } else {
            // With everything already granted, no system request is made, so
            // onRequestPermissionsResult never runs. The granted handler is looked up on the
            // target's own class and called directly.
            invokeMethod(PermissionUtil.findMethodWithRequestCode(target.getClass(), OnMPermissionGranted.class, code), target);
        }
    }

    /** requestPermissions, under the name the live screen calls. */
    public final void request() {
        requestPermissions();
    }

    /** onRequestPermissionsResult, under the name the live screen calls. */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /** getShowRationalePermissions: denied ones that may still be asked for again. */
    public static ArrayList<String> getRetryablePermissions(Activity activity, String[] permissions) {
        return getShowRationalePermissions(activity, permissions);
    }

    /** getPermanentlyDeniedPermissions: denied ones that will not be asked for again. */
    public static ArrayList<String> getNeverAskAgainPermissions(Activity activity, String[] permissions) {
        return getPermanentlyDeniedPermissions(activity, permissions);
    }
}
