/*
 * Keeps the session's shared values in static fields that start null and are set by other code:
 * the online token, config map, user info, resources, splash ad and several screen channels. It
 * also owns single shared loaders (system config, user info requester, gift contract), hands each
 * out through several getters, and passes other lookups on to ServerApi. The dialog helpers gate
 * an action: showConfirm asks ServerApi.checkPermission and either lets the action go on or shows
 * the VIP confirm, while showTipDialog reports only the sure button.
 */
package com.obmetra.paradise.server;

import android.content.Context;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.adverisbean.AdveristBean;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.contract.imp.SystemConfigContractImp;
import com.obmetra.paradise.contract.imp.UserInfoRequester;

import app.intimate.module.ContractProvider;
import com.obmetra.paradise.bean.user.UserInfoBean;

import com.jalnonix.utils.view_util.helper.observable.TemplateObservable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide values of the signed-in session that the app's screens share: the session token of
 * the online report, the server's config map, the app context.
 */
public final class PUtilsImp {

    /** Told whether an action may go on. */
    public interface ResultCallback {
        default void onSuccess(int code) {
        }

        default void onFailure(int code) {
        }

        /** 1 when the action may go on, 0 when not. */
        default void onPermissionResult(int hasPermission) {
        }

        /** 1 when the action may go on, 0 when not. */
        default void onResult(int result) {
        }
    }

    /** Told the result code of an opening check. */
    public interface OpenCheckCallback {
        void onResultCode(int code);
    }

    /**
     * A tip of the given kind before an action: the user's "sure" lets it go on (code 1 to the
     * callback); closing it otherwise stops it.
     */
    public static void showTipDialog(int type, Context context, String message, String sureText, final OpenCheckCallback callback) {
        // Only the sure button reaches the callback, with 1; cancel does nothing, so a caller
        // waiting for a result hears nothing when the user closes the tip.
        dialog.DialogUtils.showTipDialog(context, message, sureText, new dialog.DialogUtils.ConfirmListener() {
            @Override
            public void sureListener() {
                if (callback != null) {
                    callback.onResultCode(1);
                }
            }

            @Override
            public void cancelListener() {
            }
        });
    }

    /**
     * A gate of the given kind (ServerApi.checkPermission): a user it lets through is told 1 at
     * once; the others get the confirm, whose sure button opens the VIP page, and are told 0.
     */
    public static void showConfirm(int type, Context context, String message, String text, final ResultCallback callback) {
        // The answer comes through onResult, and any value other than 1 counts as refused; 0 and
        // -1 both lead to the VIP confirm.
        ServerApi.checkPermission(type, context, new ResultCallback() {
            @Override
            public void onResult(int allowed) {
                if (allowed == 1) {
                    if (callback != null) {
                        callback.onResult(1);
                    }
                } else {
                    showVipConfirm(context, message, text, callback);
                }
            }
        });
    }

    /**
     * Every path reports 0: sure opens the profile page first and then reports 0, and cancel
     * reports 0 at once, so the gated action never goes on from here.
     */
    static void showVipConfirm(Context context, String message, String text, final ResultCallback callback) {
        dialog.DialogUtils.showCustomConfirm(context, message, "确定", text, new dialog.DialogUtils.ConfirmListener() {
            @Override
            public void sureListener() {
                navigation.ProfileNavigator.openPage(context);
                if (callback != null) {
                    callback.onResult(0);
                }
            }

            @Override
            public void cancelListener() {
                if (callback != null) {
                    callback.onResult(0);
                }
            }
        });
    }

    /** The process-wide holder of the unread-state channel. */
    public static final PUtilsImp instance = new PUtilsImp();
    /** The companion of the Kotlin form of this class: it holds nothing of its own. */
    public static final Object Companion = new Object();

    /** The owners the screens' own channels are made with. */
    public static final Object observerOwner = new Object();
    /**
     * Like observerOwner, these are bare Object instances with no state, told apart only by
     * identity.
     */
    public static final Object observableOwner = new Object();
    public static final Object dispatcher = new Object();

    /** The chat screen's password channel, the group invite channel, the IM list channel: made by the screens when first needed. */
    public static TemplateObservable<String> passObservable;
    /**
     * These three stay null until a screen assigns them, so a reader must check for null first.
     */
    public static TemplateObservable<String> inviteObservable;
    public static TemplateObservable<List<String>> imListObservable;

