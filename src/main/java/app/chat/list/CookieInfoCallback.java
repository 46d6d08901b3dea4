/*
 * Handles the user-info result when the cookie panel opens. On result code 0 it hides the VIP
 * button for VIP users, reveals the panel, shows the gold and sends both buttons' clicks to the
 * input bar.
 */
package app.chat.list;

import android.view.View;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class CookieInfoCallback implements SimpleCallback {
    public final GroupInputBar owner;

    public CookieInfoCallback(GroupInputBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int requestCode, Object o, int resultCode) {
        UserInfoBean userInfoBean = (UserInfoBean) o;
        if (resultCode == 0) {
            // Only the exact string "1" counts as VIP; any other value shows the button.
            if (userInfoBean.getIs_vip().equals("1")) {
                owner.vipButton.setVisibility(View.GONE);
            } else {
                owner.vipButton.setVisibility(View.VISIBLE);
            }


            owner.cookieLayout.setVisibility(View.VISIBLE);
            owner.goldText.setText("" + userInfoBean.getGold());
            owner.goCookieText.setOnClickListener(owner);
            owner.vipButton.setOnClickListener(owner);

        }
    }
}
