/*
 * Carries out the choices of the long-press dialog for one recent contact: delete the session, set
 * its read status on the server, or pin or unpin it. Deletion either calls the adapter's
 * deleteChat directly or first shows a warning whose confirm button clears the per-user flag that
 * enables it. Pinning flips bit 0 of the contact's tag, saves the contact, re-sorts the shared
 * recent-contact list and notifies its observer.
 */
package chat.recent;

import com.jalnonix.utils.SpUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.contract.imp.IntimateAlertDialog;
import com.obmetra.paradise.contract.imp.RecentContactManager;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;

import dialog.DialogUtils;
import app.intimate.module.IntimateModule;
import com.obmetra.paradise.utils.EmptyClickListener;
import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class RecentDeleteAction implements DialogUtils.InputListener {
    public final RecentContactAdapter host;
    public final RecentContact contact;
    /**
     * Optional extra data for the row. A null map is allowed, and only its "dynamict_details" key
     * is read.
     */
    public final Map tags;
    public final int position;

    public RecentDeleteAction(RecentContactAdapter recentContactAdapter, RecentContact recentContact, Map map, int i) {
        this.host = recentContactAdapter;
        this.contact = recentContact;
        this.tags = map;
        this.position = i;
    }

    @Override
    public final void onSure() {
        RecentContact recentContact = this.contact;
        RecentContactAdapter recentContactAdapter = this.host;
        Map map = this.tags;
        // Rows whose tags carry a non-null "dynamict_details" entry skip the warning. Before
        // deleting, two integers are stored in the CUSTOMNOTIFY_FILENAME preferences.
        if (map != null && map.get("dynamict_details") != null) {
            if (map.get("dynamict_details") != null) {
                SpUtils.newInstance(MyApp.instance, "CUSTOMNOTIFY_FILENAME").putInt("sp_customnotify_dynamic_name", 0);
                SpUtils.newInstance(MyApp.instance, "CUSTOMNOTIFY_FILENAME").putInt("sp_customnotify_dynamic_state", 1);
            }
            RecentContactAdapter.deleteChat(recentContactAdapter, recentContact);
        } else if (SpUtils.newInstance(MyApp.instance, ServerApi.getUserSpName())
                .getBoolean("DELETE_SESSION_WARN", true)) {
            // The warning flag defaults to true, so a user who has never confirmed sees this
            // dialog. Cancelling leaves the flag set, so the dialog appears again on the next
            // delete.
            IntimateAlertDialog dialog = ((IntimateModule) ServerApi.getModule(recentContactAdapter.context, IntimateModule.class))
                    .createDialog("\u5982\u679c\u5bf9\u65b9\u5f00\u542f\u4e86\u804a\u5929\u9650\u5236\uff0c\u5219\u9700\u8981\u91cd\u65b0\u7533\u8bf7\u624d\u80fd\u53d1\u8d77\u804a\u5929");
            dialog.cleanButton.setText("\u53d6\u6d88");
            dialog.allowButton.setText("\u77e5\u9053\u4e86");
            dialog.setCleanClickListener(new EmptyClickListener());
            dialog.setAllowClickListener(new DeleteConfirmClickListener(this, recentContact, position));
            dialog.show();
        } else {
            RecentContactAdapter.deleteChat(recentContactAdapter, recentContact);
        }
    }

    @Override
    public final void onInput(String string) {
        // Posts the opposite of the given status. An input of "0" sends "1", and any other input,
        // such as "1", sends "0".
        OkHttpUtils.post().url(ApiUrls.apiHost + "Sm/chat/setUserReadStatus").addParams("target_uid", this.contact.getContactId()).addParams("status", string.equals("0") ? "1" : "0").build().execute(new ReadStatusCallback());
    }

    /**
     * The dialog's first text (置顶 / 取消置顶) pins or unpins the session.
     */
    @Override
    public final void onCancel() {
        onStickTop();
    }

    @Override
    public final void onStickTop() {
        RecentContactManager manager = ServerApi.getRecentContactManager();
        RecentContact recentContact = this.contact;
        // bit 0 of the tag marks a pinned session
        if ((recentContact.getTag() & 1L) == 1L) {
            // Example: a tag of 5 (binary 101) becomes 4 when unpinned, and a tag of 4 becomes 5
            // when pinned. All other bits are kept.
            recentContact.setTag(recentContact.getTag() & ~1L);
        } else {
            recentContact.setTag(recentContact.getTag() | 1L);
        }
        NIMClient.getService(MsgService.class).updateRecent(recentContact);
        ArrayList contacts = manager.contacts;
        // The manager's shared list is sorted in place with RecentContactManager.COMPARATOR,
        // skipped when empty. The same list object is then passed to the recent-contact observer.
        if (contacts.size() != 0) {
            Collections.sort(contacts, RecentContactManager.COMPARATOR);
        }
        ServerApi.getRecentObserver().notifyChanged(contacts);
    }

}
