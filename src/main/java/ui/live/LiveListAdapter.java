/*
 * Binds pages of live rooms into a RecyclerView with one row layout whose fields and clicks depend
 * on liveType: 0 for show rooms, 1 for voice hosts and 2 for video hosts. appendPage adds
 * recommended and then regular rooms to items, adds users to the separate users list and stores
 * the page cursor. For type 0, binding looks up each room's owner in users by id to fill the
 * avatar, name and medals. Tapping a type 0 row starts an entry check that can end in joinLive,
 * types 1 and 2 open a call price popup, and the avatar always opens a profile.
 */
package ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.live.join.LiveJoinController;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.TimeTextHelper;
import com.jalnonix.utils.StringUtils;
import com.loc.i_2;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.live.LiveJoinModel;
import com.obmetra.paradise.bean.live.LiveRoomBean;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import com.obmetra.paradise.utils.NumberFormatUtils;
import image.ImageLoadHelper;
import app.config.ApiUrls;
import title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表适配器。
 */
public final class LiveListAdapter extends RecyclerView.Adapter {

    /**
     * Read by the inflater, Glide and image loading, and by the listeners and joinLive through the
     * adapter reference.
     */
    public Context context;

    /**
     * UserBean entries gathered from every appended page, searched by user id when binding show
     * rooms.
     */
    public ArrayList users;

    /**
     * LiveListBean entries in display order; both binding and the click listeners read them.
     */
    public ArrayList items;

    /**
     * Replaced by each page's start value in appendPage.
     */
    public String cursor;

    /**
     * Read when holders are created, where it sets the visibility of the lower lines, and again on
     * every bind; holders created under one type keep that type's visibility.
     */
    public int liveType;

    // 当前时间
    public long currentTime;

