/*
 * Lets the user turn paid video and voice calls on or off, see each per-minute price, and open the
 * price editor for a call type that is on. afterViewInit fetches the current switches and prices
 * and fills the screen. Each switch tap posts both switch states at once and updates that row's
 * icon. Tapping a price row starts VideoAndVoicePriceActivity for a result, and any returning
 * result runs afterViewInit again to refresh the shown prices. beforeViewInit attaches listeners
 * to fields that initView binds, so it needs initView to have run first.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.VideoAndVoiceInfoBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * Serves as the click listener for the two price rows, which beforeViewInit registers.
 */
public class MoneySettingActivity extends BaseActivity implements View.OnClickListener {


    public com.kyleduo.switchbutton.SwitchButton videoSwitch;
    public SwitchButton voiceSwitch;
    public TextView videoPriceText;
    public TextView voicePriceText;
    public RelativeLayout videoMoneyRow;
    public RelativeLayout voiceMoneyRow;
    public ImageView videoIcon;
    public ImageView voiceIcon;
    /**
     * Prices as received from the server, kept as strings and forwarded unchanged to the price
     * editor.
     */
    public String videoPriceValue;
    public String voicePriceValue;
    /**
     * Read from the "user_level" extra and only forwarded to the price editor.
     */
    public String userLevel;


    /**
     * Sends both switches together, each as "1" or "0", so a tap on one switch also resends the
     * other's current state. Example: video on and voice off gives video_switch=1 and
     * voice_switch=0. The reply goes to ResultCheckCallback.
     */
    public static void saveSwitches(MoneySettingActivity mActivity,boolean videoSwitchOn, boolean voiceSwitchOn) {
        String videoValue = videoSwitchOn ? "1" : "0";
        String voiceValue = voiceSwitchOn ? "1" : "0";
        HashMap<String, String> parames = new HashMap<>();
        parames.put("video_switch", videoValue);
        parames.put("voice_switch", voiceValue);
        PostFormBuilder builder = OkHttpUtils.post();
        StringBuilder sb = new StringBuilder();
        String apiHost = ApiUrls.apiHost;
        RequestCall call = InsetsMarginListener.buildRequest(sb, "Sm/user/setvideoandvoiceconfig", builder, parames);
        Callback myCallback = new ResultCheckCallback();
        call.execute(myCallback);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true,true,false,true,false,false);
        holder.setTitle("通话设置");
    }

    @Override
    public final void afterViewInit() {
        HashMap<String, String> parames = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        StringBuilder sb = new StringBuilder();
        String apiHost = ApiUrls.apiHost;
        RequestCall call = InsetsMarginListener.buildRequest(sb, "sm/user/getVideoAndVoiceInfo", builder, parames);
        Callback myCallback = new Callback<BaseModel<VideoAndVoiceInfoBean>>() {
            @Override
            public final void onResponse(BaseModel<VideoAndVoiceInfoBean> model) {
                BaseModel<VideoAndVoiceInfoBean> resultModel = (BaseModel<VideoAndVoiceInfoBean>) model;
                int code = resultModel.getC();
                String apiHost = ApiUrls.apiHost;
                // Only code 200 updates the screen; any other code leaves the switches, icons and
                // prices as they were.
                if (code == 200) {
                    // Switch values arrive as strings, and only exactly "1" counts as on. The icon
                    // always follows the switch, showing money_icon when on and money_icon_no when
                    // off.
                    if (resultModel.getP().getVideo_switch().equals("1")) {
                        videoSwitch.setChecked(true);
                        videoIcon.setImageResource(R.drawable.money_icon);
                    } else {
                        videoSwitch.setChecked(false);
                        videoIcon.setImageResource(R.drawable.money_icon_no);
                    }
                    if (resultModel.getP().getVoice_switch().equals("1")) {
                        voiceSwitch.setChecked(true);
                        voiceIcon.setImageResource(R.drawable.money_icon);
                    } else {
                        voiceSwitch.setChecked(false);
                        voiceIcon.setImageResource(R.drawable.money_icon_no);
                    }
                    // Stored so onClick can pass the current price to the editor.
                    videoPriceValue = resultModel.getP().getCall_video();
                    voicePriceValue = resultModel.getP().getCall_voice();
                    // The label is the raw server value followed by a fixed per-minute unit
                    // suffix.
                    voicePriceText.setText(voicePriceValue + "乐币/分钟");
                    videoPriceText.setText(videoPriceValue + "乐币/分钟");
                }
            }

            @Override
            public final void onError(Call call, Exception e) {

            }
        };
        call.execute(myCallback);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_money_setting, null);
    }

    @Override
    public final void beforeViewInit() {
        // Both listeners read both switches at tap time, so the request carries the pair exactly
        // as the screen now shows it.
        videoSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                saveSwitches(MoneySettingActivity.this,videoSwitch.isChecked(), voiceSwitch.isChecked());
                // The icon is updated right after the request is handed off and does not wait for
                // the server reply.
                if (videoSwitch.isChecked()) {
                    videoIcon.setImageResource(R.drawable.money_icon);
                } else {
                    videoIcon.setImageResource(R.drawable.money_icon_no);
                }
            }
        });
        voiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                saveSwitches(MoneySettingActivity.this,videoSwitch.isChecked(), voiceSwitch.isChecked());
                if (voiceSwitch.isChecked()) {
                    voiceIcon.setImageResource(R.drawable.money_icon);
                } else {
                    voiceIcon.setImageResource(R.drawable.money_icon_no);
                }
            }
        });
        // Row taps are routed to this activity's onClick.
        videoMoneyRow.setOnClickListener(this);
        voiceMoneyRow.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        videoSwitch = findViewById(R.id.switch_video);
        voiceSwitch = findViewById(R.id.switch_voice);
        videoPriceText = (TextView) findViewById(R.id.tv_video_price);
        voicePriceText = (TextView) findViewById(R.id.tv_voice_price);
        videoMoneyRow = (RelativeLayout) findViewById(R.id.rl_video_money);
        voiceMoneyRow = (RelativeLayout) findViewById(R.id.rl_voice_money);
        videoIcon = (ImageView) findViewById(R.id.iv_money_icon);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice_money);
        userLevel = getIntent().getStringExtra("user_level");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        afterViewInit();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_video_money:
                // A row opens the editor only while its switch is on; with the switch off, the tap
                // does nothing.
                if (videoSwitch.isChecked()) {
                    intent = new Intent(MoneySettingActivity.this, VideoAndVoicePriceActivity.class);
                    // "VIDEO_TYPE" or "VOICE_TYPE" tells the editor which price it edits. Both
                    // rows use request code 0, and onActivityResult does not read the code.
                    intent.putExtra("video_and_voice", "VIDEO_TYPE");
                    intent.putExtra("video_and_voice_price", videoPriceValue);
                    intent.putExtra("user_level", userLevel);
                    MoneySettingActivity.this.startActivityForResult(intent, 0);
                }

                break;
            case R.id.rl_voice_money:
                if (voiceSwitch.isChecked()) {
                    intent = new Intent(MoneySettingActivity.this, VideoAndVoicePriceActivity.class);
                    intent.putExtra("video_and_voice", "VOICE_TYPE");
                    intent.putExtra("video_and_voice_price", voicePriceValue);
                    intent.putExtra("user_level", userLevel);
                    MoneySettingActivity.this.startActivityForResult(intent, 0);
                }
        }
    }
}
