/*
 * Applies an article-list response to ArticleSquareFragment: it stops the pull/load spinner,
 * clears needsReload, appends the returned articles to the fragment's list and refreshes the
 * adapter. On error only the spinner is stopped, and needsReload keeps its value.
 */
package com.obmetra.paradise.ui.fragment;

import app.topic.adapter.ArticleListAdapter;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.Collection;

import okhttp3.Call;

class SquareArticlesCallback extends Callback<BaseModel<java.util.List<com.obmetra.paradise.bean.square.ArticleListBean>>> {
    public final ArticleSquareFragment fragment;

    public SquareArticlesCallback(ArticleSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Call call, Exception e) {
        this.fragment.listView.setPullLoadMoreCompleted();
    }

    @Override
    public final void onResponse(BaseModel<java.util.List<com.obmetra.paradise.bean.square.ArticleListBean>> o) {
        BaseModel response = (BaseModel) o;
        ArticleSquareFragment fragment = this.fragment;
        fragment.listView.setPullLoadMoreCompleted();
        fragment.needsReload = false;
        // The payload is appended to the existing articles, not swapped in, so earlier items stay
        // in the list.
        fragment.articles.addAll((Collection) response.getP());
        ArticleListAdapter articleListAdapter = fragment.adapter;
        // The adapter is pointed at the fragment's own list before notifyChanged is called.
        articleListAdapter.articles = fragment.articles;
        articleListAdapter.notifyChanged();
    }
}
