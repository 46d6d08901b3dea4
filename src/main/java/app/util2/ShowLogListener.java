/*
 * Serves three unrelated click actions from one listener class, chosen by the type given at
 * construction. Type 0 opens ShowTextActivity from a DebugActivity. Type 1 sends the release
 * screen's edit text content and its at list to the presenter's publish. Every other type
 * dismisses a popup adapter's dialog and reports which of its views was clicked through the
 * adapter's callback.
 */
package app.util2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.debug.DebugActivity;
import com.obmetra.paradise.debug.ShowTextActivity;
import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;
import com.obmetra.paradise.ui.adapter.popup_adapter.DynamicOperatePopupWindowsAdapter;

import java.util.ArrayList;

import app.util.compat.Preconditions;

public final class ShowLogListener implements View.OnClickListener {
    public final int type;
    /**
     * Target of the action. Its runtime class must match type, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object param;

    public ShowLogListener(Object param, int type) {
        this.type = type;
        this.param = param;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                final DebugActivity activity = (DebugActivity) this.param;
                int i = DebugActivity.DEFAULT_FLAG;
                activity.getClass();
                Intent intentShowLog = new Intent();
                intentShowLog.setClass(activity, ShowTextActivity.class);
                activity.startActivity(intentShowLog);
                return;
            case 1:
                final NewMatchmakerReleaseActivity activity2 = (NewMatchmakerReleaseActivity) this.param;
                int i2 = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
                Preconditions.checkNotNull(activity2, "this$0");
                ArrayList atList = activity2.getEditText().getAtList();
                activity2.getPresenter().publish(atList, String.valueOf(activity2.getEditText().getText()));
                return;
            default:
                // Any type other than 0 or 1 lands here.
                final DynamicOperatePopupWindowsAdapter adapter = (DynamicOperatePopupWindowsAdapter) this.param;
                Preconditions.checkNotNull(adapter, "this$0");
                // The dialog is dismissed before the action is resolved, so it closes even when
                // the click maps to ERROR or no callback is set.
                Dialog dialog = adapter.popupDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Checks the clicked view against the adapter's views in this fixed order and
                // takes the first match. For example, a click on deleteLayout yields DELETE, and a
                // view matching none of them yields ERROR.
                DynamicOperatePopupWindowsAdapter.OperateAction acitonState = Preconditions.areEqual(v, adapter.topLayout) ? DynamicOperatePopupWindowsAdapter.OperateAction.TOP : Preconditions.areEqual(v, adapter.unTopLayout) ? DynamicOperatePopupWindowsAdapter.OperateAction.UN_TOP : Preconditions.areEqual(v, adapter.sickLayout) ? DynamicOperatePopupWindowsAdapter.OperateAction.SICK : Preconditions.areEqual(v, adapter.reportLayout) ? DynamicOperatePopupWindowsAdapter.OperateAction.REPORT : Preconditions.areEqual(v, adapter.deleteLayout) ? DynamicOperatePopupWindowsAdapter.OperateAction.DELETE : Preconditions.areEqual(v, adapter.publicLayout) ? DynamicOperatePopupWindowsAdapter.OperateAction.PUBLIC : Preconditions.areEqual(v, adapter.adView) ? DynamicOperatePopupWindowsAdapter.OperateAction.AD : DynamicOperatePopupWindowsAdapter.OperateAction.ERROR;
                SimpleCallback<DynamicOperatePopupWindowsAdapter.OperateAction> simpleCallback = adapter.callback;
                if (simpleCallback != null) {
                    // The action travels as the second argument; both int arguments are 0 here.
                    simpleCallback.onResult(0, acitonState, 0);
                    return;
                }
                return;
        }
    }
}
