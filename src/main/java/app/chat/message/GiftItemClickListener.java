/*
 * Sends the backpack gift at the clicked position to owner.targetUid through GiftService in the
 * CHAT scene; the position must index GiftService's current backpackGifts list.
 */
package app.chat.message;

import com.obmetra.paradise.chat.gift_module.GiftService;

import app.gift.BackpackAdapter;

public final class GiftItemClickListener implements BackpackAdapter.OnBackpackItemClickListener {

    public final ChatBottomPanel owner;

    public GiftItemClickListener(ChatBottomPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        GiftService.getInstance().sendGift(GiftService.getInstance().backpackGifts.get(position).getGiftId(),owner.targetUid, GiftService.GiftScene.CHAT);
    }
}
