/*
 * Static entry points that turn a page request into a router address and run it. Every VIP alias
 * goes through openPage, and every recharge alias through openRecharge. Changing either route
 * therefore changes all of its aliases at once. Per-user and group-info methods put the id into
 * the address. The group chat instead passes id and name in a bundle, and returns early when there
 * is nothing to open.
 */
package navigation;

import android.content.Context;
import android.os.Bundle;

import com.dratafen.route.Router;
import com.jalnonix.utils.StringUtils;

/**
 * Opens the pages that many screens link to: a user's home (userhome://), a group's chat
 * (groupchatroom://) and info (groupinfo://), the VIP page (buyvip://) and the gold/recharge page
 * (buygold://), through the router's routes.
 */
public final class ProfileNavigator {

    private ProfileNavigator() {
    }

    /** The VIP page ("成为VIP"), through the router's buyvip:// route. */
    public static void openPage(Context context) {
        // The address is fixed with no parameters, so every alias below makes this same call.
        Router.getInstance().route(context, "buyvip://").onAction();
    }

    /**
     * This method and the no-argument names through openSecondModule only forward to openPage.
     */
    public static void openVip(Context context) {
        openPage(context);
    }

    public static void openVipPage(Context context) {
        openPage(context);
    }

    public static void openVipCenter(Context context) {
        openPage(context);
    }

    /** The VIP page, which the "become VIP" dialogs open. */
    public static void openProfile(Context context) {
        openPage(context);
    }

    public static void open(Context context) {
        openPage(context);
    }

    public static void openSecondModule(Context context) {
        openPage(context);
    }

    /** The page where gold (cookies) is bought, through the router's buygold:// route. */
    public static void openRecharge(Context context) {
        // toRecharge, openPay, openCookiePage, openAddCookiePage and openFirstModule all forward
        // here.
        Router.getInstance().route(context, "buygold://").onAction();
    }

    public static void toRecharge(Context context) {
        openRecharge(context);
    }

    public static void openPay(Context context) {
        openRecharge(context);
    }

    public static void openCookiePage(Context context) {
        openRecharge(context);
    }

    public static void openAddCookiePage(Context context) {
        openRecharge(context);
    }

    public static void openFirstModule(Context context) {
        openRecharge(context);
    }

    /** A user's home page, through the router's userhome:// route. */
    public static void openProfile(Context context, String userId) {
        Router.getInstance().route(context, "userhome://target_id=" + userId).onAction();
    }

    /**
     * openUserHome, openUserProfile and the two-argument open below only forward to this
     * two-argument openProfile.
     */
    public static void openUserHome(Context context, String userId) {
        openProfile(context, userId);
    }

    public static void openUserProfile(Context context, String userId) {
        openProfile(context, userId);
    }

    public static void open(Context context, String userId) {
        openProfile(context, userId);
    }

    /** A group's info page, through the router's groupinfo:// route. */
    public static void openGroupInfo(Context context, String groupId) {
        Router.getInstance().route(context, "groupinfo://group_id=" + StringUtils.nullToEmpty(groupId)).onAction();
    }

    /** A group's chat with its name as the title before anything loads (the group home's rows). */
    public static void openGroupDetail(Context context, String groupId, String name) {
        // Forwards to the three-argument open, where the group id serves as the team id.
        open(context, groupId, name);
    }

    /**
     * A group's chat on the team's id, with its name as the title (GroupChatActivity), through the
     * router's groupchatroom:// route; the two go in the route's bundle, as groupmedia:// takes the
     * group's id.
     */
    public static void open(Context context, String teamId, String teamName) {
        // A null context or an empty id returns without opening anything, so a row with no id is a
        // no-op.
        if (context == null || StringUtils.isNullOrEmpty(teamId)) {
            return;
        }
        Bundle bundle = new Bundle();
        // extra_user_info and extra_user_name are the keys the receiving screen gets the id and
        // name under.
        bundle.putString("extra_user_info", teamId);
        // A null name is sent as empty rather than null.
        bundle.putString("extra_user_name", StringUtils.nullToEmpty(teamName));
        Router.getInstance().route(context, "groupchatroom://").bundle(bundle).onAction();
    }

    public static void openGroup(Context context, String groupId) {
        // Opens the group chat with an empty name.
        open(context, groupId, "");
    }
}
