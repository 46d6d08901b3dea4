/*
 * Reacts to custom notifications from the observable it is registered with. A type 1004 message
 * resets a stored dynamic state and pushes a freshly built recent-contact entry into
 * RecentContactManager. It then re-sorts the manager's contact list and publishes that list to the
 * contact observable.
 */
package com.obmetra.paradise.contract.imp;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 自定义通知观察者
 */
public final class CustomNotifyObserver implements TemplateObserver {
    public final RecentContactManager presenter;

    public CustomNotifyObserver(RecentContactManager recentContactManager) {
        this.presenter = recentContactManager;
    }

    @Override
    public void observerMessage(Object message) {
        CustomNotifMessageModel notifImModel = (CustomNotifMessageModel) message;
        if (notifImModel.getType() == 1004) {
            //写入sp
            SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME")
                    .putInt("sp_customnotify_dynamic_state", 0);

            // The entry is built again for the null check and again for the add; when it is null
            // the update is skipped, but sorting and publishing still happen.
            RecentContactManager.createNewMessageModel();
            ArrayList<RecentContact> recentContacts = new ArrayList<>();
            if (RecentContactManager.createNewMessageModel() != null) {
                recentContacts.add(RecentContactManager.createNewMessageModel());
                presenter.updateRecentContacts(recentContacts);
            }

            ArrayList datas = presenter.recentContacts;
            if (datas.size() != 0) {
                Collections.sort(datas, RecentContactManager.contactComparator);
            }
            // Listeners get the manager's own list object, and it is published even when empty.
            ServerApi.getContactObservable().notifyChanged(datas);
        }
    }
}