    /** Waiting callbacks of single-activity flows by activity class name. */
    public static final ConcurrentHashMap<String, SimpleCallback<Boolean>> singleActivityCallbacks = new ConcurrentHashMap<>();

    /** The unread state channel (made by MainActivity) and the value it starts from. */
    public TemplateObservable<Object> observable;
    /**
     * A plain field beside observable; nothing here feeds it into the channel.
     */
    public Object initialValue;

    /**
     * The static session values below start null and are written from outside; each getter returns
     * the field as it stands at that moment.
     */
    public static Context context;
    /** The session token the online report answered with (the session key of the login). */
    public static String token;
    /** The config map of the server (key/value settings). */
    public static Map<String, String> configMap;
    /** The signed-in user as last fetched. */
    public static UserInfoBean userInfo;
    /** The resource tables (levels, gifts, badges ...) as last fetched. */
    public static ResourcesBean resources;
    /** The splash ad of the last start. */
    public static AdveristBean adBean;

    /** The system config of the server (cached or loaded on demand). */
    public static final SystemConfigContractImp systemConfigContract = new SystemConfigContractImp();

    /**
     * systemConfigContract is created when the class loads, so this getter never returns null.
     */
    public static SystemConfigContractImp getSystemConfigContract() {
        return systemConfigContract;
    }

    /** The shared user info requester (Sm/user/getinfo, one request for all waiting callers). */
    public static final UserInfoRequester userInfoRequester = new UserInfoRequester();

    /**
     * Both provider getters hand out userInfoRequester itself, typed as ContractProvider; it is
     * the same object the UserInfoRequester getters below return.
     */
    public static ContractProvider contractProvider() {
        return userInfoRequester;
    }

    public static ContractProvider getContractProvider() {
        return userInfoRequester;
    }

    /** The gift list loader of the live room's gift panel. */
    public static final com.obmetra.paradise.contract.imp.GiftContractImp giftContract = new com.obmetra.paradise.contract.imp.GiftContractImp();

    /**
     * giftContract is a GiftContractImp handed out as contract.GiftContract and, like the other
     * loaders, is created once when the class loads.
     */
    public static contract.GiftContract getGiftContract() {
        return giftContract;
    }

    public static UserInfoRequester getUserContract() {
        return userInfoRequester;
    }

    public static UserInfoRequester getUserInfoContract() {
        return userInfoRequester;
    }

    public static UserInfoRequester userInfoRequester() {
        return userInfoRequester;
    }

    /**
     * This and the five getters after it are aliases: all return the same userInfo field, so they
     * always agree and are null together.
     */
    public static UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static UserInfoBean getCurrentUser() {
        return userInfo;
    }

    public static UserInfoBean getUser() {
        return userInfo;
    }

    public static UserInfoBean getLoginUser() {
        return userInfo;
    }

    public static UserInfoBean currentUser() {
        return userInfo;
    }

    public static UserInfoBean currentUserInfo() {
        return userInfo;
    }

    public static void loadResources(SimpleCallback callback) {
        // Only forwards to ServerApi.getResources; nothing in this method writes resources.
        ServerApi.getResources(callback);
    }

    /**
     * No outside instances can be made: the only object of this class is instance.
     */
    private PUtilsImp() {
    }

    /**
     * Read from ServerApi on every call, not from the userInfo field here.
     */
    public static String getUserId() {
        return ServerApi.getUserId();
    }

    /** The recent contacts after a change (see ServerApi.getContactObservable). */
    public static ServerObservable<Object> getMessageObservable() {
        // This, getObservable and getBannerObservable all return the same ServerApi channel, so an
        // observer added through one also hears changes meant for the others.
        return ServerApi.getContactObservable();
    }

    /** The recent contacts after a change: the group chat refreshes its names then. */
    public static ServerObservable<Object> getObservable() {
        return ServerApi.getContactObservable();
    }

    /** The recent contacts after a change: the chat screen reloads the user then. */
    public static ServerObservable<Object> getBannerObservable() {
        return ServerApi.getContactObservable();
    }

    /** Reads the stored session again after a login wrote it ("userInfo"). */
    public static void refreshUserCache() {
        // Only calls ServerApi.loadSession; fields of this class such as userInfo are not touched
        // here.
        ServerApi.loadSession();
    }
}
