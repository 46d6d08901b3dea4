/*
 * Handles the server's reply to a comment deletion started by DeleteCommentListener. On a true
 * result it removes the row at the stored position from the adapter's list. It marks the screen
 * for refresh when that row was the last and rows remain, and adds a type-400 model when the
 * screen's model list is down to two. Finally it calls toggleFollow on the first model's square
 * item and has the presenter redraw that item. A false result changes nothing.
 */
package app.dynamic.comment;

import app.dynamic.release.MomentActionPresenter;

import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import square2.SquareItem;

class DeleteCommentCallback extends Callback<BaseModel<ResultBean>> {
    public final CommentNewActivity activity;
    public final int position;

    public DeleteCommentCallback(CommentNewActivity activity, CommentNewActivity context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(BaseModel<ResultBean> response) {
        BaseModel<?> baseModel = (BaseModel<?>) response;
        ResultBean bean = (ResultBean) baseModel.getP();
        if (bean.isResult()) {
            // The size check skips removal for a position past the end, e.g. position 5 in a list
            // of 5.
            if (this.activity.adapter.getItemCount() > position) {
                this.activity.adapter.comments.remove(position);
                this.activity.adapter.notifyDataSetChanged();
            }

            // After removal the size equals position only if the removed row was the last:
            // removing index 4 from 5 rows leaves 4.
            if (position == this.activity.adapter.comments.size()) {
                List<NewDynamicCommentModel> comments = this.activity.adapter.comments;
                if (comments != null && comments.size() > 0) {
                    //刷新动态
                    this.activity.needRefresh = true;
                }
            }
            // Type 400 is the last-model type on which LoadMoreListener stops loading, so a list
            // down to two entries gets that marker.
            if (this.activity.commentModels.size() == 2) {
                NewDynamicCommentModel item2 = new NewDynamicCommentModel();
                item2.commentType = 400;
                this.activity.commentModels.add(item2);
                this.activity.adapter.notifyDataSetChanged();
            }

            MomentActionPresenter presenter = this.activity.presenter;
            // The first model's commentHolder, when set, is the square item the presenter redraws.
            SquareItem item = ((NewDynamicCommentModel) this.activity.commentModels.get(0)).commentHolder;

            if (item != null) {
                item.toggleFollow();
                presenter.notifyItemChanged(item);
            }
        }
    }

    @Override
    public final Object parseNetworkResponse(Response response, String id) {
        return null;
    }
}
