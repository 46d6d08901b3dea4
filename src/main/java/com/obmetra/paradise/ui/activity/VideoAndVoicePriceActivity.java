/*
 * Lets the user pick a per-minute price for video or voice calls from a server list, and saves
 * each pick at once. The activity reads the call type, the current price and the user's level from
 * intent extras. It then fetches the price lists and builds a PriceAdapter over the video or voice
 * list, depending on the call type. The inner adapter shares the activity's selectedPrice: binding
 * checks the item whose price matches it, a tap moves it to the tapped price and posts that price,
 * and a failed save puts the previous value back and rebinds. Items above the user's level show a
 * lock instead of a checkbox.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.user.CallPriceBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 视频/语音通话收费设置
 */
public class VideoAndVoicePriceActivity extends BaseActivity {
    /**
     * Taken from the "video_and_voice" extra. "VIDEO_TYPE" selects the video list and title, and
     * any other value selects the voice ones; it is also sent as the type of each price update.
     */
    public String callType;//视频和语音
    /**
     * Current price as a decimal string. onBindViewHolder parses it with Integer.parseInt to
     * compare with each item's price, so it has to hold a number whenever rows bind.
     */
    public String selectedPrice;
    /**
     * Level as a string; it is compared numerically with each item's level to decide which rows
     * are locked.
     */
    public String userLevel;
    public RecyclerView recyclerView;
    /**
     * Set from the video list of the price reply, whichever call type is shown.
     */
    public List<CallPriceBean.VideoBean> priceList;
    /**
     * Inner (non-static) adapter, so it reads and writes the activity's selectedPrice, callType
     * and userLevel directly.
     */
    public final class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {
        public final List<CallPriceBean.VideoBean> items;
        public final Context context;

        /**
         * The list is kept as given, so check flags set on its beans persist across rebinds.
         */
        public PriceAdapter(List<CallPriceBean.VideoBean> items, VideoAndVoicePriceActivity context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public final PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each new holder looks up its five child views once here, so onBindViewHolder only
            // has to fill them.
            View view = View.inflate(context, R.layout.red_price_setting_item, null);
            PriceViewHolder viewHolder = new PriceViewHolder(view);
            viewHolder.coverImage = view.findViewById(R.id.iv_cookie_icon);
            viewHolder.priceText = view.findViewById(R.id.tv_cookie_price);
            viewHolder.checkBox = view.findViewById(R.id.iv_price_check);
            viewHolder.levelText = view.findViewById(R.id.tv_level);
            viewHolder.lockIcon = view.findViewById(R.id.iv_price_lock);

            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
            // The item's image path is made absolute with ApiUrls.toFullUrl and center-cropped
            // into the cover.
            Glide.with(context).load(ApiUrls.toFullUrl(items.get(position).getUrl())).centerCrop().into(holder.coverImage);
            // Both labels use fixed suffixes: the price per minute, and the lowest level allowed
            // to choose the item.
            holder.priceText.setText(items.get(position).getPrice() + "乐币/分钟");
            holder.levelText.setText("LV." + items.get(position).getLevel() + "及以上可选");

            // This only ever sets the check and never clears it. A tap moves selectedPrice to the
            // tapped item, so a rebind checks only that item.
            if (items.get(position).getPrice() == Integer.parseInt(selectedPrice)) {
                // Example: selectedPrice "20" marks the item priced 20 as checked.
                items.get(position).setCheck(true);
            }
            // The checkbox mirrors the bean's flag rather than keeping its own toggled state; the
            // listener below rewrites the flags and rebinds every row.
            holder.checkBox.setChecked(items.get(position).isCheck());
            // The lambda captures this bind's position. Locked rows make the checkbox invisible,
            // so they take no taps.
            holder.checkBox.setOnClickListener(v -> {
                // Saved before the change so a failed save can return to it through restorePrice.
                String lastPrice = selectedPrice;
                selectedPrice = items.get(position).getPrice() + "";
                // When UNLOCK_CHECKED is 0, a tap leaves exactly the tapped item checked.
                // Otherwise, an item whose flag is already set clears all the others, and an
                // unchecked item is checked without clearing the rest.
                if(CallPriceBean.VideoBean.UNLOCK_CHECKED==0){
                    for (CallPriceBean.VideoBean cookie : items) {
                        cookie.setCheck(false);
                    }
                    items.get(position).setCheck(true);
                    notifyDataSetChanged();
                }else{
                    if(items.get(position).isCheck()){
                        for (CallPriceBean.VideoBean cookie : items) {
                            cookie.setCheck(false);
                        }
                        items.get(position).setCheck(true);
                        notifyDataSetChanged();
                    }else{
                        items.get(position).setCheck(true);
                        notifyDataSetChanged();
                    }
                }
                // The save is posted after the list already shows the new choice; the callback
                // undoes the choice if the save fails.
                updatePrice(items.get(position).getPrice()+"",callType,lastPrice);
            });

            // Items above the user's level hide the checkbox and show a lock. Other items hide
            // the lock and show the checkbox, so a recycled view holder is reset.
            if (Integer.valueOf(userLevel) < Integer.valueOf(items.get(position).getLevel())) {
                // Example: userLevel "3" against an item level of "5" gives 3 < 5, so that row is
                // locked, while items of level 3 or lower stay selectable.
                holder.lockIcon.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the checkbox's space in the row while hiding it.
                holder.checkBox.setVisibility(View.INVISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }
        }
        /**
         * Posts the chosen price. On success it only shows a message; when the save fails, lastPrice
         * (the price saved before) is checked again and a notice shown.
         */
        public void updatePrice(String price,String type,String lastPrice) {
            Map<String, String> userParam = new HashMap<>();
            // The price string itself goes out as price_id, with the call type as type.
            userParam.put("price_id",""+ price);
            userParam.put("type",type);
            PostFormBuilder builder = OkHttpUtils.post();
            // The request that buildRequest assembles from the endpoint path, builder and
            // parameters is executed with a callback typed to BaseModel<ResultBean>.
            InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/User/setVideoAndVoicePrice", builder, userParam).execute(new Callback<BaseModel<ResultBean>>() {
                @Override
                public void onError(Call call, Exception e) {
                    restorePrice(lastPrice, "网络错误，请重试");
                }
                @Override
                public void onResponse(BaseModel<ResultBean> object) {
                    // Success needs code 200, a payload and a true result. Anything else,
                    // including a missing payload, is a failure and shows the server's message
                    // when there is one.
                    if (object.getC() == 200 && object.getP() != null && object.getP().isResult()) {
                        ToastHelper.show("网络请求了");
                    } else {
                        restorePrice(lastPrice, TextUtils.isEmpty(object.getM()) ? "保存失败，请重试" : object.getM());
                    }
                }
            });
        }

