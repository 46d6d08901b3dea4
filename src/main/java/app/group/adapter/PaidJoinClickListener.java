/*
 * Enter-button listener for paid groups. On tap it builds a callback and calls it at once with
 * true. The callback then shows a dialog quoting the group's fee. Only the dialog's confirm button
 * starts the join request, through JoinGroupClickListener, which reads this listener's group
 * field. This code sets no listener on the cancel button.
 */
package app.group.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.contract.imp.IntimateAlertDialog;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import com.obmetra.paradise.server.ServerApi;
import app.intimate.module.IntimateModule;

public final class PaidJoinClickListener implements View.OnClickListener {

    public final HotTopGroupViewHolder adapter;
    public final HotTopListGroupModel.GroupListDTO  group;


    public PaidJoinClickListener(HotTopGroupViewHolder adapter, HotTopListGroupModel.GroupListDTO group) {
        this.adapter   = adapter;
        this.group  = group;
    }

    @Override
    public final void onClick(View v) {

        this.adapter.getClass();
        SimpleCallback   simpleCallback = new SimpleCallback() {
            @Override
            public final void onResult(int code, @Nullable Object result, int extra) {
                // The result is unboxed, so it must be a non-null Boolean. A false value skips the
                // dialog.
                boolean isConfirm = (Boolean)result;
                if (isConfirm) {

                    IntimateModule module = (IntimateModule) ServerApi.getService(v.getContext(), IntimateModule.class);
                    // The fee string is placed as-is between the fixed texts; for example, a fee
                    // of "30" puts 30 before the currency word.
                    IntimateAlertDialog dialog = module.createDialog("支付" + group.getFee() + "乐币\n进入群组");

                    dialog.allowButton.setText("确定");

                    dialog.cleanButton.setText("再想想");

                    dialog.setAllowClickListener(new JoinGroupClickListener(PaidJoinClickListener.this));

                    dialog.show();

                }


            }







        };
        int extra = 0;

        // The callback is invoked directly with true, so each tap goes to the dialog branch.
        simpleCallback.onResult(0, true, extra);


    }
}
