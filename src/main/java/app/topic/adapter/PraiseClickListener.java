/*
 * Sends a praise request when a comment's praise area is tapped. The adapter's topicType picks one
 * of three endpoints under ApiUrls.apiHost, the comment id is posted as a form field, and
 * PraiseCallback updates the row with the reply. Nothing is sent when canPraise is true or
 * topicType matches none of the three values.
 */
package app.topic.adapter;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import app.config.ApiUrls;

public final class PraiseClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    /**
     * True when the comment's id was in the adapter's liked list at bind time; a tap then does
     * nothing.
     */
    public final boolean canPraise;
    public final TopicCommentBean.Comment_list comment;
    public final CommentAdapter.CommentViewHolder holder;
    /**
     * Passed on to PraiseCallback so that a "999+" count is not incremented.
     */
    public final boolean countCapped;

    public PraiseClickListener(CommentAdapter adapter,boolean canPraise,TopicCommentBean.Comment_list comment,
                               CommentAdapter.CommentViewHolder holder, boolean countCapped){
        this.adapter = adapter;
        this.canPraise = canPraise;
        this.comment = comment;
        this.holder = holder;
        this.countCapped = countCapped;
    }

    @Override
    public void onClick(View v) {
        if (canPraise) {
            return;
        }
        String url;
        // topicType must be non-null here, because equals is called on it.
        if (adapter.topicType.equals("topic_id")) {
            url = ApiUrls.apiHost + "Sm/Topic/praiseComment";
        } else {
            if (adapter.topicType.equals("article_id")) {
                url = ApiUrls.apiHost + "Sm/Footprints/praiseComment";
            } else {
                if (adapter.topicType.equals("recommend_id")) {
                    url = ApiUrls.apiHost + "Sm/Recommend/praiseComment";
                } else {
                    url = null;
                }
            }
        }
        if (url != null) {
            HashMap<String, String> map = new HashMap<>();
            // A null comment id is sent as an empty string rather than left out.
            map.put("comment_id",StringUtils.nullToEmpty(comment.getComment_id()));
            PostFormBuilder post = OkHttpUtils.post();
            PostFormBuilder builder = post.url(url);
            PostFormBuilder params = builder.params(map);
            RequestCall request = params.build();
            // The callback gets this request's response or error along with the row it should
            // update.
            request.execute(new PraiseCallback(adapter ,adapter.context,holder,countCapped,comment));
        }
    }
}
