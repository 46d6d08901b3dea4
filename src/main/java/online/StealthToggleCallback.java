/*
 * Handles the server reply to a stealth toggle. On code 200 with a true result, it updates
 * avatarView's icon, gives feedback, then flips page.hideOnline. A shared-preference flag records
 * whether the first successful toggle has happened; on that first toggle, switching stealth on
 * shows an explanatory dialog instead of a direct toast.
 */
package online;

import android.widget.ImageView;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.task.TaskResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;
import dialog.DialogUtils;
import okhttp3.Call;

class StealthToggleCallback extends Callback<BaseNBean<TaskResultBean>> {
    public final OnlineFragment page;
    public final ImageView avatarView;

    public StealthToggleCallback(OnlineFragment page, ImageView avatarView) {
        this.page = page;
        this.avatarView = avatarView;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null)
            ToastUtil.showError(page.getContext());
    }

    @Override
    public void onResponse(BaseNBean<TaskResultBean> response) {
        BaseNBean<TaskResultBean> body = (BaseNBean<TaskResultBean>) response;
        String host = ApiUrls.apiHost;
        if (body.getC() == 200 && body.getP() != null) {
            if (body.getP().isResult()) {
                // The preference stays false until the first successful toggle. So the one-button
                // dialog can only appear on that toggle, and only if it turns stealth on.
                if (!SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").getBoolean("sp_customnotify_sime_online_stealth", false)) {

                    // hideOnline still holds the old state here, so false means stealth is being
                    // switched on.
                    if (!page.hideOnline) {
                        DialogUtils.showOneButtonDialog(page.getHostContext()
                                , "隐身后将不会出现在活跃用户中"
                                , "知道了", new StealthConfirmListener(this));
                        avatarView.setImageResource(R.drawable.already_invisible);

                    } else {
                        avatarView.setImageResource(R.drawable.invisible);
                        ToastUtil.show(page.getContext(), "隐身模式已关闭");
                    }

                    // This is set after the first successful toggle in either direction, so later
                    // toggles take the toast-only branch.
                    SpUtils.newInstance(MyApp.appInstance, "CUSTOMNOTIFY_FILENAME").putBoolean("sp_customnotify_sime_online_stealth", true);
                } else {
                    if (page.hideOnline) {
                        avatarView.setImageResource(R.drawable.invisible);
                        ToastUtil.show(page.getContext(), "隐身模式已关闭");
                    } else {
                        avatarView.setImageResource(R.drawable.already_invisible);
                        ToastUtil.show(page.getContext(), "隐身模式已开启");
                    }
                }
                // Flipped last because every branch above reads the old value. A false result or a
                // non-200 code leaves it unchanged.
                page.hideOnline = !page.hideOnline;
            }
        }
    }
}
