/*
 * Reacts to actions on rows of the recommend list. Row and avatar taps both wrap the tapped bean
 * in a CommentJumpModel and open the comment screen. The like action opens a popup that offers
 * delete for the current user's own moment or report for anyone else's. Delete posts the moment id
 * and hands the reply to DeleteMomentCallback; report posts the author's id with type "2" and
 * hands the reply to ReportResultCallback.
 */
package square3;

import android.os.Parcelable;

import square.SquareAdapter;

import com.obmetra.paradise.bean.dynamic.comment.CommentJumpModel;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import app.config.ApiUrls;
import com.obmetra.paradise.server.ServerApi;
import app.popup.SquarePopup;

public final class MomentItemActionListener implements SquareAdapter.ItemActionListener {
    public final SquareRecommendFragment fragment;

    public MomentItemActionListener(SquareRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(final int position) {
        // The cast requires the list element to be Parcelable, or a ClassCastException is thrown.
        new CommentJumpModel<>((Parcelable) this.fragment.squareList.get(position), position, true);
        CommentNewActivity.start(this.fragment);
    }

    @Override
    public final void onAvatarClicked(final int position) {
        new CommentJumpModel<>((Parcelable) this.fragment.squareList.get(position), position, true);
        CommentNewActivity.start(this.fragment);
    }

    @Override
    public final void onLikeClicked(final int position) {
        String deleteText;
        String reportText;
        // Own moments can be deleted, others can only be reported
        if (((SquareListBean) this.fragment.squareList.get(position)).getUser_id().equals(ServerApi.getUserId())) {
            deleteText = "\u5220\u9664";
            reportText = null;
        } else {
            deleteText = null;
            reportText = "\u4e3e\u62a5";
        }
        // Exactly one of the two texts is non-null here, so the popup receives either a delete
        // text or a report text, never both.
        SquarePopup.showSquarePopup(this.fragment.getContext(), deleteText, reportText, new SquarePopup.SquarePopupCallback() {
            @Override
            public final void onDeleteClick() {
                SquareRecommendFragment fragment = MomentItemActionListener.this.fragment;
                // The position is fixed when the menu opens. If rows move before the tap, a
                // different row may be read.
                int index = position;
                String moment_id = ((SquareListBean) fragment.squareList.get(index)).getMoment_id();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("moment_id", "" + moment_id);
                // DeleteMomentCallback reads the same index again in its constructor, so the row
                // it removes later is the one whose id is posted here.
                OkHttpUtils.post().url(ApiUrls.getDeleteMomentUrl()).params(hashMap).build().execute(new DeleteMomentCallback(fragment, index));
            }

            @Override
            public final void onReportClick() {
                SquareRecommendFragment fragment = MomentItemActionListener.this.fragment;
                int index = position;
                String user_id = ((SquareListBean) fragment.squareList.get(index)).getUser_id();
                HashMap<String, String> hashMap = new HashMap<>();
                // The report names the moment's author, not the moment itself.
                hashMap.put("target_uid", user_id);
                hashMap.put("type", "2");
                OkHttpUtils.post().url(ApiUrls.getReportUrl()).params(hashMap).build().execute(new ReportResultCallback());
            }
        });
    }

    @Override
    public final void onRefresh() {
    }
}
