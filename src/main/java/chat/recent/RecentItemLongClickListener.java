/*
 * Long-press handler for a recent-contact row. For ordinary contacts it opens the pin/delete
 * dialog and lets RecentDeleteAction handle the choice; dynamic items of type 1 or 2 get no
 * dialog.
 */
package chat.recent;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.chat.dynamic.DynamicModel;

import dialog.DialogUtils;

import java.util.List;
import java.util.Map;

public final class RecentItemLongClickListener implements View.OnLongClickListener {
    public final RecentContactAdapter host;
    public final int position;
    public final Map tags;

    public RecentItemLongClickListener(RecentContactAdapter recentContactAdapter, int i, Map map) {
        this.host = recentContactAdapter;
        this.position = i;
        this.tags = map;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecentContactAdapter adapter = this.host;
        List<RecentContact> recentContacts = adapter.recentContacts;
        int position = this.position;
        RecentContact recentContact = recentContacts.get(position);
        // DynamicModel rows of item type 1 or 2 get no dialog. Every path returns true, so the
        // long press is always consumed.
        if (!(recentContact instanceof DynamicModel) || ((DynamicModel) recentContact).getItemType() != 2) {
            if (!(recentContact instanceof DynamicModel) || ((DynamicModel) recentContact).getItemType() != 1) {
                String string = "\u7f6e\u9876";
                // bit 0 of the tag marks a pinned session
                if ((recentContact.getTag() & 1L) == 1L) {
                    string = "取消置顶";
                }
                DialogUtils.showMessageDialog(adapter.context, string, "删除", recentContact.getContactId(), true, new RecentDeleteAction(adapter, recentContact, tags, position));
            }
            return true;
        }
        return true;
    }
}
