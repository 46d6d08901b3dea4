/*
 * For each broadcast message, pushes a cached recommendation entry into RecentContactManager's
 * recent contacts through updateRecentContacts.
 */
package com.obmetra.paradise.contract.imp;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.bean.BroadCastModel;

import java.util.ArrayList;

public final class DynamicUpdateObserver implements TemplateObserver {
    public final RecentContactManager presenter;

    public DynamicUpdateObserver(RecentContactManager recentContactManager) {
        this.presenter = recentContactManager;
    }

    @Override
    public void observerMessage(Object message) {
        BroadCastModel broadCastModel = (BroadCastModel) message;
        ArrayList<RecentContact> recentContacts = new ArrayList<>();
        RecentContactManager.createCachedRecommendModel();
        // The entry is added without a null check, so a null from createCachedRecommendModel
        // reaches updateRecentContacts inside the list.
        RecentContact dynamicRecentContact = RecentContactManager.createCachedRecommendModel();
        recentContacts.add(dynamicRecentContact);
        presenter.updateRecentContacts(recentContacts);
    }
}
