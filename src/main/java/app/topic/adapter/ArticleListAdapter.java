/*
 * Binds a list of ArticleListBean rows into a RecyclerView of cards showing cover, title, time,
 * like, read and comment counts. The articles, context and itemListener fields are public and must
 * be set before the list is shown. The list is read on every bind. Each bind also posts one
 * request for the article's comment total, and CommentCountCallback writes the answer into that
 * row's holder. Tapping a card goes to ArticleClickListener, which reaches the screen through
 * itemListener.
 */
package app.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.ArticleListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;
import image.ImageLoadHelper;

import java.util.HashMap;
import java.util.List;

public final class ArticleListAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by ArticleClickListener; after changing it, call notifyChanged so the view
     * rebinds.
     */
    public List<ArticleListBean> articles;
    /**
     * Used both to inflate rows and as the context for image loads and network callbacks.
     */
    public Context context;
    public ArticleItemListener itemListener;

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row unattached, since RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.article_list_item,
                parent, false);
        ArticleViewHolder articleViewHolder = new ArticleViewHolder(view);
        // The holder's views are looked up once here, so onBindViewHolder only sets their content.
        articleViewHolder.cover = (ImageView) view.findViewById(R.id.iv_article);
        articleViewHolder.title = (TextView) view.findViewById(R.id.tv_active_title);
        articleViewHolder.time = (TextView) view.findViewById(R.id.tv_active_time);
        articleViewHolder.likeCount = (TextView) view.findViewById(R.id.tv_like_num);
        articleViewHolder.readCount = (TextView) view.findViewById(R.id.tv_read_num);
        articleViewHolder.articleLayout = (ConstraintLayout) view.findViewById(R.id.rl_article);
        articleViewHolder.commentCount = (TextView) view.findViewById(R.id.tv_comment_num);
        return articleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        ImageLoadHelper.displayImage(context, articleViewHolder.cover, articles.get(position).getCover(), "!720");
        articleViewHolder.title.setText(articles.get(position).getTitle());
        articleViewHolder.time.setText(articles.get(position).getTime());

        articleViewHolder.likeCount.setText(articles.get(position).getLike_number());
        articleViewHolder.readCount.setText("阅读 " + articles.get(position).getRead_number());

        // Every bind, including a rebind while scrolling, sends a new POST for the comment count.
        HashMap<String, String> params = new HashMap<>();
        params.put("article_id", StringUtils.nullToEmpty(articles.get(position).getArticle_id()));
        params.put("type", StringUtils.nullToEmpty("0"));

        OkHttpUtils.post().url(ApiUrls.getArticleUrl())
                .params(params)
                .build().execute(new CommentCountCallback(context, articleViewHolder));

        // A new listener is made on each bind so that it carries the position this holder
        // currently shows.
        articleViewHolder.articleLayout.setOnClickListener(new ArticleClickListener(this, articleViewHolder, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked to index a missing list.
        int artsize = 0;
        if (articles != null && articles.size() != 0) {
            artsize = articles.size();
        }
        return artsize;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; onCreateViewHolder fills
     * its fields.
     */
    public final class ArticleViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;
        public TextView time;
        public TextView likeCount;
        public TextView readCount;
        public ConstraintLayout articleLayout;
        public TextView commentCount;

        public ArticleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Declares no methods; ArticleClickListener casts the instance to SquareAdapterListener to
     * reach its fragment.
     */
    public interface ArticleItemListener {

    }
}
