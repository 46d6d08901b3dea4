/*
 * Keeps per-user signatures in two layers: an in-memory map and a SharedPreferences file named
 * after the current user id. initUser sets or clears that user and empties the memory cache on any
 * change, so it must run first; without it, other calls fail for lack of a user or context.
 * getSignature checks memory, then preferences, copying a stored hit into memory, and posts most
 * outcomes to the main looper through notifier runnables. saveSignature writes to both layers, and
 * Holder keeps a shared instance.
 */
package signature;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.media.RequestCallHelper;
import android.util.Log;

import com.obmetra.paradise.app.MyApp;
import text.StringFormatter;

import java.util.HashMap;

public final class SignatureManager
{
    /**
     * Filled from MyApp.instance by initUser when null; both preferences access and main-thread
     * posting depend on it.
     */
    public Context context;
    /**
     * Null or empty means no session; the value also forms part of the preferences file name.
     */
    public String userId;

    /**
     * Maps key to signature and is guarded by locking on the map itself; it is emptied whenever
     * the user changes or logs out.
     */
    public final HashMap signatureCache = new HashMap();

    /**
     * The instance is created the first time Holder.INSTANCE is read, and class initialisation
     * makes that creation thread-safe.
     */
    public static final class Holder {
        public static final SignatureManager INSTANCE = new SignatureManager();
    }

    /**
     * Null or empty keys and null signatures are ignored. An empty signature can still be stored
     * here, but getSignature treats it as a miss.
     */
    public final void cacheSignature(String signatureKey, String signature) {
        if (signatureKey == null || signatureKey.isEmpty() || signature == null) {
            return;
        }
        synchronized(this.signatureCache) {
            this.signatureCache.put(signatureKey, signature);
        }
    }

    public final void clearCache() {
        synchronized(this.signatureCache) {
            Log.d("ChatSign", "Clearing in-memory signatures for current user context (userId: " + this.userId + ")");
            this.signatureCache.clear();
        }
    }

    /**
     * Returns null when there is no context or no user. For example, user "42" opens the file
     * ChatSign_User_42 in private mode (0).
     */
    public final SharedPreferences getPreferences() {
        if (this.context == null) {
            Log.e("ChatSign", "ApplicationContext is null. Cannot get SharedPreferences. Call initUser() first.");
            return null;
        }
        String str = this.userId;
        if (str != null && !str.isEmpty()) {
            StringBuilder sb = new StringBuilder("ChatSign_User_");
            sb.append(this.userId);
            return this.context.getSharedPreferences(sb.toString(), 0);
        }
        Log.w("ChatSign", "No active user. Cannot get SharedPreferences.");
        return null;
    }

    /**
     * Lookup order is memory, then preferences, then a miss. Errors and hits are posted to the
     * main thread and arrive later, but a miss calls onSuccess("") directly on the caller's
     * thread.
     */
    public final void getSignature(String signatureKey, SignatureCallback callback) {
        String str = this.userId;
        if (str != null && !str.isEmpty()) {
            // Checked only after the user check, so a missing session takes priority over a bad
            // key.
            if (signatureKey == null || signatureKey.isEmpty()) {
                Log.e("ChatSign", "Signature key cannot be null or empty for operation: getPassSign");
                IllegalArgumentException iae = new IllegalArgumentException("Signature key cannot be null or empty for 'getPassSign'.");
                // If context is null, runOnMainThread only logs and this callback is never
                // invoked.
                runOnMainThread(new ArgumentErrorNotifier(callback, iae));
                return;
            }
            String signature = null;
            if (!(signatureKey == null || signatureKey.isEmpty())) {
                synchronized(this.signatureCache) {
                    signature = (String) this.signatureCache.get(signatureKey);
                }
            }
            // An empty cached value counts as a miss and falls through to storage.
            if (signature != null && !signature.isEmpty()) {
                Log.d("ChatSign", "User '" + this.userId + "': Returning signature for key '" + signatureKey + "' from in-memory cache.");
                runOnMainThread(new SuccessNotifier(callback, signature));
                return;
            }
            String storedSignature = null;
            String currentUserId = this.userId;
            if (currentUserId == null || currentUserId.isEmpty()) {
                Log.w("ChatSign", "No active user. Cannot load signature for key: ".concat(String.valueOf(signatureKey)));
            } else {
                if (signatureKey == null || signatureKey.isEmpty()) {
                    Log.w("ChatSign", "Cannot load signature: signatureKey is null or empty for user: " + this.userId);
                } else {
                    // Can still return null when context was never set.
                    SharedPreferences prefs = getPreferences();
                    if (prefs != null) {
                        storedSignature = prefs.getString(signatureKey, null);
                        Log.d("ChatSign", "User '" + this.userId + "': Loaded signature for key '" + signatureKey + "' from local storage: " + (storedSignature != null));
                    } else {
                        Log.w("ChatSign", "Cannot load signature: User-specific SharedPreferences not available for current user: " + this.userId);
                    }
                }
            }
            // An empty stored value is treated the same as an absent one.
            if (storedSignature != null && !storedSignature.isEmpty()) {
                Log.d("ChatSign", "User '" + this.userId + "': Returning signature for key '" + signatureKey + "' from local storage.");
                // Copying the hit into memory lets the next lookup for this key skip
                // SharedPreferences.
                cacheSignature(signatureKey, storedSignature);
                runOnMainThread(new LocalResultNotifier(callback, storedSignature));
                return;
            }
            // No request follows in this method. The miss is reported as an empty string, invoked
            // synchronously rather than posted, so callers must treat "" as not found.
            Log.d("ChatSign", "User '" + this.userId + "': Signature for key '" + signatureKey + "' not found locally. Fetching from network...");
            // 本地没有签名时直接回调空字符串
            callback.onSuccess("");
        } else {
            String apiName = StringFormatter.concat("getPassSign for key: ", signatureKey);
            Log.e("ChatSign", "No active user session. Cannot perform operation: ".concat(String.valueOf(apiName)));
            IllegalStateException ise = new IllegalStateException(RequestCallHelper.join("No active user session. Please login before '", apiName, "'."));
            // A missing session is reported as an IllegalStateException through the main thread.
            runOnMainThread(new StateErrorNotifier(callback, ise));
        }
    }

