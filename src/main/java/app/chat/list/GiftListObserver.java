/*
 * Replaces the backpack adapter's gift list with the list from a successful gift-state update and
 * redraws it. Other statuses, and an adapter that is still null, are ignored.
 */
package app.chat.list;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;

import java.util.List;

import app.gift.BackpackAdapter;

public final class GiftListObserver implements TemplateObserver {
    public final GroupInputBar owner;

    public GiftListObserver(GroupInputBar owner) {
        this.owner = owner;
    }

    @Override
    public final void observerMessage(Object o) {
        GiftsStateWarp giftsStateWarp = (GiftsStateWarp) o;
        if (giftsStateWarp.status == GiftsStateWarp.Status.SUCCESS) {
            BackpackAdapter giftListAdapter = owner.giftAdapter;
            if (giftListAdapter != null) {
                List data = (List) giftsStateWarp.data;
                // The list is assigned by reference and used unchecked as the adapter's items.
                giftListAdapter.gifts = data;
                giftListAdapter.notifyDataSetChanged();
            }
        }
    }
}
