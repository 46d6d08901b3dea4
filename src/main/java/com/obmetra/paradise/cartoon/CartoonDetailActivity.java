/*
 * Shows the chapter list of one cartoon handed in through the launching Intent. onCreate sets the
 * layout and lets content draw under a transparent status bar. It then binds the views and closes
 * with a toast if the Intent carries no entity. Otherwise it titles the screen, wires a
 * CartoonDetailPresenter to this activity as both context and view, starts loading chapters by the
 * entity's id, and gives the RecyclerView a linear layout manager.
 */
package com.obmetra.paradise.cartoon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.mediarouter.app.LinearLayoutHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.cartoon.model.CartoonListModel;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import adapter.CartoonDetailAdapter;
import app.cartoon.CartoonDetailPresenter;
import mvp.CartoonDetailView;

public class CartoonDetailActivity extends NewBasicActivity
        implements CartoonDetailView {

    public ImageView iconView;
    public RecyclerView recyclerView;
    public TextView titleView2;
    public ImageView backView;

    public CartoonDetailPresenter presenter;
    public CartoonDetailAdapter detailAdapter;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutResWithBar(R.layout.cartoon_detail_list_activity, false);
        // 设置沉浸式状态
        Window window=getWindow();
        // The two layout flags let content extend under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        if (window!=null){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        iconView = findViewById(R.id.icon);
        recyclerView = findViewById(R.id.recycler);
        titleView2 = findViewById(R.id.title);
        TextView positiveView = findViewById(R.id.positive);
        TextView reverseView = findViewById(R.id.reverse);
        backView = findViewById(R.id.back);
        // The key "CartoonDetailActivity" must match the key ComicListActivity.openDetail passes
        // to putExtra, or the entity arrives as null.
        final CartoonListModel.CartoonListEntity entity =
                (CartoonListModel.CartoonListEntity) getIntent().getSerializableExtra("CartoonDetailActivity");
        // Returning right after finish() stops the rest of onCreate from reading the title and id
        // of a null entity.
        if (entity == null) {
            ToastHelper.show("出错了，请重试");
            finish();
            return;
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleText(entity.getTitle());
        CartoonDetailPresenter detailPresenter = new CartoonDetailPresenter();
        // The presenter's context and view are both assigned before loadChapters is called.
        detailPresenter.context = this;
        presenter = detailPresenter;
        detailPresenter.view = this;
        detailPresenter.loadChapters(entity.getId());
        LinearLayoutHelper.setLinearLayoutManager(1, recyclerView);
    }
}
