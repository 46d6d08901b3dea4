/*
 * Shows a group's heat and today's clock-ins, fetched from sm/group/hotInfo. onCreate reads the
 * ChatGroupInfoModel, wires the close, tips and clock-in controls, then calls loadHotList with the
 * group's id. The callback writes the heat text, sets the clock-in button from the clock flag and
 * rebuilds the row of clocked-in members. ClockInHolder ties the button to this activity so its
 * click listener can reach both.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;
import com.obmetra.paradise.chat.group.widget.AvatarAndTextView;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * A group's heat (heatchatgroup://, "groupModel"): its heat, the members who clocked in today,
 * and the daily clock-in that adds to the heat.
 */
public class HeatChatGroupActivity extends NewBasicActivity {
    /**
     * Passed in under "groupModel". The screen finishes at once without it.
     */
    public ChatGroupInfoModel groupModel;
    public TextView heatView;
    public LinearLayout clockedLayout;
    public ClockInHolder clockInHolder;

    /** The clock-in button with the screen it belongs to. */
    public static final class ClockInHolder {
        public final HeatChatGroupActivity activity;
        public final TextView clockButton;

        public ClockInHolder(HeatChatGroupActivity activity, TextView clockButton) {
            this.activity = activity;
            this.clockButton = clockButton;
        }
    }

    /** The heat of a group and who clocked in today. */
    public static final class HeatModel {
        /**
         * Both hot and clock arrive as strings. loadHotList shows hot as text and only compares
         * clock with "1".
         */
        @SerializedName("hot")
        public String hot;
        @SerializedName("clock")
        public String clock;
        @SerializedName("list")
        public List<ClockUser> list;
    }

    /**
     * One clocked-in member, filled from the JSON keys named in SerializedName. loadHotList reads
     * avatar and hot from it.
     */
    public static final class ClockUser {
        @SerializedName("user_id")
        public String userId;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("nickname")
        public String nickname;
        /** The user's clock-ins in the group. */
        @SerializedName("hot")
        public String hot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupModel = (ChatGroupInfoModel) getIntent().getSerializableExtra("groupModel");
        // Without the model there is no group id to load, so the screen closes before the layout
        // is set.
        if (groupModel == null) {
            finish();
            return;
        }
        setContentLayout(R.layout.activity_heat_chat_group, true);
        setTitleText("群热度");
        initBackButton();
        heatView = findViewById(R.id.heat);
        clockedLayout = findViewById(R.id.clockedList);
        findViewById(R.id.close).setOnClickListener(new HeatChatGroupCloseListener(this));
        findViewById(R.id.tips).setOnClickListener(new HeatTipsClickListener(this));
        clockInHolder = new ClockInHolder(this, findViewById(R.id.clockIn));
        clockInHolder.clockButton.setOnClickListener(new ClockInClickListener(clockInHolder));
        // Runs after every view is looked up, because the callback writes straight into heatView,
        // the button and clockedLayout.
        loadHotList(groupModel.getGroupInfo().getGroupId());
    }

    /** The group's heat and today's clock-ins. */
    public final void loadHotList(String groupId) {
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/group/hotInfo")
                .addParams("group_id", StringUtils.nullToEmpty(groupId))
                .build().execute(new Callback<BaseModel<HeatModel>>() {
                    // On failure the screen keeps its layout defaults, and nothing is retried.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseModel<HeatModel> response) {
                        // A non-200 status or a missing payload leaves the screen as it was.
                        if (response.getC() != 200 || response.getP() == null) {
                            return;
                        }
                        HeatModel model = response.getP();
                        heatView.setText("热度 " + StringUtils.nullToEmpty(model.hot));
                        // A missing clock becomes "", so it counts as not clocked in: the button
                        // reads "打卡" and stays enabled. "1" shows "今日已打卡" and disables the button.
                        boolean clocked = StringUtils.nullToEmpty(model.clock).equals("1");
                        clockInHolder.clockButton.setText(clocked ? "今日已打卡" : "打卡");
                        clockInHolder.clockButton.setEnabled(!clocked);
                        // Cleared first so that a repeated load replaces the row instead of
                        // appending to it.
                        clockedLayout.removeAllViews();
                        if (!ListUtils.isEmpty(model.list)) {
                            for (ClockUser user : model.list) {
                                // One avatar view per member, in the order the list arrives, each
                                // sized to its content.
                                AvatarAndTextView item = new AvatarAndTextView(HeatChatGroupActivity.this);
                                item.setAvatar(user.avatar);
                                item.setHeatValue(StringUtils.nullToEmpty(user.hot));
                                clockedLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        }
                    }
                });
    }
}
