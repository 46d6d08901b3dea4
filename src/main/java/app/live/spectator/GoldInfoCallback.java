/*
 * Shows the user's gold count and toggles the VIP hint in the recharge dialog after a user info
 * request returns with code 0; other codes change nothing.
 */
package app.live.spectator;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class GoldInfoCallback implements SimpleCallback {
    public final RechargeDialog dialog;

    public GoldInfoCallback(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int requestCode, final Object result, int resultCode) {
        final UserInfoBean bean = (UserInfoBean) result;
        switch (resultCode) {
            case 0:
                // 用户的乐币数量
                final String goldCount = StringUtils.nullToEmpty(bean.getGold());
                dialog.goldText.setText(goldCount);
                // 是否是vip用户
                final String isVip = StringUtils.nullToEmpty(bean.getIs_vip());
                // Only the exact string "1" hides the hint; null becomes an empty string, so a
                // missing flag, "0" or any other value shows it.
                if("1".equals(isVip)){
                    dialog.vipHint.setVisibility(View.GONE);
                }else{
                    dialog.vipHint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
