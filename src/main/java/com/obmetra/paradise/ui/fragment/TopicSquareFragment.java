/*
 * Shows the daily topic square: a list whose header holds collect, contribute and past-featured
 * entries, filled by a POST to the topic list endpoint. The root view is built once and kept.
 * onDestroyView detaches the adapter, and onCreateView re-attaches it when the cached view is
 * reused. Header clicks open the matching topic activities, with a one-time tip before
 * contributing. When a topic screen returns a TopicItemModel, the matching topic's view and join
 * counts are raised and the list refreshed.
 */
package com.obmetra.paradise.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.LinearLayoutHelper;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TodayTopiceBean;
import com.obmetra.paradise.ui.activity.topic.TopicCollectMoreActivity;
import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;
import com.obmetra.paradise.ui.activity.topic.TopicFeaturedActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import dialog.DialogUtils;
import app.topic.adapter.TodayTopicAdapter;

import app.config.ApiUrls;

import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicSquareFragment extends BaseFragment implements View.OnClickListener {

    public TodayTopicAdapter adapter;//今日话题适配器
    public LinearLayout pastLayout;//往期精选
    public TextView pastTitle, pastContent;//往期精选标题，内容
    public ImageView pastBackground;
    public View rootView, todayView;
    public PullLoadMoreRecyclerView recyclerView;//下拉刷新控件
    public ImageButton collectButton;
    public ImageButton contributeButton;
    /**
     * Set in onAttach, which runs before onCreateView. Used for inflation, the adapter and every
     * Intent.
     */
    public Context context;
    public static final int DEFAULT_FLAG = 0x0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Views are built only on the first call. Later calls reuse rootView and just re-attach
        // the adapter that onDestroyView removed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_topic, null);
            recyclerView = rootView.findViewById(R.id.lv_topic_content);//下拉刷新控件
            LinearLayoutHelper.setLinearLayoutManager(1, recyclerView.getRecyclerView());
            //初始化头部view
            todayView = View.inflate(context, R.layout.item_square_topic_today, null);

            // Explicit params are needed because the header was inflated without a parent: full
            // width, content height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            todayView.setLayoutParams(params);

            collectButton = todayView.findViewById(R.id.ib_topic_collect);//跳转打开收集更多话题按钮
            contributeButton = todayView.findViewById(R.id.ib_topic_contribute);//跳转打开投贵话题按钮
            pastLayout = todayView.findViewById(R.id.ll_topic_past);//往期精选
            pastTitle = todayView.findViewById(R.id.tv_topic_past_title);//往期精选标题
            pastContent = todayView.findViewById(R.id.tv_topic_past_content);//往期精选内容
            pastBackground = todayView.findViewById(R.id.iv_topic_past_past_bg);

            collectButton.setOnClickListener(this);
            contributeButton.setOnClickListener(this);
            pastLayout.setOnClickListener(this);

            //初始化主要列表view
            adapter = new TodayTopicAdapter(context);
            // Gives the adapter a reference back to this fragment.
            adapter.fragment = this;
            recyclerView.setAdapter(adapter);
            adapter.setHeaderView(todayView);
            // The pull listener is given this fragment.
            recyclerView.setOnPullLoadMoreListener(new TopicSquareRefreshListener(this));

            //获取话题列表
            loadTopicList(null);

        } else {
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }


    /**
     * 加载用话题列表
     */
    public final void loadTopicList(String releaseTime) {
        // Only release_time is sent. The value passes through StringUtils.nullToEmpty, so a null
        // argument is not put into the map as null.
        HashMap<String, String> params = new HashMap<>();
        params.put("release_time", StringUtils.nullToEmpty(releaseTime));

        // Posts to BASE_URL + "Sm/Topic/list" asynchronously. The ImageUploader callback receives
        // this fragment and the same releaseTime and handles the response.
        OkHttpUtils.post()
                .url(ApiUrls.BASE_URL + "Sm/Topic/list")
                .params(params)
                .build()
                .execute(new ImageUploader(this, releaseTime));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK (-1) with request code 11. If the extra is absent, the handler
        // returns before touching the list.
        if (resultCode == -1 && requestCode == 11)
        {
            //返回话题的数据
            TopicItemModel topicItemModel = data.getParcelableExtra("TOPIC_ITEM_RETURN_DATA");
            if (topicItemModel == null)
            {
                return;
            }
            //更改今日话题列表对应话题的观看人数
            ArrayList<TodayTopiceBean.TopicListEntity> topics = adapter.topics;
            if (topics != null)
            {
                for (TodayTopiceBean.TopicListEntity item : topics)
                {
                    // Ids are compared with equals on the list item's id, so that id must be
                    // non-null. Only the first matching topic is changed.
                    if (item.getTopic_id().equals(topicItemModel.getTopicId()))
                    {
                        // The returned counts are increments: a scan_count of "120" plus 3 becomes
                        // "123". A count stored as non-numeric text makes parseInt throw.
                        int scanCount = topicItemModel.getScanCount();
                        item.setScan_count("" + (Integer.parseInt(item.getScan_count()) + scanCount));
                        int joinCount = topicItemModel.getJoinCount();
                        item.setJoin_count("" + (Integer.parseInt(item.getJoin_count()) + joinCount));
                        break;
                    }
                }
            }
            // The list refreshes even when no topic matched or the list is null.
            adapter.refresh();
        }
    }

    @Override
    public void onDestroyView()
    {
        // Pairs with the re-attach in onCreateView's cached branch.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = getContext();
    }


    @Override
    public void onClick(View v)
    {

        switch (v.getId()) {

            case R.id.ib_topic_contribute: {
                //投稿
                //判断投稿的提示是否提示过，没有则提示用户投稿可以获得积分
                boolean tipsForContributeShowedSCTtoday = SpUtils.newInstance(context, "CUSTOMNOTIFY_FILENAME")
                        .getBoolean("sp_customotify_square_topic_reward", false);
                // Once the flag is true, taps open the contribute screen directly.
                if (tipsForContributeShowedSCTtoday) {
                    //进入投稿页
                    Intent intent = new Intent(context, TopicControbuteActivity.class);
                    context.startActivity(intent);
                } else {
                    //提示投稿后台奖励积分
                    SpUtils.newInstance(context, "CUSTOMNOTIFY_FILENAME")
                            .putBoolean("sp_customotify_square_topic_reward", true);
                    DialogUtils.showOneButtonDialog(context, "投稿被采纳后，将会收到50积分奖励哦!", "确定",
                            new TopicContributeDialogListener(this));
                }

                break;
            }
            case R.id.ib_topic_collect: {
                //进入采集话题
                Intent intent = new Intent(context, TopicCollectMoreActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.ll_topic_past: {
                //进入往期列表页面
                Intent intent = new Intent(context, TopicFeaturedActivity.class);
                context.startActivity(intent);
            }
            default:
                break;
        }

    }

    /**
     * Parcelable carrying one topic's identity, the screen it came from, and the view and join
     * counts that a topic screen reports back. onActivityResult reads it from the
     * "TOPIC_ITEM_RETURN_DATA" extra.
     */
    public static class TopicItemModel implements android.os.Parcelable {
        /**
         * 从今日话题中点击为0
         * 从今日话题中点击，那就为0
         */
        public static final int IS_NOT_RECOMMEND = 0x0;

        /**
         * 从推荐页中点击为1
         * 从推荐的页中点击为1
         */
        public static final int RECOMMEND_PAGER = 0x1;
        /**
         * Required by Parcelable. Rebuilds instances through the Parcel constructor.
         */
        public static final Creator<TopicItemModel> CREATOR = new Creator<TopicItemModel>() {
            @Override
            public TopicItemModel createFromParcel(Parcel in) {
                return new TopicItemModel(in);
            }

            @Override
            public TopicItemModel[] newArray(int size) {
                return new TopicItemModel[size];
            }
        };
        String topicId;//话题id
        String user_id;//话题发起人id
        String titleName;//话题标题
        int squareType; //广场类型
        String webviewUrl;//用来跳转分享以及投贵url
        String article_id;//采集文章id
        /**
         * onActivityResult adds this to the stored count, so it acts as a change rather than a
         * total; joinCount is used the same way.
         */
        int scanCount;//观看人数
        int joinCount;//参与人数
        boolean isCollectChange;//是否有过采集行为
        /**
         * 是否被分享过
         */
        boolean isShare;
        @FromWhichPager
        int fromWhichType = IS_NOT_RECOMMEND;//默认为0,如果点击的是推荐列表则为1
        @Nullable
        String recommend_id;

        /**
         * Reads fields in exactly the order writeToParcel writes them. A field added to one method
         * must be added at the same place in the other.
         */
        public TopicItemModel(Parcel in) {
            topicId = in.readString();
            user_id = in.readString();
            titleName = in.readString();
            squareType = in.readInt();
            webviewUrl = in.readString();
            article_id = in.readString();
            scanCount = in.readInt();
            joinCount = in.readInt();
            // Booleans travel as one byte: 1 for true, 0 for false.
            isCollectChange = in.readByte() != 0;
            isShare = in.readByte() != 0;
            fromWhichType = in.readInt();
            recommend_id = in.readString();
        }

        public TopicItemModel() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor. recommend_id may be null, which
            // Parcel.writeString accepts.
            dest.writeString(topicId);
            dest.writeString(user_id);
            dest.writeString(titleName);
            dest.writeInt(squareType);
            dest.writeString(webviewUrl);
            dest.writeString(article_id);
            dest.writeInt(scanCount);
            dest.writeInt(joinCount);
            dest.writeByte((byte) (isCollectChange ? 1 : 0));
            dest.writeByte((byte) (isShare ? 1 : 0));
            dest.writeInt(fromWhichType);
            dest.writeString(recommend_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public int getSquareType() {
            return squareType;
        }

        public void setSquareType(int squareType) {
            this.squareType = squareType;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }

        public void setWebviewUrl(String webviewUrl) {
            this.webviewUrl = webviewUrl;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public int getScanCount() {
            return scanCount;
        }

        public void setScanCount(int scanCount) {
            this.scanCount = scanCount;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public boolean isCollectChange() {
            return isCollectChange;
        }

        public void setCollectChange(boolean collectChange) {
            isCollectChange = collectChange;
        }

        public boolean isShare() {
            return isShare;
        }

        public void setShare(boolean share) {
            isShare = share;
        }

        public int getFromWhichType() {
            return fromWhichType;
        }

        public void setFromWhichType(int fromWhichType) {
            this.fromWhichType = fromWhichType;
        }

        @Nullable
        public String getRecommend_id() {
            return recommend_id;
        }

        public void setRecommend_id(@Nullable String recommend_id) {
            this.recommend_id = recommend_id;
        }

        /**
         * Lets lint restrict fromWhichType to the two constants above.
         */
        @IntDef({IS_NOT_RECOMMEND, RECOMMEND_PAGER})
        public @interface FromWhichPager {

        }

    }
}