        /**
         * Clears every flag and restores selectedPrice, so the rebind from notifyDataSetChanged
         * checks only the item priced lastPrice, through the match in onBindViewHolder.
         */
        private void restorePrice(String lastPrice, String notice) {
            selectedPrice = lastPrice;
            for (CallPriceBean.VideoBean cookie : items) {
                cookie.setCheck(false);
            }
            notifyDataSetChanged();
            ToastHelper.show(notice);
        }

        /**
         * Holder whose view fields are assigned by onCreateViewHolder, not by its constructor.
         */
        public final class PriceViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView priceText;
            public CheckBox checkBox;
            public TextView levelText;
            public ImageView lockIcon;

            public PriceViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
    @Override
    public final void beforeViewInit() {

    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_video_and_voice, null);
    }

    @Override
    public void initView(View view) {
        // The adapter reads callType, selectedPrice and userLevel when it binds rows and posts
        // saves.
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        callType = getIntent().getStringExtra("video_and_voice");
        selectedPrice = getIntent().getStringExtra("video_and_voice_price");
        userLevel = getIntent().getStringExtra("user_level");
    }

    @Override
    public final void afterViewInit() {
        // The price lists are requested with an empty parameter map.
        Map<String, String> userParam = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/pay/callprice", builder, userParam).execute(new Callback<BaseModel<CallPriceBean>>() {
            // A failed request leaves the RecyclerView without an adapter, so no rows appear.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BaseModel<CallPriceBean> object) {
                BaseModel<CallPriceBean> baseModel = (BaseModel<CallPriceBean>) object;
                // The adapter is built from the list returned in this response; a reply without
                // one (a refused request) leaves the list empty and shows the server's message.
                if (baseModel.getP() == null) {
                    ToastHelper.showReplyMessage(baseModel);
                    return;
                }
                priceList = baseModel.getP().getVideo();
                // Only the exact string "VIDEO_TYPE" gets the video list; every other value gets
                // the voice list.
                if(callType.equals("VIDEO_TYPE")){
                    recyclerView.setAdapter(new PriceAdapter(baseModel.getP().getVideo(), VideoAndVoicePriceActivity.this));
                }else{
                    recyclerView.setAdapter(new PriceAdapter(baseModel.getP().getVoice(), VideoAndVoicePriceActivity.this));
                }
            }
        });
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, false, false);
        // The extra is read again here, so the title does not depend on initView having run first.
        callType = getIntent().getStringExtra("video_and_voice");
        if(callType.equals("VIDEO_TYPE")){
            toolbarHolder.setTitle("视频通话收费");
        }else{
            toolbarHolder.setTitle("语音通话收费");
        }
    }
}
