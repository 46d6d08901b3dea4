/*
 * One-method contract: loadGifts reports its result through the SimpleCallback passed in.
 */
package contract;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

/** Loads the gifts that can be sent (the gift list of the server). */
public interface GiftContract {
    void loadGifts(SimpleCallback callback);
}
