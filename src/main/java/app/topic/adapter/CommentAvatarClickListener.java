/*
 * Opens the author's home screen when a comment avatar is tapped, passing the comment's user id in
 * a UserInfo together with an empty string and false, and starting from the adapter's context as
 * it is at tap time.
 */
package app.topic.adapter;

import android.view.View;

import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class CommentAvatarClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final TopicCommentBean.Comment_list comment;

    public CommentAvatarClickListener(CommentAdapter adapter, TopicCommentBean.Comment_list comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        UserHomeActivity.IntentLauncher.start(adapter.context, new UserInfo(comment.getUser_id(),"",false));
    }
}
