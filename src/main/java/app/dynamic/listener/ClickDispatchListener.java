/*
 * Serves two unrelated targets from one click listener, with the branch chosen by the type code
 * fixed at construction. Type 0 treats the target as the matchmaker release activity and asks its
 * presenter to check conditions and then submit. Every other type treats the target as a
 * DialogHolder: it closes the dialog, then forwards the click to the holder's listener.
 */
package app.dynamic.listener;

import android.app.Dialog;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

import org.jetbrains.annotations.NotNull;

import dialog.DialogHolder;
import app.util.compat.Preconditions;

public final class ClickDispatchListener implements android.view.View.OnClickListener {

    public final int type;

    @NotNull
    public final Object target;

    public ClickDispatchListener(@NotNull Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    public void onClick(View it) {
        // The target is cast to the class its type expects, so the type and target given to the
        // constructor must agree.
        switch (type) {
            case 0: {
                NewMatchmakerReleaseActivity activity = (NewMatchmakerReleaseActivity) target;
                int var2 = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
                Preconditions.checkNotNullParameter(activity, "this$0");
                activity.getPresenter().requestConditionThenSubmit();
                break;
            }
            default: {
                DialogHolder holder = (DialogHolder) target;
                Preconditions.checkNotNullParameter(holder, "this$0");
                Dialog var3 = holder.dialog;
                // The dialog is dismissed before the forwarded click runs. Both the dialog and the
                // listener are optional and are skipped when null.
                if (var3 != null) {
                    var3.dismiss();
                }

                android.view.View.OnClickListener var5 = holder.clickListener;
                if (var5 != null) {
                    var5.onClick(it);
                }
                break;
            }
        }
    }
}
