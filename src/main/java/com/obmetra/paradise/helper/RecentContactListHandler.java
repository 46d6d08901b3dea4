/*
 * Ignores the bridge data and asks the NIM MsgService for recent contacts. When the SDK calls
 * back, it turns each contact into a small JSON object and answers the page with the array's
 * string form. The answer is sent from the SDK callback, so it can arrive after handle returns.
 */
package com.obmetra.paradise.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Bridge call web_recent_contact_list: answers the IM recent contacts as a JSON array of
 * {contact_id, content, time, unread}; an empty array when the query fails.
 */
public final class RecentContactListHandler implements WVJBWebView.BridgeHandler {
    @Override
    public final void handle(Object data, final BridgeResponse callback) {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        JSONArray list = new JSONArray();
                        // A null result, whatever the code or exception, yields "[]"; the array
                        // keeps the order the SDK returned.
                        if (result != null) {
                            for (RecentContact contact : result) {
                                try {
                                    // A contact whose object fails to build is left out, and the
                                    // rest still go in.
                                    list.put(new JSONObject()
                                            .put("contact_id", contact.getContactId())
                                            .put("content", contact.getContent())
                                            .put("time", contact.getTime())
                                            .put("unread", contact.getUnreadCount()));
                                } catch (JSONException e) {
                                    // the values are plain strings and numbers
                                }
                            }
                        }
                        callback.onResult(list.toString());
                    }
                });
    }
}
