/*
 * Shows the summary screen after a live show ends, built from the LiveSetupModel that launch
 * parcels into the intent. It fills in the anchor's avatar, nickname, place, age and ID right away
 * and starts two ServerApi.getResources requests whose callbacks receive this activity, one of
 * them also the anchor model. When the viewer's own role is 1 it adds duration, biscuit and
 * audience totals; for any other role those views are hidden. The close icon is wired to an
 * ActionClickListener with action 0.
 */
package com.obmetra.paradise.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.NumberFormatUtils;

import image.ImageLoadHelper;
import live.listeners.ActionClickListener;
import live.listeners.LiveEndBackgroundCallback;
import live.listeners.SpectatorInfoCallback;

public class LiveEndActivity extends NewBasicActivity {
    public static final int NONE = 0;
    public ImageView bgImage;
    public TextView biscuitsView;
    public ImageView closeIcon;
    public TextView codeView;
    public ImageView genderIcon;
    public LiveSetupModel liveSetupModel;
    public LinearLayout ageLayout;
    public TextView ageView;
    public ImageView headImage;
    public LinearLayout anchorLayout;
    public TextView nickNameView;
    public TextView placeView;
    public ImageView levelIcon;
    public TextView audienceView;
    public TextView timeView;

    /**
     * Does nothing for a null context; the NEW_TASK flag lets a non-activity context start the
     * screen.
     */
    public static void launch(Context context, LiveSetupModel liveSetupModel) {
        if (context != null) {
            Intent intentLiveEnd = new Intent(context, LiveEndActivity.class);
            intentLiveEnd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentLiveEnd.putExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY", liveSetupModel);
            context.startActivity(intentLiveEnd);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        this.closeIcon = (ImageView) findViewById(R.id.iv_le_close);
        this.headImage = (ImageView) findViewById(R.id.iv_le_head);
        this.nickNameView = (TextView) findViewById(R.id.tv_le_head);
        this.levelIcon = (ImageView) findViewById(R.id.iv_le_level);
        this.placeView = (TextView) findViewById(R.id.tv_le_place);
        this.codeView = (TextView) findViewById(R.id.tv_le_code);
        this.timeView = (TextView) findViewById(R.id.tv_le_time);
        this.anchorLayout = (LinearLayout) findViewById(R.id.ll_le_anchor);
        this.biscuitsView = (TextView) findViewById(R.id.tv_le_biscuits);
        this.audienceView = (TextView) findViewById(R.id.tv_le_audience);
        this.bgImage = (ImageView) findViewById(R.id.iv_le_bg);
        this.ageLayout = (LinearLayout) findViewById(R.id.ll_age);
        this.genderIcon = (ImageView) findViewById(R.id.iv_gender);
        this.ageView = (TextView) findViewById(R.id.tv_age);
        // The extra must be present, since its anchor model is read straight away without a null
        // check.
        LiveSetupModel liveSetupModel2 = (LiveSetupModel) getIntent().getParcelableExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY");
        this.liveSetupModel = liveSetupModel2;
        SpectatorModel anchorSpectatorModel = liveSetupModel2.getAnchorUserInfoModel();
        ImageLoadHelper.displayAvatar(this, this.headImage, anchorSpectatorModel.getAvatarPath(), "!160");
        this.nickNameView.setText(StringUtils.nullToEmpty(anchorSpectatorModel.getUserNickName()));
        ServerApi.getResources(new SpectatorInfoCallback(this, anchorSpectatorModel));
        // An empty or null place falls back to a fixed placeholder label.
        if (TextUtils.isEmpty(anchorSpectatorModel.getPlace())) {
            this.placeView.setText("火星");
        } else {
            this.placeView.setText(StringUtils.nullToEmpty(anchorSpectatorModel.getPlace()));
        }
        this.ageView.setText("" + anchorSpectatorModel.getAge());
        this.codeView.setText("乐园号：" + StringUtils.nullToEmpty(anchorSpectatorModel.getUserId()));
        // Role 1 on the viewer's own model shows the anchor stats layout and duration; any other
        // role hides both.
        if (1 == this.liveSetupModel.getSelfUserInfoModel().getRole()) {
            this.anchorLayout.setVisibility(View.VISIBLE);
            this.timeView.setVisibility(View.VISIBLE);
            // With no total time the duration still reads as one minute rather than zero.
            if (TextUtils.isEmpty(anchorSpectatorModel.getTotalTime())) {
                this.timeView.setText("本次时长：00小时01分");
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("本次时长：");
                // Total time counts seconds and is clamped to 0 when negative: 3725 gives hour 1
                // and min 2, shown as 01 and 02.
                long time = Long.parseLong(StringUtils.nullToEmpty(anchorSpectatorModel.getTotalTime()));
                if (time < 0) {
                    time = 0;
                }
                long hour = time / 3600;
                long min = (time % 3600) / 60;
                // Any nonzero time under a minute rounds up to one minute, so 45 seconds shows 00
                // and 01, while exactly 0 stays 00 and 00.
                if (time < 60 && time > 0) {
                    min = 1;
                }
                // Hours and minutes are zero-padded to two digits; hours above 99 print in full.
                String _hourString = hour < 10 ? "0" + hour : "" + hour;
                sb.append(_hourString + "小时" + (min < 10 ? "0" + min : "" + min) + "分");
                this.timeView.setText(StringUtils.nullToEmpty(sb.toString()));
            }
            // Empty biscuit and audience totals show "0"; the others pass through the
            // NumberFormatUtils formatters.
            if (TextUtils.isEmpty(anchorSpectatorModel.getTotlaBiscuits())) {
                this.biscuitsView.setText("0");
            } else {
                this.biscuitsView.setText(StringUtils.nullToEmpty(NumberFormatUtils.formatCount(anchorSpectatorModel.getTotlaBiscuits())));
            }
            if (TextUtils.isEmpty(anchorSpectatorModel.getAudience())) {
                this.audienceView.setText("0");
            } else {
                this.audienceView.setText(StringUtils.nullToEmpty(NumberFormatUtils.formatCountWithUnit(10000, 1000, anchorSpectatorModel.getAudience())));
            }
        } else {
            this.anchorLayout.setVisibility(View.GONE);
            this.timeView.setVisibility(View.GONE);
        }
        // A second resource request, whose callback gets only this activity.
        ServerApi.getResources(new LiveEndBackgroundCallback(this));
        this.closeIcon.setOnClickListener(new ActionClickListener(this, 0));
    }
}
