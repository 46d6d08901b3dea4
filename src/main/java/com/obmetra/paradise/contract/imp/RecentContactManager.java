/*
 * Keeps one sorted list of recent sessions that mixes the IM SDK's RecentContact rows with locally
 * built DynamicModel rows. The constructor subscribes to SDK recent-contact events, custom
 * notifications and login events. SDK batches merge rows by contact id and session type,
 * setRecentContacts replaces the whole list, and deletes also clear SDK history. Every mutating
 * method ends in sortAndNotify, which passes the same list object to ServerApi's contact
 * observable, so observers hold a live reference rather than a snapshot.
 */
package com.obmetra.paradise.contract.imp;

import com.jalnonix.utils.SpUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.BroadCastModel;
import com.obmetra.paradise.chat.dynamic.DynamicModel;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recent sessions of the logged-in account for the message tab: the IM SDK's recent contacts plus
 * the local dynamic-message and recommend rows. The list is shared by reference with the message
 * tab, kept sorted by RecentContactComparator, and every change is posted to the contact observable.
 */
public final class RecentContactManager {
    public static final Comparator contactComparator = new RecentContactComparator();
    public static final Comparator COMPARATOR = contactComparator;

    public final ArrayList<RecentContact> recentContacts = new ArrayList<>();
    /**
     * The same list as recentContacts.
     */
    public final ArrayList<RecentContact> contacts = recentContacts;

    /**
     * Held as a field, so the registered instance stays reachable through this manager; each event
     * batch is merged by updateRecentContacts.
     */
    public final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> list) {
            updateRecentContacts(list);
        }
    };

    public RecentContactManager() {
        // The true argument registers the observer; the two ServerApi observers are given this
        // manager to act on.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        ServerApi.getCustomNotifObservable().registerObserver(new CustomNotifyObserver(this), true);
        ServerApi.getLoginObservable().registerObserver(new DynamicUpdateObserver(this), true);
    }

    /**
     * The dynamic-message row, or null while no dynamic notice is pending (state 1).
     */
    public static RecentContact createNewMessageModel() {
        // Reads the CUSTOMNOTIFY_FILENAME store through SpUtils. A missing state key defaults to
        // 1, so the row appears only once 0 has been stored.
        SpUtils spUtils = SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME");
        if (spUtils.getInt("sp_customnotify_dynamic_state", 1) != 0) {
            return null;
        }
        int count = spUtils.getInt("sp_customnotify_dynamic_name", 0);
        DynamicModel model = new DynamicModel();
        model.setContactId("DYNAMIC_CONTACTID");
        model.setContent(MyApp.appInstance.getString(com.obmetra.paradise.R.string.chat_dynamic_notice));
        model.setTime(System.currentTimeMillis());
        // The stored count goes into the extension map under the key dynamict_details; with no
        // stored count it is 0.
        Map<String, Object> extension = new HashMap<>();
        extension.put("dynamict_details", count);
        model.setExtension(extension);
        return model;
    }

    /**
     * The recommend row, pinned first by the comparator; it can not be deleted (item type 2).
     */
    public static RecentContact createCachedRecommendModel() {
        DynamicModel model = new DynamicModel();
        model.setContactId("RECOMMEND_CONTACTID");
        model.setCustomItemType();
        model.setContent(MyApp.appInstance.getString(com.obmetra.paradise.R.string.chat_recommend_notice));
        BroadCastModel cached = ServerApi.getCache().get("11113", BroadCastModel.class);
        // Without a cached "11113" entry the row gets time 0, with one it gets the current time,
        // so the time only reflects whether that entry exists.
        model.setTime(cached == null ? 0L : System.currentTimeMillis());
        return model;
    }

    /**
     * Linear search that matches contact id and session type together; a row with a null id never
     * matches, and -1 means absent. Example: the same id under two session types gives two
     * separate rows.
     */
    private static int indexOf(List<RecentContact> list, RecentContact contact) {
        for (int i = 0; i < list.size(); i++) {
            RecentContact item = list.get(i);
            if (item.getContactId() != null && item.getContactId().equals(contact.getContactId())
                    && item.getSessionType() == contact.getSessionType()) {
                return i;
            }
        }
        return -1;
    }

    private void sortAndNotify() {
        // Sorting is skipped for an empty list, but observers are still notified, so a cleared
        // list reaches them too.
        if (recentContacts.size() != 0) {
            Collections.sort(recentContacts, contactComparator);
        }
        ServerApi.getContactObservable().notifyChanged(recentContacts);
    }

    /**
     * Replaces rows of the same session and adds new ones.
     */
    /** The recent session with contactId, or null. */
    public RecentContact findRecentContact(String contactId) {
        for (RecentContact contact : recentContacts) {
            if (contact.getContactId() != null && contact.getContactId().equals(contactId)) {
                return contact;
            }
        }
        return null;
    }

    public void updateRecentContacts(List<RecentContact> list) {
        // A null batch returns before sortAndNotify, so observers hear nothing.
        if (list == null) {
            return;
        }
        for (RecentContact contact : list) {
            if (contact == null) {
                continue;
            }
            // Example: with rows [A, B] and a batch [B', C], where B' has B's id and session type,
            // B' takes B's slot and C is appended, giving [A, B', C] before sorting.
            int index = indexOf(recentContacts, contact);
            if (index >= 0) {
                recentContacts.set(index, contact);
            } else {
                recentContacts.add(contact);
            }
        }
        sortAndNotify();
    }

    /**
     * Takes the full list of a freshly logged-in account: the rows of the previous account go.
     */
    public void setRecentContacts(List<RecentContact> list) {
        // Clearing first drops every earlier row, including the dynamic row, which is then rebuilt
        // from the stored state; the recommend row is not added here.
        recentContacts.clear();
        if (list != null) {
            recentContacts.addAll(list);
        }
        RecentContact dynamicModel = createNewMessageModel();
        if (dynamicModel != null) {
            recentContacts.add(dynamicModel);
        }
        sortAndNotify();
    }

    /**
     * The one-to-one session with account, or null when there is none.
     */
    public RecentContact findSession(String account) {
        for (RecentContact contact : recentContacts) {
            // A null account never matches, because the null check on account is made before each
            // row is compared.
            if (account != null && account.equals(contact.getContactId())) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Removes the sessions from the list and clears their history in the SDK.
     */
    public void deleteRecentContacts(List<RecentContact> list) {
        MsgService msgService = NIMClient.getService(MsgService.class);
        for (RecentContact contact : list) {
            if (contact == null) {
                continue;
            }
            int index = indexOf(recentContacts, contact);
            if (index >= 0) {
                recentContacts.remove(index);
            }
            // DynamicModel rows exist only locally, so they leave the list without an SDK history
            // call. SDK rows get their history cleared even when they were not in the list.
            if (!(contact instanceof DynamicModel)) {
                msgService.clearChattingHistory(contact.getContactId(), contact.getSessionType());
            }
        }
        sortAndNotify();
    }
}
