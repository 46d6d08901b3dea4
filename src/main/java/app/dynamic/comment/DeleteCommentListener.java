/*
 * Sends the delete request for one comment once the menu choice is made. The comment and moment
 * ids are read from the list at the stored position and posted as form params to the endpoint
 * built for the presenter's fragment type. The reply goes to DeleteCommentCallback with the same
 * position so it can remove that row.
 */
package app.dynamic.comment;

import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import dialog.DialogUtils;
import app.dynamic.release.MomentActionPresenter;

import java.util.HashMap;
import java.util.List;

public final class DeleteCommentListener implements DialogUtils.SelectListener {
    public final CommentHolderCallback holder;
    public final List<NewDynamicCommentModel> comments;
    public final int position;

    public DeleteCommentListener(CommentHolderCallback holder, List<NewDynamicCommentModel> comments, int position) {
        super();
        this.holder = holder;
        this.comments = comments;
        this.position = position;
    }

    /**
     * The one choice of the menu ("删除") deletes the comment.
     */
    @Override
    public final void onItemSelected(int i) {
        CommentNewActivity activity = this.holder.activity;
        String comment_id = this.comments.get(this.position).comment.getComment_id();
        String moment_id = this.comments.get(this.position).comment.getMoment_id();

        int mode = CommentNewActivity.MODE_BOTTOM;

        HashMap map = new HashMap();
        // Appending "" turns a null id into the text "null" rather than a null param.
        map.put("comment_id", comment_id + "");
        map.put("moment_id", moment_id + "");

        int local_key = activity.presenter.fragmentType;
        // Only the action name is fixed here; the presenter's fragmentType picks the endpoint
        // variant.
        String url = MomentActionPresenter.buildUrlForType(local_key, "getDelComment");
        //删除评论
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .build()
                .execute(new DeleteCommentCallback(activity, activity, this.position));
    }

    @Override
    public final void cancel() {

    }
}
