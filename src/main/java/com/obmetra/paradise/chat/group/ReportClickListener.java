/*
 * Opens the report screen for the current group when clicked. It fills a ReportModel with type 6
 * plus the group id and the group's uid, both read from the presenter's model.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.ui.activity.ReportActivity;
import chat.group.request.GroupInfoPresenter;

public final class ReportClickListener implements View.OnClickListener {

    public final GroupInfoActivity activity;
    public final GroupInfoPresenter presenter;

    public ReportClickListener(GroupInfoActivity activity, GroupInfoPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        ReportModel reportModel = new ReportModel();
        // The type is fixed at 6, and the group id is stored in the momentId field rather than a
        // group-specific field.
        reportModel.setType(6);
        GroupInfoPresenter presenter = this.presenter;
        // Both the id and the uid pass through StringUtils.nullToEmpty before they are stored in
        // the model.
        reportModel.setMomentId(StringUtils.nullToEmpty(presenter.model.groupModel.getGroupInfo().getGroupId()));
        reportModel.setTarget_uid(StringUtils.nullToEmpty(presenter.model.groupModel.getGroupInfo().getUid()));

        ReportActivity.start(activity, reportModel);
    }
}
