/*
 * Orders recent contacts for the conversation list. A DynamicModel whose contact id is
 * RECOMMEND_CONTACTID comes first, then pinned contacts, then the newest.
 */
package com.obmetra.paradise.contract.imp;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.chat.dynamic.DynamicModel;

import java.util.Comparator;

public final class RecentContactComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        RecentContact o1 = (RecentContact) lhs;
        RecentContact o2 = (RecentContact) rhs;
        //推荐会话置顶
        if (o1 instanceof DynamicModel && o2 instanceof DynamicModel) {
            if (o1.getContactId().equals("RECOMMEND_CONTACTID")) {
                return -1;
            }
            return 1;
        }
        if (o1 instanceof DynamicModel && o1.getContactId().equals("RECOMMEND_CONTACTID")) {
            return -1;
        }
        if (o2 instanceof DynamicModel && o2.getContactId().equals("RECOMMEND_CONTACTID")) {
            return 1;
        } else {
            // Bit 1 of the tag marks pinning: tags 3 and 2 give 1 - 0 = 1, so the left contact
            // comes first.
            long tag = (o1.getTag() & 1) - (o2.getTag() & 1); // 只比较是否有置顶
            if (tag != 0) {
                return tag > 0 ? -1 : 1;
            }
            // Times 200 and 100 give 100 > 0 and so -1, putting the newer contact first.
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    }
}
