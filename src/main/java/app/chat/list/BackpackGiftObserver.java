/*
 * Reacts to a gift-state update for the input bar. On success it writes the bean's gold value into
 * two text views and starts a user-info request whose callback carries the gift details. It then
 * redraws the backpack adapter. Any other status is ignored.
 */
package app.chat.list;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.chat.bean.BackpackGiftBean;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;
import com.obmetra.paradise.server.ServerApi;

public final class BackpackGiftObserver implements TemplateObserver {

    public final GroupInputBar owner;

    public BackpackGiftObserver(GroupInputBar owner) {

        this.owner = owner;
    }

    @Override
    public final void observerMessage(Object o) {
        // The casts require a GiftsStateWarp payload, and a BackpackGiftBean in its data on
        // success; other types throw ClassCastException.
        GiftsStateWarp giftsStateWarp = (GiftsStateWarp) o;
        if (giftsStateWarp.status == GiftsStateWarp.Status.SUCCESS) {
            TextView textView = owner.goldText;
            BackpackGiftBean giftInfo = (BackpackGiftBean) giftsStateWarp.data;
            textView.setText(String.valueOf(giftInfo.getGold()));
            owner.balanceText.setText( String.valueOf(giftInfo.getGold()));
            // The same gold string is parsed into the int value that is handed to the send
            // callback.
            int giftValue = StringUtils.stringToInt(giftInfo.getGold());
            String giftIcon = String.valueOf(giftInfo.getIconKey());
            String giftName = giftInfo.getName();
            String targetUid = owner.targetUid;
            String orderId = giftInfo.getOrder_id();
            // Only the user-info request is started here. The callback receives the value, the two
            // zeros, this bar, the current target uid, the order id, the icon key and the name.
            ServerApi.getUserInfo(new GroupCookieSendCallback(giftValue, 0, 0, owner, targetUid, orderId, giftIcon, giftName));
            RecyclerView.Adapter adapter = owner.giftAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
