/*
 * An empty subclass of NewBasicActivity whose onCreate only calls the base version, adding no
 * behaviour of its own.
 */
package com.obmetra.paradise.ui.activity.live;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

public class LivingBasicActivity extends NewBasicActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
