/*
 * Shows the call price popup for the clicked item's user with its call type parsed to an int. The
 * item is cast to CardItem, so any other item type throws ClassCastException.
 */
package meetlist;

import android.view.View;

import com.jalnonix.utils.StringUtils;

import app.call.CallLauncher;
import model.AvatarListItem;
import model.CardItem;

public final class ProfileClickListener implements View.OnClickListener {
    public final AvatarListItem item;

    public ProfileClickListener(AvatarListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CallLauncher.showCallPricePopup(view.getContext(), item.getUserId(), StringUtils.stringToInt(((CardItem) item).getCallType()));
    }
}
