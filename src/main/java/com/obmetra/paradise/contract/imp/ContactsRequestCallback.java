/*
 * Passes the result of a NIM recent-contacts query to RecentContactManager. On success the whole
 * list goes to setRecentContacts. Failure codes and exceptions are dropped, so the manager keeps
 * whatever list it had before.
 */
package com.obmetra.paradise.contract.imp;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * The recent contacts queried after a login: they replace the list of the previous account.
 */
public final class ContactsRequestCallback implements RequestCallback<List<RecentContact>> {
    /**
     * Set at construction; it receives each successful result.
     */
    public final RecentContactManager manager;

    public ContactsRequestCallback(RecentContactManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(List<RecentContact> result) {
        manager.setRecentContacts(result);
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
