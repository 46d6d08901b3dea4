/*
 * Builds a screen from a fixed base layout. onCreate applies the status bar mode and sets the base
 * layout through NewBasicActivity's setContentView. It then inflates a custom title view into the
 * layout's toolbar and wires its five clickable views to one listener. Next it asks the subclass
 * for its content view and adds it to the base frame. The subclass hooks then run in a fixed
 * order: initView, beforeViewInit, setupTitleBar, afterViewInit. Once the content view exists,
 * findViewById searches only inside it.
 */
package com.obmetra.paradise.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.helper.ToolbarHolder;
import statusbar.StatusBarAdjuster;

/**
 * 基本activity, 统一初始化标题样式
 */
@Deprecated
public abstract class BaseActivity extends NewBasicActivity {

    /**
     * Set in onCreate from createContentView; while it is null, findViewById falls back to the
     * whole window.
     */
    public View contentView;
    public final ToolbarHolder titleBar = new ToolbarHolder();
    /* 基本activity的根布局 */
    public FrameLayout baseLayout;
    /**
     * Looked up from the base layout while contentView is still null, so the lookup searches the
     * window.
     */
    public View popShowView;

    //拿到初始化好的titleView
    public abstract void setupTitleBar(ToolbarHolder titleBar);

    /**
     * May return null, in which case nothing is added to baseLayout and initView receives null.
     */
    public abstract View createContentView(LayoutInflater inflater);

    @Deprecated
    public void initView(View contentView) {
    }

    @Deprecated
    public void beforeViewInit() {
    }

    @Deprecated
    public void afterViewInit() {
    }

    @Deprecated
    public void onRightTextClick() {
    }

    @Deprecated
    public void onRightIconClick() {
    }

    @Override
    public final <T extends View> T findViewById(@IdRes int id) {
        // Lookups made before the content view is stored (base layout, toolbar, app bar) go
        // through the window. Afterwards every call searches only the subclass's view, including
        // calls made from NewBasicActivity, so base-layout views must be found before
        // createContentView runs.
        return contentView != null ? contentView.findViewById(id) : super.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyStatusBarDarkMode();

        // useActionBar is still false here, so NewBasicActivity places this layout inside its
        // no-bar frame, with an empty-page view stacked above it.
        setContentView(R.layout.activity_base);
        StatusBarAdjuster.attach(this);
        popShowView = findViewById(R.id.pop_show_view);
        baseLayout = (FrameLayout) findViewById(R.id.rv_base_layout);


        /* 初始化标题栏 */
        TitleClickListener clickListener = new TitleClickListener();

        // Inflated without a parent, so it gets no layout params from its XML root; the full-size
        // params below are set before it joins the toolbar.
        this.titleBar.rootView = getLayoutInflater().inflate(R.layout.activity_base_title, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.titleBar.toolbar = findViewById(R.id.toolbar);
        this.titleBar.rootView.setLayoutParams(params);
        // The toolbar comes from the window lookup, because contentView has not been assigned yet.
        this.titleBar.toolbar.addView(titleBar.rootView);
        setSupportActionBar(titleBar.toolbar);
        this.titleBar.leftText = titleBar.rootView.findViewById(R.id.tv_title_left);
        this.titleBar.titleText = titleBar.rootView.findViewById(R.id.tv_title_center);
        this.titleBar.rightText = titleBar.rootView.findViewById(R.id.tv_title_right);
        this.titleBar.leftIcon = titleBar.rootView.findViewById(R.id.iv_title_left);
        this.titleBar.rightIcon = titleBar.rootView.findViewById(R.id.iv_title_right);
        this.titleBar.bannerLayout = titleBar.rootView.findViewById(R.id.rl_base_title);
        this.titleBar.appBarLayout = findViewById(R.id.layoutAppbar);
        this.titleBar.leftText.setOnClickListener(clickListener);
        this.titleBar.rightText.setOnClickListener(clickListener);
        this.titleBar.titleText.setOnClickListener(clickListener);
        this.titleBar.leftIcon.setOnClickListener(clickListener);
        this.titleBar.rightIcon.setOnClickListener(clickListener);

        LayoutInflater inflater = LayoutInflater.from(this);
        if (inflater != null) {
            // The field is assigned even when the subclass returns null; findViewById then keeps
            // searching the window.
            View realView = contentView = createContentView(inflater);
            if (realView != null) {
                baseLayout.addView(realView);
            }
            initView(realView);

            // Runs after initView, and setupTitleBar comes after it, so only afterViewInit sees
            // the title bar already set up.
            beforeViewInit();

            /* 初始化标题栏内容 */
            setupTitleBar(titleBar);

            afterViewInit();
        } else {
            ToastHelper.show("打开失败，请重新打开");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        // Reported before the superclass restart handling, each time the activity comes back from
        // the stopped state.
        MyApp.reportOnline(null);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final class TitleClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // Taps on the centre title and the left text are ignored. The right icon and the right
            // text go to the hooks declared above, which are empty unless overridden.
            switch (v.getId()) {
                case R.id.tv_title_center:
                    break;

                case R.id.tv_title_left:
                    break;

                case R.id.iv_title_left:
                    onTitleLeftIconClick();
                    break;

                case R.id.iv_title_right:
                    onRightIconClick();
                    break;

                case R.id.tv_title_right:
                    onRightTextClick();
                    break;
            }
        }
    }
}
