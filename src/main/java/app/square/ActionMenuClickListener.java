/*
 * Routes clicks on the widgets of a square post's row to the holder's presenter. One listener
 * serves several header and footer views. onClick compares the clicked view with each widget in
 * turn and handles only the first match; a view that matches none is ignored. Each branch reads
 * the post through getDataProxy at click time, so a reused row acts on the post it is bound to
 * now. Every branch casts the presenter field to MomentActionPresenter, so a holder built with
 * another presenter type throws on click.
 */
package app.square;

import android.content.Context;
import android.view.View;

import app.dynamic.release.MomentActionPresenter;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.ui.adapter.popup_adapter.DynamicOperatePopupWindowsAdapter;
import popup.PopupHelper;
import square2.SquareItem;
import app.util.compat.Preconditions;

public final class ActionMenuClickListener implements View.OnClickListener {
    /**
     * This is the row whose widgets and current post are read. Storing it lets a single listener
     * instance handle every view of that row.
     */
    public final DynamicViewHolder holder;

    public ActionMenuClickListener(DynamicViewHolder dynamicViewHolder) {
        this.holder = dynamicViewHolder;
    }

    @Override
    public final void onClick(View v) {
        DynamicViewHolder this$0 = this.holder;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        if (Preconditions.areEqual(v, this$0.footerHolder.shareButton)) {
            Object obj = this$0.presenter;
            SquareItem data = this$0.getDataProxy();
            MomentActionPresenter momentActionPresenter = (MomentActionPresenter) obj;
            // The share button calls reportMoment, which asks the share config for the post (type 5).
            momentActionPresenter.reportMoment(data);
            return;
        }
        // The more button builds the popup from six flags of the current post, read at click time.
        // It also passes an OperateActionCallback, which acts on the same holder when an entry is
        // picked.
        if (Preconditions.areEqual(v, this$0.headerHolder.moreMenuButton)) {
            Context context = v.getContext();
            Preconditions.checkNotNullExpressionValue(context, "getContext(...)");
            PopupHelper.showPopup(context,
                    new DynamicOperatePopupWindowsAdapter(this$0.getDataProxy().isHidden(), this$0.getDataProxy().isFollowed(),
                            this$0.getDataProxy().isPraised(), this$0.getDataProxy().isDeleted(),
                            this$0.getDataProxy().isExpanded(), this$0.getDataProxy().isVideo(),
                            new OperateActionCallback(this$0)));
            return;
        }
        // Like and favourite go through presenter methods. The two pin branches below call the
        // presenter's view directly instead.
        if (Preconditions.areEqual(v, this$0.footerHolder.likeIcon)) {
            Object obj2 = this$0.presenter;
            SquareItem data2 = this$0.getDataProxy();
            MomentActionPresenter momentActionPresenter2 = (MomentActionPresenter) obj2;
            momentActionPresenter2.addLike(data2);
            return;
        }
        if (Preconditions.areEqual(v, this$0.footerHolder.collectFlag)) {
            Object obj3 = this$0.presenter;
            SquareItem data3 = this$0.getDataProxy();
            MomentActionPresenter momentActionPresenter3 = (MomentActionPresenter) obj3;
            momentActionPresenter3.addFavorite(data3);
            return;
        }
        // channelFlag and simeFlag differ only in the flag passed to onPostPinned: false here,
        // true for simeFlag.
        if (Preconditions.areEqual(v, this$0.footerHolder.channelFlag)) {
            Object obj4 = this$0.presenter;
            SquareItem data4 = this$0.getDataProxy();
            MomentActionPresenter momentActionPresenter4 = (MomentActionPresenter) obj4;
            momentActionPresenter4.view.onPostPinned(data4, false);
            return;
        }
        if (Preconditions.areEqual(v, this$0.footerHolder.simeFlag)) {
            Object obj5 = this$0.presenter;
            SquareItem data5 = this$0.getDataProxy();
            MomentActionPresenter momentActionPresenter5 = (MomentActionPresenter) obj5;
            momentActionPresenter5.view.onPostPinned(data5, true);
            return;
        }
        // The author is opened only when the post is not the user's own. For an own post the
        // branch returns without acting.
        if (Preconditions.areEqual(v, this$0.headerHolder.avatarView)) {
            CircleSquareBean.UserBean user = this$0.getDataProxy().getUser();
            boolean isSelf = this$0.getDataProxy().isSelf();
            Object obj6 = this$0.presenter;
            MomentActionPresenter momentActionPresenter6 = (MomentActionPresenter) obj6;
            if (isSelf) {
                momentActionPresenter6.getClass();
                return;
            }
            momentActionPresenter6.view.onUserSelected(user);
            return;
        }
        // Same rule as the avatar branch, so tapping the nickname or the avatar leads to the same
        // place.
        if (Preconditions.areEqual(v, this$0.headerHolder.nicknameText)) {
            CircleSquareBean.UserBean user2 = this$0.getDataProxy().getUser();
            boolean isSelf2 = this$0.getDataProxy().isSelf();
            Object obj7 = this$0.presenter;
            MomentActionPresenter momentActionPresenter7 = (MomentActionPresenter) obj7;
            if (isSelf2) {
                momentActionPresenter7.getClass();
                return;
            }
            momentActionPresenter7.view.onUserSelected(user2);
        }
    }
}
