/*
 * Sends the backpack gift at the clicked position to the input bar's current target, in the chat
 * scene, reading the gift id from the gift service's shared backpack list.
 */
package app.chat.list;

import com.obmetra.paradise.chat.gift_module.GiftService;

import app.gift.BackpackAdapter;

public final class GiftSendListener implements BackpackAdapter.OnBackpackItemClickListener {

    public final GroupInputBar owner;

    public GiftSendListener(GroupInputBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(int position) {
        GiftService.getInstance().sendGift(GiftService.getInstance().backpackGifts.get(position).getGiftId(), owner.targetUid, GiftService.GiftScene.CHAT);
    }
}
