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

    /** The page where gold (cookies) is bought, through the router's buygold:// route. */
    public static void openRecharge(Context context) {
        Router.getInstance().route(context, "buygold://").onAction();
    }

    /** A user's home page, through the router's userhome:// route. */
    public static void openProfile(Context context, String userId) {
        Router.getInstance().route(context, "userhome://target_id=" + userId).onAction();
    }
}
