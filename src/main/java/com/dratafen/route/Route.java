package com.dratafen.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnonix.utils.view_util.EDLog;

import java.util.HashMap;
import java.util.List;

public abstract class Route {

    private static String TAG = "com.dratafen.route.f";
    protected Bundle bundle;
    private Context mContext;
    protected String mAction;
    /**
     * Never reset once getIntent sets it, so a later onAction on the same instance only resolves
     * and starts nothing.
     */
    private boolean isStopTransfer = false;
    /**
     * 0 means a plain start; any other value, with an Activity context, uses
     * startActivityForResult.
     */
    private int requestCode = 0;
    private String extra;
    private String other;
    private int pageId = 0;
    private String subjectId = "";

    public Route(Context context, String action) {

        this.mContext = context;
        this.mAction = action;
    }

    public Intent getIntent() {
        // Set before building, so createActivity only checks that some Activity resolves
        // (returning null when none does) instead of launching.
        setStopTransfer();
        return onMainAction();
    }

    public void onAction() {
        onMainAction();
    }

    /**
     * 是否进行登录跳转
     */
    public boolean doAuthenticationLogin() {
        return false;
    }

    public void setStopTransfer() {
        isStopTransfer = true;
    }

    /**
     * 登录跳转处理，返回 true 表示不再继续跳转
     */
    public static boolean doLoginAction(Context mContext, String action, Intent it) {

        return false;
    }

    private Intent onMainAction() {
        // mAction must be non-null, since equals is called on it; the "action_null" value that
        // Router gives UnknownRoute yields null.
        if (mAction.equals("action_null")) {
            EDLog.e(TAG, "没有找到该字典[" + mAction + "]");
            return null;
        }
        Intent it = new Intent("android.intent.action.P_PAGE");
        if (doAuthenticationLogin()) {
            boolean tag = doLoginAction(mContext, mAction, it);
            if (tag)
                return null;
        }
        boolean isPreview = false;
        if (!TextUtils.isEmpty(mAction)) {

            if (mAction.contains("&preview=1") || mAction.contains("preview=1")) {

                isPreview = true;
                if (mAction.contains("&preview=1")) {
                    mAction = mAction.replace("&preview=1", "");
                } else {
                    mAction = mAction.replace("preview=1", "");
                }
            }

            if (mAction.contains("floor")) {
                HashMap param = UrlParser.parseActionUrl(mAction);
                Object floor = param.get("floor");
                other = TextUtils.isEmpty(other) ? "floor="
                        + ((String) floor) : other + "#floor=" + (String) floor;
            }
        }
        // parseArgs receives other then extra. Its entries overwrite same-named keys, and putAll
        // writes into the Bundle passed to bundle(...) itself.
        Bundle b = parseArgs(other, extra);
        if (b != null) {
            if (bundle == null) {
                bundle = b;
            } else {
                bundle.putAll(b);
            }
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Written last, so it replaces any "isPreview" key from the caller or parseArgs.
        bundle.putBoolean("isPreview", isPreview);
        it.putExtras(bundle);
        return createActivity(it, requestCode);
    }

    private void pushLoggerSave() {

    }

    private Intent createActivity(Intent mIntent, int requestCode) {

        int index = mAction.indexOf("://");
        if (index != -1)
            mAction = mAction.substring(0, index);

        mIntent.setData(Uri.parse("paradise://" + mAction));

        if (isStopTransfer) {
            // Resolve-only mode: null when no Activity matches, otherwise the intent is returned
            // without being started.
            int count = getEnableActivityCount(mContext, mIntent);
            if (count == 0) {
                return null;
            }
        } else {

            if (mContext instanceof Activity) {
                // The Activity path still goes through the helper below, which adds
                // FLAG_ACTIVITY_NEW_TASK.
                if (requestCode == 0) {
                    startActivity(mIntent);
                } else {
                    ((Activity) mContext).startActivityForResult(mIntent,
                            requestCode);
                }
            } else {
                startActivity(mIntent);
            }
        }

        return mIntent;
    }

    private void startActivity(Intent mIntent) {

        if (mContext != null) {

            PackageManager pm = mContext.getPackageManager();
            // Starting only after resolveActivity finds a match avoids ActivityNotFoundException;
            // with no match the miss is logged and nothing starts.
            if (pm != null && pm.resolveActivity(mIntent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);

            } else {
                EDLog.e(TAG, " no " + mAction
                        + " filter in androidManifest.xml ");
            }
        }
    }

    /**
     * 0 when the context, the intent or the PackageManager is null; otherwise the number of
     * Activities matching with MATCH_DEFAULT_ONLY.
     */
    public int getEnableActivityCount(Context context, Intent pageIntent) {
        int activityCount = 0;
        if (context != null && pageIntent != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                List<ResolveInfo> list = pm.queryIntentActivities(pageIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                activityCount = list.size();
            }
        }

        return activityCount;
    }

    /**
     * Returns extras to merge, or null for none; called once per build with other and extra in
     * that order.
     */
    public abstract Bundle parseArgs(String other, String extra);

    /**
     * 下面是废弃方法
     */

    @Deprecated
    public void onAction(int requestCode) {
        // Stays in the field, so later builds on this instance reuse it.
        this.requestCode = requestCode;
        onMainAction();
    }

    @Deprecated
    public void onAction(Bundle b) {
        bundle = b;
        onMainAction();
    }

    @Deprecated
    public void onAction(int requestCode, Bundle b) {
        this.requestCode = requestCode;
        this.bundle = b;
        onMainAction();
    }

    /**
     * Replaces any earlier bundle; the next build reads it and may write parseArgs entries into
     * it.
     */
    public Route bundle(Bundle b) {
        this.bundle = b;
        return this;
    }

    /**
     * Read at the next build, which may append "#floor=..." to it in place.
     */
    public Route other(String other) {
        this.other = other;
        return this;
    }

    public Route requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Route extra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * 页面id
     */
    public Route pageId(int pageid) {
        this.pageId = pageid;
        return this;
    }

    public Route subjectId(String subject_id) {
        this.subjectId = subject_id;
        return this;

    }
}
