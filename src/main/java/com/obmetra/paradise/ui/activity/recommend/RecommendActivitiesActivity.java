/*
 * Opens an action-bar screen titled 官方活动 with a back button and puts the fragment into
 * recommendContent.
 */
package com.obmetra.paradise.ui.activity.recommend;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import recommend.activities.RecommendActivitiesFragment;

/**
 * The official activities (from the message list's activities entry): hosts RecommendActivitiesFragment.
 */
public class RecommendActivitiesActivity extends NewBasicActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useActionBar = true;
        setContentView(R.layout.recommend_activities_activity);
        setTitleText("官方活动");
        setupBackButton();
        // The fragment is added only on a fresh create. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss keeps the commit from throwing if the state has already been
            // saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.recommendContent, new RecommendActivitiesFragment())
                    .commitAllowingStateLoss();
        }
    }
}
