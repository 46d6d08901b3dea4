/*
 * Fills a row's comment-count label from the article comment request that ArticleListAdapter sends
 * during bind. A response is used only when its code is 200 and its total is present; errors leave
 * the label as it was.
 */
package app.topic.adapter;

import android.content.Context;

import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class CommentCountCallback extends Callback<BaseNBean<TopicCommentBean>> {
    public final ArticleListAdapter.ArticleViewHolder holder;

    public CommentCountCallback(Context context, ArticleListAdapter.ArticleViewHolder holder) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onResponse(BaseNBean<TopicCommentBean> topicNBean) {
        if (topicNBean.getC() == 200) {
            String total = topicNBean.getP().getTotal();
            if (total != null) {

                // Totals above 1000 are capped, so "1500" shows "1000+" while "1000" shows "1000";
                // a non-numeric total makes parseInt throw NumberFormatException.
                if (Integer.parseInt(total) > 1000) {
                    holder.commentCount.setText("1000+");
                } else {
                    holder.commentCount.setText(total);
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
