/*
 * Result callback for the user-info request started by a recent-contact row tap. When the info
 * arrives, it opens the dynamic-messages screen from the adapter's fragment and passes the user's
 * color.
 */
package chat.recent;

import android.content.Intent;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.dynamic.DynamicMessageNewActivity;

public final class DynamicResultCallback implements SimpleCallback {
    public final RecentContactAdapter host;

    public DynamicResultCallback(RecentContactAdapter recentContactAdapter) {
        this.host = recentContactAdapter;
    }

    @Override
    public final void onResult(int i, Object object, int n) {
        UserInfoBean userInfoBean = (UserInfoBean) object;
        // Any n other than 0 is ignored. The activity is started from the fragment rather than the
        // context, with request code 666, so the result is delivered back to that fragment.
        if (n == 0) {
            RecentContactAdapter recentContactAdapter = this.host;
            Intent intent = new Intent(recentContactAdapter.context, DynamicMessageNewActivity.class);
            intent.putExtra("detail_color", StringUtils.nullToEmpty(userInfoBean.getColor()));
            recentContactAdapter.fragment.startActivityForResult(intent, 666);
        }
    }

}
