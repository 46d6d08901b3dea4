/*
 * Offers the actions for one comment row once the current user's info arrives. It compares that
 * user's id with the author of the comment at the row, then opens a two-button dialog. The second
 * button is 删除 (delete) for one's own comment and 举报 (report) for anyone else's. Either way,
 * DetailCommentActionListener receives the row position and the chosen label.
 */
package com.obmetra.paradise.ui.activity.topic;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

import app.topic.callbacks.DetailCommentActionListener;
import dialog.DialogUtils;

public final class CommentMenu implements SimpleCallback {
    public final TopicOrHaveDetailsActivity activity;

    /**
     * Position in the list view, where the header view added by the activity is row 0, so comment
     * k sits at position k + 1.
     */
    public final int position;

    public CommentMenu(TopicOrHaveDetailsActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public final void onResult(int i, Object obj, int i2) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        // Only result code 0 is handled; any other code closes without a dialog.
        if (i2 == 0) {
            String user_id = userInfoBean.getUser_id();
            TopicOrHaveDetailsActivity detailsActivity = activity;
            if (detailsActivity.commentList != null && detailsActivity.commentList.size() > 0) {
                // Subtracting one skips the header row: position 3 maps to commentList index 2,
                // and position 0 (the header) gives -1 and shows nothing.
                int i3 = position - 1;
                if (i3 >= 0) {
                    // Ownership decides the second button: a matching user id offers delete, any
                    // other offers report.
                    if (user_id.equals(detailsActivity.commentList.get(i3).getUser_id())) {
                        DialogUtils.showSureCancel(detailsActivity, "复制", StringUtils.nullToEmpty("删除"), new DetailCommentActionListener(position, detailsActivity, "删除"));
                        return;
                    }
                    DialogUtils.showSureCancel(detailsActivity, "复制", StringUtils.nullToEmpty("举报"), new DetailCommentActionListener(position, detailsActivity, "举报"));
                }
            }
        }
    }
}
