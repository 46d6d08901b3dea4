package com.obmetra.paradise.server;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcast banners waiting to be shown in the overlay; made once the overlay may be drawn.
 */
public final class BroadCastService {
    public static volatile BroadCastService instance;

    public final Context context;
    /** The banners in the order they came. */
    public final List<BroadcastItem> items = new ArrayList<>();

    public BroadCastService(Context context) {
        this.context = context;
    }

    /** One banner. */
    public static final class BroadcastItem {
        public final BroadcastBean bean;

        public BroadcastItem(BroadcastBean bean) {
            this.bean = bean;
        }
    }
}
