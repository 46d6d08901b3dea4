/*
 * Shows either the inbox or the outbox of letters in a pull-to-refresh list, chosen by the
 * BOX_ACTIVITY_DATA intent extra. onCreate builds the screen and picks an InboxPresenter or an
 * OutboxPresenter as the LetterListener. It hands that presenter to the list adapter, so row
 * actions reach the presenter. The title bar's right-hand text serves as a clear action. onDestroy
 * nulls recyclerView, so finishRefresh and onResume check it first.
 */
package com.obmetra.paradise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.mediarouter.app.LinearLayoutHelper;

import app.adapter.BoxListAdapter;
import app.intimate.module.BoxView;
import app.intimate.module.LetterListener;

import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.imp.InboxPresenter;
import com.obmetra.paradise.contract.imp.OutboxPresenter;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BoxActivity extends NewBasicActivity implements BoxView, View.OnClickListener {

    public int boxType = 0;
    public PullLoadMoreRecyclerView recyclerView;
    public LetterListener presenter;
    public BoxListAdapter adapter;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutResWithBar(R.layout.activity_box, true);
        applyStatusBarDarkMode();

        // 0, which is also the default when the extra is missing, selects the inbox; any other
        // value selects the outbox.
        boxType = getIntent().getIntExtra("BOX_ACTIVITY_DATA", 0);
        recyclerView = findViewById(R.id.boxRecycler);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("清空");

        //1表示发件箱，0表示收件箱
        if (boxType == 0) {
            InboxPresenter inboxPresenter = new InboxPresenter();
            // Only the inbox presenter is given this activity as its context.
            inboxPresenter.context = this;
            inboxPresenter.view = this;
            inboxPresenter.boxType = boxType;
            presenter = inboxPresenter;
            setTitleText("收件箱");
        } else {
            OutboxPresenter outboxPresenter = new OutboxPresenter();
            outboxPresenter.view = this;
            outboxPresenter.boxType = boxType;
            presenter = outboxPresenter;
            setTitleText("发件箱");
        }

        // Tapping the right-hand "清空" (clear) text runs BoxActionClickListener with this activity.
        rightText.setOnClickListener(new BoxActionClickListener(this));

        setupBackButton();
        LinearLayoutHelper.setLinearLayoutManager(1, recyclerView.getRecyclerView());
        recyclerView.setOnPullLoadMoreListener(new BoxPullLoadListener(this));

        adapter = new BoxListAdapter();
        // The adapter reports row events to the same presenter chosen above.
        adapter.listener = presenter;
        recyclerView.setAdapter(adapter);

        presenter.setEnabled(false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stops the refresh or load-more indicator. The null check covers calls that arrive after
     * onDestroy has cleared recyclerView.
     */
    public final void finishRefresh() {
        if (recyclerView != null) {
            recyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Turns off swipe refresh and ends any running indicator before dropping the
            // reference.
            recyclerView.setSwipeRefreshEnable(false);
            recyclerView.setPullLoadMoreCompleted();
            recyclerView = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (recyclerView != null) {
            // Turns swipe refresh back on each time the screen returns to the foreground.
            recyclerView.setSwipeRefreshEnable(true);
        }
    }
}
