/*
 * Handles taps on SquareAdapter rows for a SquareFragment. Each handler first copies the adapter's
 * items into fragment.squareList and ignores an empty list or an index past its end. It then
 * either opens CommentNewActivity or shows a popup offering delete, remove or report. Delete posts
 * the moment id and leaves the list update to DeleteMomentCallback; report opens ReportActivity
 * with the moment and its author.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.bean.dynamic.comment.CommentJumpModel;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import app.popup.SquarePopup;
import square.SquareAdapter;

import java.util.HashMap;

public final class SquareItemActionListener implements SquareAdapter.ItemActionListener {
    public final SquareFragment fragment;

    public SquareItemActionListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(final int position) {
        fragment.squareList = fragment.adapter.items;
        if (fragment.squareList != null && fragment.squareList.size() > 0) {
            // An index beyond the list end, for example position 5 on a list of 5, returns without
            // action.
            if (position > fragment.squareList.size() - 1) {
                return;
            }
            new CommentJumpModel<>(fragment.squareList.get(position), position, true);
            CommentNewActivity.start(fragment);
        }
    }

    @Override
    public void onLikeClicked(final int position) {
        fragment.squareList = fragment.adapter.items;
        if (fragment.squareList != null && fragment.squareList.size() > 0) {
            if (position > fragment.squareList.size() - 1) {
                return;
            }
            String operaTxt = null;
            String reportTxt = null;
            // The user's own moments offer only the delete label. Other moments get the report
            // label plus the remove label, which is left null when fragmentType is 2.
            if (fragment.squareList.get(position).getUser_id().equals(ServerApi.getUserId())) {
                operaTxt = "删除";
            } else {
                reportTxt = "举报";
                if (fragment.fragmentType != 2) {
                    operaTxt = "移除";
                }
            }
            SquarePopup.showSquarePopup(fragment.getContext(), operaTxt, reportTxt, new SquarePopup.SquarePopupCallback() {
                @Override
                public void onReportClick() {
                    // Reads the row at click time, not when the popup opened.
                    final String targetUserId = fragment.squareList.get(position).getUser_id();
                    final String momentId = fragment.squareList.get(position).getMoment_id();
                    ReportModel model = new ReportModel();
                    model.setType(1);
                    model.setTarget_uid(targetUserId);
                    model.setMomentId(momentId);
                    ReportActivity.start(fragment.getActivity(), model);
                }

                @Override
                public void onDeleteClick() {
                    final String momentId = fragment.squareList.get(position).getMoment_id();
                    HashMap<String, String> params = new HashMap<>();
                    // String concatenation turns a null id into the text "null".
                    params.put("moment_id", "" + momentId);
                    // DeleteMomentCallback snapshots the row at this position when it is built,
                    // before the request returns.
                    OkHttpUtils.post().url(ApiUrls.getDeleteMomentUrl()).params(params).build()
                            .execute(new DeleteMomentCallback(fragment, position));
                }
            });
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAvatarClicked(int position) {
        // Behaves exactly like onItemClicked.
        fragment.squareList = fragment.adapter.items;
        if (fragment.squareList != null && fragment.squareList.size() > 0) {
            if (position > fragment.squareList.size() - 1) {
                return;
            }
            new CommentJumpModel<>(fragment.squareList.get(position), position, true);
            CommentNewActivity.start(fragment);
        }
    }
}
