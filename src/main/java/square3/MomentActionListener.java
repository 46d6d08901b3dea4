package square3;

import square.SquareAdapter;

import app.popup.SquarePopup;

import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles item actions from the SquareAdapter for PrivateMomentsFragment. Only the like action does
 * anything; refresh, item click and avatar click are left empty.
 */
public final class MomentActionListener implements SquareAdapter.ItemActionListener {
    public final PrivateMomentsFragment fragment;

    public MomentActionListener(PrivateMomentsFragment fragment) {
        this.fragment = fragment;
    }

    // ItemActionListener
    @Override
    public final void onRefresh() { }

    // ItemActionListener
    @Override
    public final void onItemClicked(final int position) { }

    // ItemActionListener
    @Override
    public final void onAvatarClicked(final int position) { }

    // ItemActionListener
    @Override
    public final void onLikeClicked(final int position) {
        ArrayList moments = this.fragment.moments;
        String itemData;
        String secondItem;
        // The popup's options depend on who owns the moment. The owner gets a delete entry plus
        // "开放此动态", and anyone else gets a single "举报" entry. The owner check compares against
        // ServerApi.getUserId(), so a moment with a null user id throws here.
        if(((SquareListBean)moments.get(position)).getUser_id().equals(ServerApi.getUserId())) {
            itemData = "删除";
            secondItem = "开放此动态";
        } else {
            itemData = null;
            secondItem = "举报";
        }

        SquarePopup.showSquarePopup(this.fragment.getContext(), itemData, secondItem, new SquarePopup.SquarePopupCallback() {
            @Override
            public void onDeleteClick() {
                // position is captured when the popup opens. If moments changes before a button is
                // tapped, this index can refer to a different moment or fall out of range.
                PrivateMomentsFragment owner = fragment;
                String momentId = ((SquareListBean) owner.moments.get(position)).getMoment_id();
                HashMap params = new HashMap();
                params.put("moment_id", "" + momentId);
                OkHttpUtils.post().url( ApiUrls.deleteMoment()).params(params).build().execute(new PrivateMomentDeleteCallback(owner, owner.getContext(), position));
            }
            @Override
            public void onReportClick() {
                PrivateMomentsFragment owner = fragment;
                String momentId = ((SquareListBean) owner.moments.get(position)).getMoment_id();
                if ("举报".equals(secondItem)) {
                    // Someone else's moment: 举报 opens the report screen for it, as the square
                    // list's menu does.
                    ReportModel model = new ReportModel();
                    model.setType(1);
                    model.setTarget_uid(((SquareListBean) owner.moments.get(position)).getUser_id());
                    model.setMomentId(momentId);
                    ReportActivity.start(owner.getActivity(), model);
                    return;
                }
                HashMap params = new HashMap();
                params.put("moment_id", "" + momentId);
                // The owner's second entry (开放此动态) posts to "Sm/circle/release", which makes
                // the moment public. On success ReleaseMomentCallback removes the row from the list.
                InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/circle/release", OkHttpUtils.post(), params).execute(new ReleaseMomentCallback(owner, owner.getContext(), position));
            }
        });
    }
}
