/*
 * Handles a tap on an article row: it rewrites the row's read count, then opens the detail screen
 * for that article through the fragment reached from the adapter's item listener. The click
 * position picks the article from the fragment adapter's list, and a model carrying the article
 * id, type 1, a title and the full page URL is put in the intent as "item_model".
 */
package app.topic.adapter;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.bean.square.ArticleListBean;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;
import com.obmetra.paradise.ui.fragment.SquareAdapterListener;
import com.obmetra.paradise.ui.fragment.ArticleSquareFragment;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;

import app.config.ApiUrls;

public final class ArticleClickListener implements View.OnClickListener {
    public final ArticleListAdapter adapter;
    public final ArticleListAdapter.ArticleViewHolder holder;
    public final int position;

    public ArticleClickListener(ArticleListAdapter adapter, ArticleListAdapter.ArticleViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArticleListAdapter host = adapter;
        ArticleListAdapter.ArticleViewHolder viewHolder = this.holder;
        int number = position;

        // Rebuilds the same "阅读 " label that onBindViewHolder writes, from the host adapter's list
        // at the stored position.
        viewHolder.readCount.setText("阅读 " + host.articles.get(number).getRead_number());
        // The cast throws ClassCastException if the adapter's itemListener is any other
        // ArticleItemListener implementation.
        SquareAdapterListener listener = (SquareAdapterListener) host.itemListener;
        ArticleSquareFragment fragment = listener.fragment;
        Intent articleIntent = new Intent(fragment.getContext(), TopicOrHaveCommentActivity.class);
        //tra被点击文章的url给详情页
        TopicSquareFragment.TopicItemModel model = new TopicSquareFragment.TopicItemModel();
        // The article is read from the fragment's adapter list, not from the host adapter, so the
        // stored position must index that list.
        ArticleListAdapter host2 = fragment.adapter;

        // With a null or empty list nothing is launched and the tap only rewrites the read count.
        if (host2.articles != null && host2.articles.size() > 0) {
            ArticleListBean articleBean = host2.articles.get(number);
            model.setArticle_id(articleBean.getArticle_id());
            model.setSquareType(1);
            model.setTitleName("推荐详情");
            // The page URL is the web base URL followed by the article's own relative URL, joined
            // with no separator.
            model.setWebviewUrl(ApiUrls.getWebUrl() + articleBean.getUrl());

            articleIntent.putExtra("item_model", model);
            // Request code 11 delivers the result to this fragment's onActivityResult rather than
            // to its activity's.
            fragment.startActivityForResult(articleIntent, 11);
        }
    }
}
