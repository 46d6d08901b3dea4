/*
 * Shows a pull-to-refresh, paged list of blacklisted users fetched from the Sm/Focus/getBlackList
 * endpoint. initView builds the recycler view and its adapter. beforeViewInit attaches the refresh
 * and load-more listener; it reads recyclerView, so initView must have run first. afterViewInit
 * requests the first page. Every request goes through loadBlackList, whose callback either
 * replaces the adapter's items (no lastId) or appends to them (with a lastId). The inner adapter
 * owns the item list and binds each entry to a row with an avatar, nickname, gender icon, age,
 * signature and a remove button.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.app.LinearLayoutHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.relation.BlackListBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import com.obmetra.paradise.utils.AgeUtils;
import image.ImageLoadHelper;
import okhttp3.Call;
import util.ListEndUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackUserActivity extends BaseActivity {

    public static final int START_PAGE = 0;
    public PullLoadMoreRecyclerView recyclerView;
    public BlackListAdapter adapter;
    /**
     * Self reference that the inner adapter uses as the Context for inflating rows and loading
     * avatars.
     */
    public BlackUserActivity context;

    @Override
    public void initView(View view) {
        context = this;
        recyclerView = findViewById(R.id.pull_recycler);
        // Puts a linear layout manager on the inner RecyclerView returned by getRecyclerView, not
        // on the pull-to-refresh wrapper.
        LinearLayoutHelper.setLinearLayoutManager(1, recyclerView.getRecyclerView());
        // The footer label reads "load more". Refresh is enabled below, so a pull-down reloads the
        // first page through onRefresh.
        recyclerView.setFooterViewText("加载更多");
        recyclerView.setPullRefreshEnable(true);
        recyclerView.setFooterViewBackgroundColor(R.color.eaeaea);
        adapter = new BlackListAdapter();
        // The adapter starts empty; rows appear once the first loadBlackList response calls
        // setItems.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_black_user, null);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder h) {
        h.setVisibilities(true, true, false, true, false, false);
        h.setTitle("黑名单");
    }

    @Override
    public final void beforeViewInit() {
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A null lastId makes loadBlackList leave out last_id and replace the list instead
                // of appending to it.
                loadBlackList(null);
            }

            @Override
            public void onLoadMore() {
                // continue after the last loaded entry
                loadBlackList(((BlackListBean.BlackBean) ListEndUtils.getItem(adapter.items, 1)).getId());
            }
        });
    }

    @Override
    public final void afterViewInit() {
        // First page load, taking the same null-lastId path as pull-to-refresh.
        loadBlackList(null);
    }


    /**
     * Fetches up to 20 entries. An empty or null lastId means the first page, and the response
     * replaces all items. Otherwise last_id is sent and the results are appended. For example, the
     * first call sends only count=20 and shows the returned list. A load-more with id 57 sends
     * count=20 and last_id=57 and adds the next batch to the end.
     */
    public final void loadBlackList(final String lastId) {
        Map<String, String> param = new HashMap<>();
        param.put("count", "20");
        if (!TextUtils.isEmpty(lastId)) {
            param.put("last_id", lastId);
        }
        OkHttpUtils
                .post()
                .url(ApiUrls.API_HOST + "Sm/Focus/getBlackList")
                .params(param)
                .build()
                .execute(new Callback<BaseModel<BlackListBean>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // Ends the refresh or load-more indicator so the user can pull again; the
                        // items already shown are kept.
                        recyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onResponse(BaseModel<BlackListBean> response) {
                        // Runs before any check on the payload, so the indicator clears even when
                        // no data comes back.
                        recyclerView.setPullLoadMoreCompleted();
                        BlackListBean data = response.getP();
                        if (TextUtils.isEmpty(lastId)) {
                            // A null payload passes null, which empties the stored items.
                            adapter.setItems(data != null ? data.getBlackList() : null);
                        } else {
                            if (data != null && data.getBlackList().size() > 0) {
                                adapter.addItems(data.getBlackList());
                            } else {
                                // Shown when a load-more returns nothing, which marks the end of
                                // the list (the text means "no more").
                                ToastHelper.show("没有更多了");
                            }
                        }
                    }
                });
    }

    /**
     * Holds the blacklist entries in one list that onLoadMore also reads to find where the next
     * page starts.
     */
    public final class BlackListAdapter extends RecyclerView.Adapter {

        /**
         * Final and created here, so it is never null; setItems and addItems change it in place.
         */
        public final ArrayList<BlackListBean.BlackBean> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a black_list_item layout inflated without a parent.
            View contentView = View.inflate(context, R.layout.black_list_item, null);
            BlackUserViewHolder blackUserViewHolder = new BlackUserViewHolder(contentView);
            blackUserViewHolder.avatarView = (ImageView) contentView.findViewById(R.id.iv_user_head);
            blackUserViewHolder.nicknameView = (TextView) contentView.findViewById(R.id.tv_nickname);
            LinearLayout ageLayout = (LinearLayout) contentView.findViewById(R.id.ll_age);
            blackUserViewHolder.genderView = (ImageView) contentView.findViewById(R.id.iv_gender);
            blackUserViewHolder.ageView = (TextView) contentView.findViewById(R.id.tv_age);
            TextView levelView = (TextView) contentView.findViewById(R.id.tv_level);
            TextView vipView = (TextView) contentView.findViewById(R.id.tv_vip);
            blackUserViewHolder.clearButton = (Button) contentView.findViewById(R.id.bt_clear);
            blackUserViewHolder.signatureView = (TextView) contentView.findViewById(R.id.tv_signature);
            return blackUserViewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates BlackUserViewHolder
            // instances.
            BlackUserViewHolder newHolder = (BlackUserViewHolder) holder;
            List<BlackListBean.BlackBean> list = items;
            if (list != null && list.size() > 0) {
                //昵称
                newHolder.nicknameView.setText(list.get(position).getNickname() + "");
                //头像
                ImageLoadHelper.displayAvatar(context, newHolder.avatarView, list.get(position).getAvatar(), "!160");
                //性别
                if ("1".equals(list.get(position).getGender())) {
                    // Gender "1" gets the man icon; any other value, including null, falls through
                    // to the woman icon.
                    newHolder.genderView.setImageResource(R.drawable.gender_man_icon);
                } else {
                    newHolder.genderView.setImageResource(R.drawable.gender_woman_icon);
                }
                //签名
                String signature = list.get(position).getSignature();
                newHolder.signatureView.setText(signature);
                //年龄
                String age = "" + AgeUtils.getAge(list.get(position).getBirthday());
                // AgeUtils computes the age from the stored birthday, and concatenating with an
                // empty string turns it into text.
                newHolder.ageView.setText(age);

                // A new listener is created on each bind with this adapter and the position at
                // bind time, so a recycled row always gets the position of the entry it now shows.
                newHolder.clearButton.setOnClickListener(new DeleteBlackUserClickListener(this, position));
            }
        }

        @Override
        public int getItemCount() {
            if (items != null && items.size() != 0) {
                return items.size();
            }
            return 0;
        }

        public void setItems(List<BlackListBean.BlackBean> blackList) {
            // Replaces the whole list. Only a non-null list triggers notifyDataSetChanged; an
            // empty non-null list still redraws, leaving no rows.
            items.clear();
            if (blackList != null) {
                if (blackList.size() > 0) {
                    items.addAll(blackList);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Appends a page to the end. A null list changes nothing and triggers no redraw.
         */
        public void addItems(List<BlackListBean.BlackBean> blackList) {
            if (blackList != null) {
                if (blackList.size() > 0) {
                    items.addAll(blackList);
                }
                notifyDataSetChanged();
            }
        }



        /**
         * Caches the views a row binds. onCreateViewHolder fills the fields after construction,
         * not the constructor.
         */
        public final class BlackUserViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarView;
            public TextView nicknameView;
            public ImageView genderView;
            public TextView ageView;
            public Button clearButton;
            public TextView signatureView;


            public BlackUserViewHolder(View itemView) {
                super(itemView);
            }
        }

    }


}