    /**
     * Hides the floating window, then builds a join request from the room's type, id and owner id
     * and hands it to a new LiveJoinController, whose blacklist check carries the join on. It is
     * static so the entry-check callbacks can call it with the adapter they hold.
     */
    public static void joinLive(LiveListAdapter adapter, LiveRoomBean.LiveListBean bean) {

        //关闭悬浮窗
        FloatWindowManager.getInstance().hide(MyApp.instance);

        LiveJoinModel joinRequest = new LiveJoinModel();
        joinRequest.setLive_type(bean.getType());
        joinRequest.setLiveId(bean.getLive_id());
        joinRequest.setTargetId(bean.getUser_id());

        new LiveJoinController(adapter.context).checkBlacklist(joinRequest);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 4.直播参数赋值
        LiveViewHolder myHolder = (LiveViewHolder) holder;
        LiveRoomBean.LiveListBean myDatas = (LiveRoomBean.LiveListBean) items.get(position);

        /*
         * 针对3种节目有不同的UI处理
         */
        if (liveType == 0) {
            // 秀场

            // 5.主题
            myHolder.roomNameText.setText(StringUtils.nullToEmpty(myDatas.getRoom_name()));

            // 6.头像/用户内容
            for (LiveRoomBean.UserBean mUser : (ArrayList<LiveRoomBean.UserBean>) users) {

                // The first user whose id matches the room's owner is copied into the room with
                // setUserInfo and the loop stops; if none matches, avatar, name and medals are not
                // set in this bind.
                if (mUser.getUser_id().equals(myDatas.getUser_id())) {

                    myDatas.setUserInfo(mUser);

                    // 6.1 头像
                    String pic = mUser.getAvatar();
                    ImageLoadHelper.displayAvatar(context, myHolder.avatarView, pic, null);

                    // 6.2 用户名
                    String name = StringUtils.nullToEmpty(mUser.getNickname());
                    myHolder.nameText.setText(name);

                    // 6.3 勋章
                    List<String> tTitles = mUser.getTitle_list();
                    // The title helper is created and attached to the icon container once per
                    // holder; later binds only swap the titles and refresh the row.
                    if (null == myHolder.titleHelper) {
                        myHolder.titleHelper = new TitleAdapter();
                        myHolder.titleLayout.attach(myHolder.iconRoot, myHolder.titleHelper);
                    }
                    myHolder.titleHelper.titles = tTitles;
                    myHolder.titleLayout.refresh();

                    break;
                }
            }

            // 8.参与按钮
            i_2.b(true, new View[]{myHolder.joinText});

        } else if (liveType == 1) {
            // 秀场配音
            // 5.主题
            myHolder.roomNameText.setText(StringUtils.nullToEmpty(myDatas.getSignature()));

            // 在线时间
            String showTime = StringUtils.nullToEmpty(myDatas.getPublish_time()) + "000";
            // Appending "000" treats publish_time as seconds and turns it into milliseconds, e.g.
            // "90" becomes 90000, which timeAgo compares with currentTime; parseLong throws on
            // non-numeric text.
            String dt = StringUtils.nullToEmpty(TimeTextHelper.timeAgo(Long.parseLong(showTime), currentTime)) + "来过";
            myHolder.onlineTimeText.setText(dt);

            // 价格
            String price = StringUtils.nullToEmpty(myDatas.getCall_voice()) + "乐币/分钟";
            myHolder.priceText.setText(price);

            // Total voice time is divided by 60 and truncated to whole minutes, e.g. 150 gives
            // "累计时长：2分".
            String time = "累计时长：" + (long) (myDatas.getVoice_total() / 60) + "分";
            myHolder.durationText.setText(time);

            // 头像
            String pic = myDatas.getAvatar();
            ImageLoadHelper.displayAvatar(context, myHolder.avatarView, pic, "!160");

            // 用户名
            String name = StringUtils.nullToEmpty(myDatas.getNickname());
            myHolder.nameText.setText(name);

            // 8.参与按钮
            myHolder.joinText.setVisibility(View.GONE);
        } else if (liveType == 2) {

            // 5.主题
            myHolder.roomNameText.setText(StringUtils.nullToEmpty(myDatas.getSignature()));

            // 在线时间
            String showTime = StringUtils.nullToEmpty(myDatas.getPublish_time()) + "000";
            // Same seconds-to-milliseconds step as the voice branch, measured against currentTime.
            String dt = StringUtils.nullToEmpty(TimeTextHelper.timeAgo(Long.parseLong(showTime), currentTime)) + "来过";
            myHolder.onlineTimeText.setText(dt);

            // 价格
            String price = StringUtils.nullToEmpty(myDatas.getCall_video()) + "乐币/分钟";
            myHolder.priceText.setText(price);


            // Total video time in whole minutes, truncated the same way, e.g. 59 gives 0分.
            String time = "累计时长：" + (long) (myDatas.getVideo_total() / 60) + "分";
            myHolder.durationText.setText(time);

            // 头像
            String url = myDatas.getAvatar();
            ImageLoadHelper.displayAvatar(context, myHolder.avatarView, url, "!160");

            // 用户名
            String name = StringUtils.nullToEmpty(myDatas.getNickname());
            myHolder.nameText.setText(name);

            // 8.参与按钮
            myHolder.joinText.setVisibility(View.GONE);
        }

        // 2.封面
        String coverPaht = myDatas.getCover_url();
        // The cover path is first resolved through ApiUrls and then given the "!720" argument by
        // buildClipUrl before Glide loads it center-cropped.
        coverPaht = ApiUrls.resolveUrl(coverPaht);
        String tCoverUrl = ImageUrlFormatter.buildClipUrl(coverPaht, "!720");

        // 封面的显示
        Glide.with(context).load(tCoverUrl).centerCrop().into(myHolder.coverView);

        // 9.参与人数
        String size = StringUtils.nullToEmpty(myDatas.getOnline_count());
        int limit = 10000;
        int sep = 1000;
        // The online count passes through nullToEmpty and is handed to formatCountWithUnit with
        // 10000 and 1000.
        size = NumberFormatUtils.formatCountWithUnit(limit, sep, size);
        myHolder.joinText.setText(size);

        // 8.单张封面点击事件
        if (liveType == 0) {
            // Listeners are recreated on every bind so a recycled row acts on the room it now
            // shows; the position passed in is not kept by the listener.
            View.OnClickListener listener = new LiveRoomClickListener(LiveListAdapter.this, position, myDatas);
            myHolder.rootView.setOnClickListener(listener);

        } else if (liveType == 1 || liveType == 2) { // 秀场配音 视频等
            // Voice and video rows open the call price popup instead of an entry check.
            myHolder.rootView.setOnClickListener(new UserCardClickListener(LiveListAdapter.this, myDatas));
        }

        // 头像点击跳转主页
        View.OnClickListener clickListener = new UserProfileClickListener(LiveListAdapter.this, myDatas);
        myHolder.avatarView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {

        /**
         * 0.根据秀场/配音的类型进行设置
         *  0：正常秀场 1:秀场配音 2:秀场视屏
         */
        LayoutInflater tInflater = LayoutInflater.from(context);
        // Inflated against the parent without attaching, which leaves attaching to RecyclerView; a
        // single layout serves all three types.
        View tView = tInflater.inflate(R.layout.item_live, parent, false);

        int mLiveType = liveType;

        LiveViewHolder tViewHolder = new LiveViewHolder(tView);


        // 1.正常秀场 5项内容
        tViewHolder.rootView = tView;
        // 直播参与者头像
        tViewHolder.avatarView = (ImageView) tView.findViewById(R.id.iv_live_name);
        // 直播参与者昵称
        tViewHolder.nameText = (TextView) tView.findViewById(R.id.tv_live_name);
        // 直播参与者性别年龄
        LinearLayout ageLayout = (LinearLayout) tView.findViewById(R.id.ll_age);
        ImageView genderIcon = (ImageView) tView.findViewById(R.id.iv_gender);
        TextView ageText = (TextView) tView.findViewById(R.id.tv_age);
        // 直播封面
        tViewHolder.coverView = (ImageView) tView.findViewById(R.id.iv_live_bg);
        // 当前参与人数
        tViewHolder.joinText = (TextView) tView.findViewById(R.id.tv_live_join);
        // 房间名称
        tViewHolder.roomNameText = (TextView) tView.findViewById(R.id.tv_live_roomname);

        // 2.图标容器
        tViewHolder.iconRoot = (LinearLayout) tView.findViewById(R.id.iconRootView);
        // Each holder gets its own MedalRowLayout, which stays unattached until the first
        // show-room bind.
        tViewHolder.titleLayout = new MedalRowLayout();

        // 说明
        tViewHolder.explainView = tView.findViewById(R.id.podcastExplain);
        // 下面第一层 时长
        tViewHolder.durationText = (TextView) tView.findViewById(R.id.timeDuration);
        // 下面第二层 接单价格
        tViewHolder.priceText = (TextView) tView.findViewById(R.id.price);
        // 下面第二层 在线时间
        tViewHolder.onlineTimeText = (TextView) tView.findViewById(R.id.onlineTime);

        // The explanation, duration, price and online-time views are shown only for types 1 and 2
        // and hidden for anything else.
        if (mLiveType == 1 || mLiveType == 2) {
            // 显示的对应UI
            tViewHolder.explainView.setVisibility(View.VISIBLE);
            tViewHolder.durationText.setVisibility(View.VISIBLE);
            tViewHolder.priceText.setVisibility(View.VISIBLE);
            tViewHolder.onlineTimeText.setVisibility(View.VISIBLE);
        } else {
            // 隐藏对应UI
            tViewHolder.explainView.setVisibility(View.GONE);
            tViewHolder.durationText.setVisibility(View.GONE);
            tViewHolder.priceText.setVisibility(View.GONE);
            tViewHolder.onlineTimeText.setVisibility(View.GONE);
        }

        return tViewHolder;
    }

    /**
     * Appends one page, with recommended rooms placed before the page's regular rooms and each
     * list skipped when null or empty. The cursor is replaced even when the page has no rooms.
     * Users accumulate across pages with duplicates kept, so the owner lookup finds the earliest
     * copy. The method ends with a full redraw.
     */
    public final void appendPage(final LiveRoomBean liveRoomBean) {

        cursor = liveRoomBean.getStart();

        List<LiveRoomBean.LiveListBean> rems = liveRoomBean.getRecommend_list();

        if (null != rems && rems.size() > 0) {
            items.addAll(liveRoomBean.getRecommend_list());
        }

        List<LiveRoomBean.LiveListBean> bs = liveRoomBean.getLive_list();
        if (null != bs && bs.size() > 0) {
            items.addAll(liveRoomBean.getLive_list());
        }

        if (liveRoomBean.getUser() != null && liveRoomBean.getUser().size() > 0) {
            users.addAll(liveRoomBean.getUser());
        }

        notifyDataSetChanged();
    }

    /**
     * One holder type for every liveType; which views are visible is fixed when the holder is
     * created.
     */
    public static final class LiveViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stays null until the first show-room bind creates it and attaches it to titleLayout.
         */
        public TitleAdapter titleHelper;
        // the title icons' container and the row of title images shown in it
        public LinearLayout iconRoot;
        public MedalRowLayout titleLayout;
        // 底部两行的内容
        public View explainView;
        public TextView durationText;
        public TextView priceText;
        public TextView onlineTimeText;
        // 顶层父元素 用于点击事件
        public View rootView;
        // 头像、昵称、标签
        public ImageView avatarView;
        public TextView nameText;
        // 封面
        public ImageView coverView;
        // 加入者
        public TextView joinText;
        // 房间主题
        public TextView roomNameText;

        public LiveViewHolder(View itemView) {

            super(itemView);
        }

    }

}
