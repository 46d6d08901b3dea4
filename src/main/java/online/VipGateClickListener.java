/*
 * Gates the auth filter behind a confirm. If authFilter is on, a click toggles it straight away.
 * Otherwise a type 4 confirm with a VIP message is shown, and the filter toggles only when the
 * callback gives result 1.
 */
package online;

import android.content.Context;
import android.view.View;

import com.obmetra.paradise.server.PUtilsImp;

public final class VipGateClickListener implements View.OnClickListener {
    public final OnlineFragment page;

    public VipGateClickListener(OnlineFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page.authFilter) {
            OnlineFragment.toggleAuthFilter(page);
        } else {
            Context context = page.getHostContext();
            PUtilsImp.ResultCallback callback = new PUtilsImp.ResultCallback() {
                @Override
                public void onResult(int result) {
                    if (result == 1) {
                        OnlineFragment.toggleAuthFilter(page);
                    }
                }
            };
            // Any other result leaves authFilter unchanged.
            PUtilsImp.showConfirm(4, context, "成为乐园VIP后可解锁高级筛选功能。", "取消", callback);
        }
    }
}
