/*
 * Shows a topic detail screen built from the activity_have_details layout. After view setup, the
 * title and article id are read from the launching Intent, and a POST with article_id and type "0"
 * is sent to ApiUrls.haveDetailsUrl, with the reply going to HaveDetailsCallback.
 */
package com.obmetra.paradise.ui.activity.have;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import app.config.ApiUrls;

/**
 * 话题详情界面
 */
public class HaveDetailsActivity extends BaseActivity {
    public String titleName;
    public String articleId;
    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, false, false);
        // titleName may still be null here, in which case an empty title is used.
        toolbarHolder.setTitle(titleName == null ? "" : titleName);

    }

    @Override
    public final void beforeViewInit() {

    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_have_details, null);
    }

    @Override
    public void initView(View container) {
    }

    @Override
    public final void afterViewInit() {
        Intent intent = getIntent();
        intent.getStringExtra("");
        titleName = intent.getStringExtra("title_name");
        articleId = intent.getStringExtra("article_id");
        HashMap<String, String> params = new HashMap<>();
        // A missing article_id extra leaves articleId null, and that null goes into the params
        // map.
        params.put("article_id", articleId);
        params.put("type", "0");
        //网络操作加载详情内容
        OkHttpUtils.post().url(ApiUrls.haveDetailsUrl()).params(params).build().execute(new HaveDetailsCallback());
    }

}
