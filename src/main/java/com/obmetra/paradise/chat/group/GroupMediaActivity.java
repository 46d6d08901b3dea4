/*
 * Shows a group's photos and videos in a three-column grid loaded page by page from
 * sm/group/mediaList. onCreate reads the group id, wires the two filter tabs and the load-more
 * listener, then requests the first page. loadMedia posts group_id, type (mediaType) and page, and
 * its callback fills the shared items list that MediaAdapter reads directly. Pull-to-refresh is
 * off, so paging only moves forward until a fresh load resets it.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.bean.PaidMediaInfo;
import app.config.ApiUrls;
import app.group.adapter.MediaViewHolder;
import okhttp3.Call;

/**
 * The group's photos and videos (groupmedia://, "group_id"): the owner's only ("1") or everyone's
 * ("2"); a paid item opens once it is paid for.
 */
public class GroupMediaActivity extends NewBasicActivity {
    /**
     * Read once from the intent's "group_id" extra. A missing extra is sent as an empty string and
     * is copied into each view holder when it is created.
     */
    public String groupId;
    /** "1" the owner's media, "2" everyone's. */
    public String mediaType = "2";
    public TextView justLookOwnerView;
    public TextView justLookTotalView;
    public PullLoadMoreRecyclerView mediaList;
    public final List<PaidMediaInfo> items = new ArrayList<>();
    public MediaAdapter adapter;
    /**
     * Index of the next page to request. A fresh load resets it to 0, and it advances only when a
     * page brings items.
     */
    public int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("group_id");
        setContentLayout(R.layout.activity_group_media, true);
        setTitleText("群相册");
        initBackButton();
        justLookOwnerView = findViewById(R.id.justLookOwner);
        justLookTotalView = findViewById(R.id.justLookTotal);
        MediaTabClickListener tabListener = new MediaTabClickListener(this);
        justLookOwnerView.setOnClickListener(tabListener);
        justLookTotalView.setOnClickListener(tabListener);
        mediaList = findViewById(R.id.recyclerView);
        mediaList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        mediaList.setPullRefreshEnable(false);
        mediaList.setOnPullLoadMoreListener(new GroupMediaLoadMoreListener(this));
        adapter = new MediaAdapter(this);
        mediaList.setAdapter(adapter);
        // The first page is requested only after the adapter is attached, because the callback
        // calls notifyDataSetChanged on it.
        loadMedia(false);
    }

    /** A fresh first page, or the next one. */
    public final void loadMedia(boolean loadMore) {
        // A fresh load restarts at page 0 and later clears the old items. A load-more keeps both.
        if (!loadMore) {
            pageIndex = 0;
        }
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/group/mediaList")
                .addParams("group_id", StringUtils.nullToEmpty(groupId))
                .addParams("type", mediaType)
                .addParams("page", String.valueOf(pageIndex))
                .build().execute(new Callback<BaseModel<List<PaidMediaInfo>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The loading indicator is closed on failure too, or the list would stay
                        // in its loading state. items and pageIndex are left untouched.
                        mediaList.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onResponse(BaseModel<List<PaidMediaInfo>> response) {
                        mediaList.setPullLoadMoreCompleted();
                        // Any status other than 200 drops the payload, leaving the list and the
                        // page index as they were.
                        if (response.getC() != 200) {
                            return;
                        }
                        if (!loadMore) {
                            items.clear();
                        }
                        // Example: a fresh load gets 12 items for page 0, so pageIndex becomes 1
                        // and the next load-more asks for page 1. If that page comes back empty,
                        // pageIndex stays 1 and the next try asks for page 1 again.
                        if (!ListUtils.isEmpty(response.getP())) {
                            items.addAll(response.getP());
                            pageIndex++;
                        }
                        // Notified even when nothing was added, so a fresh load that returns an
                        // empty page still shows the cleared grid.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** The media grid. */
    public static final class MediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {
        public final GroupMediaActivity activity;

        public MediaAdapter(GroupMediaActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_media, parent, false);
            MediaViewHolder holder = new MediaViewHolder(view);
            holder.coverView = (ImageView) view.findViewById(R.id.cover);
            holder.lockView = (ImageView) view.findViewById(R.id.lock);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.context = parent.getContext();
            // groupId is copied when the holder is created, so it must be set before the first
            // holder is made, as onCreate does.
            holder.groupId = activity.groupId;
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
            // Reads the activity's items list directly, so any change to that list needs a
            // following notify before the next layout pass.
            holder.accept(position, activity.items.get(position), activity);
        }

        @Override
        public int getItemCount() {
            return activity.items.size();
        }
    }
}
