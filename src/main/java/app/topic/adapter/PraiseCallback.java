/*
 * Handles the reply to one comment's praise request. On status 200 it shows the liked icon and
 * adds one to the displayed count, unless that count was shown as "999+". It then makes the praise
 * area unclickable. On an error it shows a toast asking to retry.
 */
package app.topic.adapter;

import android.content.Context;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class PraiseCallback extends Callback<BaseNBean> {
    public final CommentAdapter adapter;
    public final CommentAdapter.CommentViewHolder holder;
    public final boolean countCapped;
    public final TopicCommentBean.Comment_list comment;

    public PraiseCallback(CommentAdapter adapter, Context context, CommentAdapter.CommentViewHolder holder, boolean countCapped, TopicCommentBean.Comment_list comment) {
        super(context);
        this.adapter = adapter;
        this.holder = holder;
        this.countCapped = countCapped;
        this.comment = comment;
    }

    @Override
    public void onResponse(BaseNBean response) {
        // Only 200 changes the row; any other code leaves it untouched and shows no message.
        final int statusCode = response.getC();
        if (statusCode==200) {
            holder.likeIcon.setImageResource(R.drawable.square_topic_details_like);
            if (!countCapped) {
                // The new count comes from the comment's praise_count, not from the text shown;
                // for example, "41" becomes "42".
                int likeCount = Integer.parseInt(comment.getPraise_count());

                holder.likeCountView.setText("" + (likeCount + 1));
            }
            holder.praiseLayout.setClickable(false);
        }

    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(adapter.context, "点赞失败，请重试");
    }
}