    /**
     * Synchronized on the manager, while the cache locks on its map. A null or empty id logs the
     * user out, a different id switches users, and the same id only re-confirms. Both logout and
     * switching empty the memory cache but leave the preferences files in place.
     */
    public final synchronized void initUser(String newUserIdToSet) {
        if (this.context == null) {
            this.context = MyApp.instance;
        }
        if (newUserIdToSet == null || newUserIdToSet.isEmpty()) {
            String str = this.userId;
            if (str != null) {
                Log.i("ChatSign", "User session ended for '" + str + "'. Clearing user-specific data.");
            } else {
                Log.i("ChatSign", "No active user session initialized or user logged out.");
            }
            this.userId = null;
            clearCache();
        } else if (!newUserIdToSet.equals(this.userId)) {
            Log.i("ChatSign", "Switching user context from '" + this.userId + "' to '" + newUserIdToSet + "'.");
            // The cache is cleared before the new id is stored, so no signature from the previous
            // user survives in memory, and clearCache's log still names the old user.
            clearCache();
            this.userId = newUserIdToSet;
            Log.d("ChatSign", "ChatSign initialized for user: " + this.userId);
        } else {
            if (this.context == null) {
                Log.w("ChatSign", "User context initialized but applicationContext was null. Re-initialized context.");
            }
            Log.d("ChatSign", "ChatSign re-confirmed for user: " + this.userId);
        }
    }

    /**
     * With no context, the runnable is dropped after an error log and its callback is never
     * called.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (this.context == null) {
            Log.e("ChatSign", "ApplicationContext is null. Cannot run on UI thread. Call initUser() with context.");
        } else {
            new Handler(this.context.getMainLooper()).post(runnable);
        }
    }

    /**
     * Needs an active user, a non-empty key, available preferences and a non-null signature; any
     * failure is only logged.
     */
    public final void saveSignature(String signatureKey, String signature) {
        String str = this.userId;
        if (str != null && !str.isEmpty()) {
            if (signatureKey == null || signatureKey.isEmpty()) {
                Log.e("ChatSign", "Cannot save signature: signatureKey is null or empty for user: " + str);
                return;
            }
            SharedPreferences prefs = getPreferences();
            if (prefs == null) {
                Log.e("ChatSign", "Cannot save signature: User-specific SharedPreferences not available for current user: " + str);
            } else if (signature == null) {
                Log.w("ChatSign", androidx.activity.result.StringBuilderHelper.startWith("Attempted to save a null signature for key '", signatureKey, "' for user: ").append(this.userId).append(". Use clearSignature to remove.").toString());
            } else {
                Log.d("ChatSign", "User '" + str + "': Saving signature for key '" + signatureKey + "' to local storage.");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(signatureKey, signature);
                // apply() writes asynchronously. The memory cache is updated right after, so
                // lookups see the new value at once.
                editor.apply();
                cacheSignature(signatureKey, signature);
            }
        } else {
            Log.e("ChatSign", "No active user. Cannot save signature for key: " + signatureKey);
        }
    }
}
