package com.obmetra.paradise.server;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV banners (gift shout-outs) waiting to run across the screens.
 */
public final class TvService {
    public static Context context;
    /** The banners in the order they came. */
    public static final List<TvItem> items = new ArrayList<>();

    private TvService() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** One banner. */
    public static final class TvItem {
        public final BroadcastBean bean;

        public TvItem(BroadcastBean bean) {
            this.bean = bean;
        }
    }
}
