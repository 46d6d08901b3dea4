/*
 * Confirms the mention picker. On click it reads the selected users from the activity's presenter.
 * If none are chosen, it shows a toast and the screen stays open. Otherwise it returns the users
 * to the caller as a parcelable list extra with result code 10000, then finishes.
 */
package app.dynamic.listener;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.SelectMentionActivity;

import org.jetbrains.annotations.NotNull;

import app.dynamic.release.UserSelector;
import app.util.compat.Preconditions;

public final class MentionConfirmClickListener implements View.OnClickListener {

    @NotNull
    public final SelectMentionActivity activity;

    public MentionConfirmClickListener(@NotNull SelectMentionActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        SelectMentionActivity var3 = this.activity;
        int a = SelectMentionActivity.defaultIntValue;
        Preconditions.checkNotNullParameter(var3, "this$0");
        UserSelector var4 = var3.presenter;
        // The presenter field can still be unset. Reading it in that state throws instead of going
        // on with null, and the same check repeats below because the field is read again.
        if (var4 == null) {
            Preconditions.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        } else if (var4.getSelectedUsers().size() == 0) {
            // An empty selection shows a toast only; no result is set and the activity is not
            // finished.
            com.google.android.gms.common.internal.ToastHelper.show("At用户不能为空");
        } else {
            Intent data = new Intent();
            UserSelector var6 = var3.presenter;
            if (var6 == null) {
                Preconditions.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }

            data.putParcelableArrayListExtra("dsdsadaRESULT_DATA_KEY", var6.getSelectedUsers());

            // The result must be set before finish, so the caller receives the list under the same
            // extra key.
            var3.setResult(10000, data);
            var3.finish();
        }
    }
}
