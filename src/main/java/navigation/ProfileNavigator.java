package navigation;

import android.content.Context;

import com.dratafen.route.Router;

/**
 * Opens the pages of the user's own account.
 */
public final class ProfileNavigator {

    private ProfileNavigator() {
    }

    /** The VIP page ("成为VIP"), through the router's buyvip:// route. */
    public static void openPage(Context context) {
        Router.getInstance().route(context, "buyvip://").onAction();
    }
}
