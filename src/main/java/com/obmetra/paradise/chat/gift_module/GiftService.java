/*
 * A singleton that loads the two gift lists from one endpoint and sends backpack gifts, reporting
 * every outcome through observables rather than return values. A load posts to the gift list URL
 * and takes the "gift" or "backpack" entry from the reply map. It parses that entry into typed
 * beans, stores the list in the public field and notifies the matching observable with a SUCCESS
 * or FAIL GiftsStateWarp. Callers register observers first, then call loadCookieList,
 * loadBackpackGifts or sendGift; results arrive later in the network callbacks.
 */
package com.obmetra.paradise.chat.gift_module;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.helper.observable.TemplateObservable;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.chat.bean.BackpackGiftBean;
import com.obmetra.paradise.chat.bean.CookieListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * The gift lists of the signed-in user and gift sending, shared by the chat screens: the gift
 * ("cookie") list and the backpack come from Sm/Chat/giftList, a backpack gift is sent through
 * Sm/chat/sendGift. Observers get a GiftsStateWarp.
 */
public final class GiftService {
    /** Where a gift is sent from; sent to the server as "scenes". */
    public enum GiftScene {
        /**
         * The value string is what goes out as the scenes parameter; the constant's name is never
         * sent.
         */
        CHAT("chat"), AV_CHAT("av_chat"), LIVE("live"), GROUP("group");

        public final String value;

        GiftScene(String value) {
            this.value = value;
        }
    }

    /**
     * Made on the first getInstance call and held in this static field afterwards.
     */
    private static GiftService instance;

    /** Gift list loads (data: List of CookieListBean). */
    public final TemplateObservable<GiftsStateWarp> cookieListState = new TemplateObservable<>(this);
    /** The same observable as cookieListState. */
    public final TemplateObservable<GiftsStateWarp> giftObservable = cookieListState;
    /** Backpack list loads (data: List of BackpackGiftBean). */
    public final TemplateObservable<GiftsStateWarp> backpackListState = new TemplateObservable<>(this);
    /** Backpack gifts sent (data: the BackpackGiftBean, with its order). */
    public final TemplateObservable<GiftsStateWarp> giftSendState = new TemplateObservable<>(this);

    /**
     * Each successful gift list load replaces this list rather than clearing it, so a reference
     * kept from before a load still holds the old list.
     */
    public List<CookieListBean> cookieList = new ArrayList<>();
    /**
     * Backpack loads replace this list in the same way.
     */
    public List<BackpackGiftBean> backpackGifts = new ArrayList<>();

    /**
     * Synchronized so two threads calling this first at the same moment cannot each make an
     * instance.
     */
    public static synchronized GiftService getInstance() {
        if (instance == null) {
            instance = new GiftService();
        }
        return instance;
    }

    public void observeBackpackGifts(TemplateObserver observer, boolean register) {
        giftSendState.registerObserver(observer, register);
    }

    public void observeGiftSend(TemplateObserver observer, boolean register) {
        giftSendState.registerObserver(observer, register);
    }

    /** Gift list loads, for the live room's gift panel. */
    public void observeGiftMessage(TemplateObserver observer, boolean register) {
        cookieListState.registerObserver(observer, register);
    }

    /** Gifts sent, for the live room's gift animation. */
    public void observeGiftAnimation(TemplateObserver observer, boolean register) {
        giftSendState.registerObserver(observer, register);
    }

    public void registerGiftObserver(TemplateObserver observer, boolean register) {
        backpackListState.registerObserver(observer, register);
    }

    /**
     * One body serves both lists. The request is identical; backpack only picks which reply key is
     * read and which observable hears the result.
     */
    private void loadGiftList(final boolean backpack) {
        OkHttpUtils.post().url(ApiUrls.giftListUrl()).build().execute(new Callback<BaseModel<Map<String, Object>>>() {
            // A network failure notifies FAIL with no data and no scene; list loads never carry a
            // scene.
            @Override
            public void onError(Call call, Exception e) {
                (backpack ? backpackListState : cookieListState).notifyObservers(new GiftsStateWarp(GiftsStateWarp.Status.FAIL, null, null));
            }

            @Override
            public void onResponse(BaseModel<Map<String, Object>> response) {
                // A non-200 code or a missing body is routed into the same FAIL notice by calling
                // onError with nulls, which that method never reads.
                if (response.getC() != 200 || response.getP() == null) {
                    onError(null, null);
                    return;
                }
                // The map value is a generic structure, so it is written back to JSON and parsed
                // again with a TypeToken to get typed beans. For example, a "gift" list of maps
                // becomes a List of CookieListBean.
                Gson gson = new Gson();
                if (backpack) {
                    backpackGifts = gson.fromJson(gson.toJson(response.getP().get("backpack")),
                            new TypeToken<List<BackpackGiftBean>>() { }.getType());
                    // Gson writes a missing entry as "null" and reads that back as null. The list
                    // is then reset to empty, so a SUCCESS notice never carries null.
                    if (backpackGifts == null) {
                        backpackGifts = new ArrayList<>();
                    }
                    backpackListState.notifyObservers(new GiftsStateWarp(GiftsStateWarp.Status.SUCCESS, backpackGifts, null));
                } else {
                    cookieList = gson.fromJson(gson.toJson(response.getP().get("gift")),
                            new TypeToken<List<CookieListBean>>() { }.getType());
                    if (cookieList == null) {
                        cookieList = new ArrayList<>();
                    }
                    cookieListState.notifyObservers(new GiftsStateWarp(GiftsStateWarp.Status.SUCCESS, cookieList, null));
                }
            }
        });
    }

    public void loadCookieList() {
        loadGiftList(false);
    }

    public void loadBackpackGifts() {
        loadGiftList(true);
    }

    /**
     * Sends one backpack gift to targetUid; on success the gift (with its order id) goes to the
     * send observers.
     */
    public void sendGift(int giftId, String targetUid, final GiftScene scene) {
        // backpack is always "1" here, so this path spends only backpack gifts; giftId travels as
        // its decimal string.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/chat/sendGift")
                .addParams("target_uid", targetUid)
                .addParams("gift_id", String.valueOf(giftId))
                .addParams("scenes", scene.value)
                .addParams("backpack", "1")
                .build().execute(new Callback<BaseModel<BackpackGiftBean>>() {
            // Failures still carry the scene, so an observer can tell which screen's send failed.
            @Override
            public void onError(Call call, Exception e) {
                giftSendState.notifyObservers(new GiftsStateWarp(GiftsStateWarp.Status.FAIL, null, scene));
            }

            @Override
            public void onResponse(BaseModel<BackpackGiftBean> response) {
                // On success the parsed BackpackGiftBean itself is the data; any other code or an
                // empty body counts as failure.
                if (response.getC() == 200 && response.getP() != null) {
                    giftSendState.notifyObservers(new GiftsStateWarp(GiftsStateWarp.Status.SUCCESS, response.getP(), scene));
                } else {
                    // The server's message is shown before observers hear FAIL; a network error in
                    // onError shows no toast.
                    com.google.android.gms.common.internal.ToastHelper.show(response.getM());
                    giftSendState.notifyObservers(new GiftsStateWarp(GiftsStateWarp.Status.FAIL, null, scene));
                }
            }
        });
    }
}
