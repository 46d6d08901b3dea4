/*
 * Puts the gold value of a loaded user-info result into the helper's count view, and leaves the
 * view as it is for any other result.
 */
package chathint;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

import panel.ChatPageHelper;

/**
 * Shows the user's gold (what hi cookies are bought with) in the hi-cookie panel once the user
 * info arrives; code 0 is a loaded user.
 */
public final class CookieCountCallback implements SimpleCallback {
    public final ChatPageHelper pageHelper;
    public final int mode;

    public CookieCountCallback(ChatPageHelper pageHelper, int mode) {
        this.pageHelper = pageHelper;
        this.mode = mode;
    }

    @Override
    public void onResult(int what, Object result, int code) {
        // All three checks must pass; the result is then cast to UserInfoBean, so a result of any
        // other type throws.
        if (code == 0 && result != null && pageHelper.countView != null) {
            pageHelper.countView.setText(StringUtils.nullToEmpty(((UserInfoBean) result).getGold()));
        }
    }
}
