/*
 * Full-screen photo viewer that pages through the image paths from the "select_list_photo" extra,
 * starting at "select_current_pos". initView finds the views, reads the extras and hands the list
 * to PreviewPagerAdapter. beforeViewInit then adds the touch listener and the page listener; the
 * page listener keeps the "n/total" counter current. The back icon finishes the activity, and
 * every ToolbarHolder item is hidden.
 */
package com.obmetra.paradise.ui.activity.preview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.NoCacheViewPager;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.widget.NoPerloadViewPager;
import com.obmetra.paradise.utils.StatusBarUtils;
import adapter.PreviewPagerAdapter;

import java.util.ArrayList;

/**
 * 预览照片
 */
public class PreviewPhotoActivity extends BaseActivity implements View.OnClickListener {

    public ImageView moreButton;
    public TextView pageNumberText;
    public ArrayList photoPaths;
    public ImageView backButton;
    public NoPerloadViewPager viewPager;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flag are set before super.onCreate, because
        // requestWindowFeature must come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void applyStatusBarDarkMode() {
        // 可以在这里做状态栏切换为黑色
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(false, false, false, false, false, false);
    }

    @Override
    public final void afterViewInit() {

    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_send_photo, null);
    }

    @Override
    public final void beforeViewInit() {
        // viewPager is assigned in initView, so this hook depends on initView having run first.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a down touch the pager asks its parents not to intercept, so swipes stay with
                // the pager; returning false lets the pager still handle the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        viewPager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The int addition runs before the string concatenation, so index 2 of 5 photos
                // shows "3/5".
                pageNumberText.setText(viewPager.getCurrentItem() + 1 + "/" + photoPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView(@Nullable View rootView) {
        backButton = findViewById(R.id.iv_title_back);
        moreButton = findViewById(R.id.iv_title_point);
        // 控制 预览
        viewPager = (NoPerloadViewPager) findViewById(R.id.viewPager);
        // Keeps one page on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(1);
        pageNumberText = (TextView) findViewById(R.id.tv_pager_num);
        Intent intent = getIntent();
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter();
        previewPagerAdapter.activity = this;

        getWindowManager();
        // The adapter and the counter share photoPaths, so both see the same list.
        photoPaths = (ArrayList) intent.getStringArrayListExtra("select_list_photo");
        previewPagerAdapter.photos = photoPaths;
        viewPager.setAdapter(previewPagerAdapter);
        previewPagerAdapter.previewListener = new PreviewPagerAdapter.ItemListener() {
        };
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // The starting index defaults to 0, and the counter text is set directly here for that
        // page.
        int nowPosition = intent.getIntExtra("select_current_pos", 0);
        viewPager.setCurrentItem(nowPosition);
        pageNumberText.setText(viewPager.getCurrentItem() + 1 + "/" + photoPaths.size());

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks on moreButton do nothing.
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }
}
