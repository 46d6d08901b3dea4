/*
 * On click, opens the call price popup for the card's user, passing its call type parsed to an
 * int. The item must be a CardItem, or the cast throws ClassCastException.
 */
package meetlist;

import android.view.View;

import com.jalnonix.utils.StringUtils;

import app.call.CallLauncher;
import model.AvatarListItem;
import model.CardItem;

public final class OwnerClickListener implements View.OnClickListener {
    public final AvatarListItem item;

    public OwnerClickListener(AvatarListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CallLauncher.showCallPricePopup(view.getContext(), item.getUserId(), StringUtils.stringToInt(((CardItem) item).getCallType()));
    }
}
