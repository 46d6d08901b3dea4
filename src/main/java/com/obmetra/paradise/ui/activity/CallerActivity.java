/*
 * Shows a screen titled "访客" (visitors) built from the activity_relation_list layout. initView and
 * the before and after hooks are empty, so no data is loaded.
 */
package com.obmetra.paradise.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;

/**
 * 访客
 */
public class CallerActivity extends BaseActivity {

    @Override
    public final void setupTitleBar(ToolbarHolder h) {
        h.setVisibilities(true, true, false, true, false, false);
        h.setTitle("访客");
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_relation_list, null);
    }

    @Override
    public final void beforeViewInit() {

    }

    @Override
    public final void afterViewInit() {

    }
}
