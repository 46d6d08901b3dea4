/*
 * Finishes opening the gift panel once user info loads: the VIP link is hidden when is_vip is "1",
 * the panel is shown and the gold balance filled in.
 */
package app.chat.message;

import android.view.View;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class CookiePanelCallback implements SimpleCallback {

    public final ChatBottomPanel owner;

    public CookiePanelCallback(ChatBottomPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object object, int t) {
        UserInfoBean bean = (UserInfoBean) object;
        // Any t other than 0 leaves the panel untouched; the two link listeners are set only here
        // and send taps to the owner's onClick.
        if (t == 0) {
            //是普通用户,就显示成为VIP
            if (bean.getIs_vip().equals("1"))
                owner.goVipText.setVisibility(View.GONE);

            else
                owner.goVipText.setVisibility(View.VISIBLE);
            //显示默认的礼物面板，礼物和背包的面板
            owner.cookieLayout.setVisibility(View.VISIBLE);
            owner.goldCountText.setText(bean.getGold() + "");
            owner.goCookieText.setOnClickListener(owner);
            owner.goVipText.setOnClickListener(owner);
        }

    }
}
