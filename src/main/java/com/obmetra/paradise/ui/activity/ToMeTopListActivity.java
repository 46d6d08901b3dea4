/*
 * Contribution ranking for one user, whose id comes in through EXTRA_TARGET_UID. onCreate sets up
 * the list with a load listener. refreshList then posts the target and the ranking type and turns
 * each returned entry into a TopListUserItem for TopListAdapter. The shown list is replaced whole
 * on each good reply, and no paging value is sent.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.top_list_model.TopListServerModel;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.ui.adapter.toplist.TopListAdapter;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.toplist.item.TopListUserItem;
import okhttp3.Call;

/**
 * Who gave a user the most (the user home's contribution list): the server's ranking of the
 * givers, the first on the header row; pull to refresh.
 */
public class ToMeTopListActivity extends NewBasicActivity {
    public static final String EXTRA_TARGET_UID = "target_uid";

    public String targetUid;
    /** The ranking asked for ("1": all the time). */
    public String topListType = "1";
    public PullLoadMoreRecyclerView topList;
    public TopListAdapter adapter;

    /**
     * A caller outside an activity, such as the application context, needs FLAG_ACTIVITY_NEW_TASK
     * for startActivity to work; an activity caller starts the screen in its own task.
     */
    public static void start(Context context, String targetUid) {
        Intent intent = new Intent(context, ToMeTopListActivity.class);
        intent.putExtra(EXTRA_TARGET_UID, targetUid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUid = getIntent().getStringExtra(EXTRA_TARGET_UID);
        setContentLayout(R.layout.activity_chat_group_home, true);
        setTitleText("贡献榜");
        initBackButton();
        topList = findViewById(R.id.recyclerView);
        topList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        topList.setPushRefreshEnable(false);
        // The load listener gets this activity, so the pull gesture can ask for the list again.
        topList.setOnPullLoadMoreListener(new TopListLoadListener(this));
        adapter = new TopListAdapter(this);
        topList.setAdapter(adapter);
        // The first load uses the default ranking type.
        refreshList(topListType);
    }

    public final void refreshList(String type) {
        // Stored so that a later refresh asks for the same ranking.
        topListType = type;
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/user/topList")
                .addParams("target_uid", StringUtils.nullToEmpty(targetUid))
                .addParams("type", StringUtils.nullToEmpty(type))
                .build().execute(new Callback<BaseModel<TopListServerModel>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Ends the pull indicator on failure too, otherwise the spinner would keep
                        // turning; the old list stays.
                        topList.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onResponse(BaseModel<TopListServerModel> response) {
                        topList.setPullLoadMoreCompleted();
                        // A non-200 code or a missing payload keeps whatever list was shown
                        // before.
                        if (response.getC() != 200 || response.getP() == null) {
                            return;
                        }
                        List<TopListUserItem> items = new ArrayList<>();
                        if (!ListUtils.isEmpty(response.getP().list)) {
                            for (TopListServerModel.Entry entry : response.getP().list) {
                                TopListUserItem item = new TopListUserItem();
                                item.userEntity = entry.user;
                                // The entry's num goes into the item's name field, which is the
                                // text the adapter gets for it.
                                item.name = entry.num;
                                items.add(item);
                            }
                        }
                        // An empty or missing server list clears the screen, since the empty list
                        // replaces the old one.
                        adapter.items = items;
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
