/*
 * Carries out the entry a user picks in a post's more-menu popup. The popup passes the chosen
 * OperateAction as obj. onResult turns it into a case number, then calls the matching presenter
 * method, or the presenter's view, with the holder's current post. The first and third arguments
 * are not read.
 */
package app.square;

import app.dynamic.release.MomentActionPresenter;
import app.dynamic.view.DynamicPostView;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.ui.adapter.popup_adapter.DynamicOperatePopupWindowsAdapter;
import square2.SquareItem;
import app.util.compat.Preconditions;

public final class OperateActionCallback implements SimpleCallback {
    public final DynamicViewHolder holder;

    public OperateActionCallback(DynamicViewHolder dynamicViewHolder) {
        this.holder = dynamicViewHolder;
    }

    @Override
    public final void onResult(int i, Object obj, int i2) {
        DynamicPostView dynamicPostView;
        DynamicOperatePopupWindowsAdapter.OperateAction operateAction = (DynamicOperatePopupWindowsAdapter.OperateAction) obj;
        DynamicViewHolder this$0 = this.holder;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        Object obj2 = this$0.presenter;
        // Null or ERROR maps to -1. Otherwise the case is the ordinal plus one, so the first
        // constant is case 1 and the seventh is case 7; any later constant falls to default.
        switch (operateAction == null || operateAction == DynamicOperatePopupWindowsAdapter.OperateAction.ERROR ? -1 : operateAction.ordinal() + 1) {
            // Cases 1 and 2 both call setTop, with true and false respectively.
            case 1:
                SquareItem data = this$0.getDataProxy();
                MomentActionPresenter momentActionPresenter = (MomentActionPresenter) obj2;
                momentActionPresenter.setTop(data, true);
                return;
            case 2:
                SquareItem data2 = this$0.getDataProxy();
                MomentActionPresenter momentActionPresenter2 = (MomentActionPresenter) obj2;
                momentActionPresenter2.setTop(data2, false);
                return;
            // Case 3 ends without acting.
            case 3:
                return;
            case 4:
                SquareItem data4 = this$0.getDataProxy();
                MomentActionPresenter momentActionPresenter4 = (MomentActionPresenter) obj2;
                // Case 4 (report) hands the post to the view, which opens its report screen.
                momentActionPresenter4.view.onPostUpdated(data4);
                return;
            case 5:
                SquareItem data5 = this$0.getDataProxy();
                MomentActionPresenter momentActionPresenter5 = (MomentActionPresenter) obj2;
                momentActionPresenter5.deleteMoment(data5);
                return;
            case 6:
                SquareItem data6 = this$0.getDataProxy();
                MomentActionPresenter momentActionPresenter6 = (MomentActionPresenter) obj2;
                momentActionPresenter6.releaseMoment(data6);
                return;
            case 7:
                SquareItem data7 = this$0.getDataProxy();
                MomentActionPresenter momentActionPresenter7 = (MomentActionPresenter) obj2;
                dynamicPostView = momentActionPresenter7.view;
                // Case 7 is the only branch that checks the view for null before using it.
                if (dynamicPostView != null) {
                    dynamicPostView.onPostAction(data7);
                }
                return;
            // Null, ERROR or an unlisted action asks the view to start a refresh.
            default:
                ((MomentActionPresenter) obj2).view.onRefreshStarted();
                return;
        }
    }
}
