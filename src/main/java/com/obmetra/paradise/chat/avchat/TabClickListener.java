/*
 * On any click, selects the first tab, deselects the second, sets the gift adapter on the list and
 * refreshes it. The clicked view is not examined, so the same listener always shows the first
 * tab's gifts.
 */
package com.obmetra.paradise.chat.avchat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.gift.GiftAdapter;

public final class TabClickListener implements View.OnClickListener {

    private final TextView firstTab;
    private final TextView secondTab;
    private final RecyclerView recyclerView;
    private final GiftAdapter adapter;

    public TabClickListener(TextView firstTab, TextView secondTab, RecyclerView recyclerView, GiftAdapter adapter) {
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View clickId) {
        firstTab.setSelected(true);
        secondTab.setSelected(false);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
