/*
 * Opens one comic chapter. onCreate builds a vertical list, makes a new CartoonPresenter report to
 * this screen as its view, and keeps the presenter as the chapter listener. It then asks the
 * presenter to load the chapter whose id came in the intent.
 */
package com.obmetra.paradise.cartoon.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import app.cartoon2.CartoonChapterListener;
import app.cartoon2.CartoonPageAdapter;
import app.cartoon2.CartoonPresenter;
import app.cartoon2.CartoonView;

/**
 * The chapter reader: the pages of the chapter ("CartoonActivity_": its id) one under another.
 */
public class CartoonActivity extends NewBasicActivity implements CartoonView {
    public RecyclerView recyclerView;
    public CartoonPageAdapter adapter;
    public CartoonChapterListener chapterListener;
    public CartoonPresenter presenter;

    /**
     * Declared final, so subclasses cannot change this setup order.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutResWithBar(R.layout.cartoon_activity, true);
        setupBackButton();
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new CartoonPresenter();
        // Set before loadChapter so that anything the presenter reports back already has this
        // screen to reach.
        presenter.view = this;
        chapterListener = presenter;
        presenter.loadChapter(getIntent().getStringExtra("CartoonActivity_"));
    }
}
