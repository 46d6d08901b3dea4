/*
 * Shows one master notification switch and five category switches, loads their state from the
 * server, and posts the whole set back when the user taps a switch. afterViewInit fetches the
 * config; the master value first checks or clears every switch, and then each category's own value
 * overrides its switch. initView reads an optional config from the intent, binds the switches and
 * attaches the click handlers. beforeViewInit copies that intent config onto the switches if one
 * was given. Both registered handlers end in saveConfig, which writes the five category states
 * into updateConfig and sends them, with the master state, as a form POST.
 */
package com.obmetra.paradise.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.user.ConfigBean;
import com.obmetra.paradise.bean.user.UpdateConfigBean;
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
 * The onClick below maps four switch ids to saveConfig, but the switches bound in initView are
 * given their own listeners there.
 */
public class MessageSettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Master switch: turning it off clears all five category switches, and its state is sent as
     * the "switch" form field.
     */
    public com.kyleduo.switchbutton.SwitchButton totalSwitch;
    /**
     * Each category switch stands for one 0/1 field of ConfigBean when loading and of
     * UpdateConfigBean when saving.
     */
    public com.kyleduo.switchbutton.SwitchButton incomeSwitch;
    public SwitchButton detailSwitch;
    public SwitchButton subscriptionSwitch;
    public SwitchButton commentSwitch;
    public SwitchButton chatSwitch;
    /**
     * Last known config: set from the "message_config" intent extra in initView, then replaced by
     * the server payload in afterViewInit. It is null if neither has supplied one.
     */
    public ConfigBean config;
    /**
     * A single instance is shared by all five category switches.
     */
    public final ToggleClickListener toggleListener = new ToggleClickListener();
    /**
     * Created in initView and reused for every save, so saveConfig depends on initView having run.
     * Each save overwrites all five fields before the object is serialized.
     */
    public UpdateConfigBean updateConfig;


    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true,true,false,true,false,false);
        holder.setTitle("新消息设置");
    }

    @Override
    public final void afterViewInit() {
        // No form fields of its own: the map stays empty and is handed to buildRequest together
        // with the getconfig path.
        HashMap<String, String> parames = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        StringBuilder sb = new StringBuilder();
        String apiHost = ApiUrls.apiHost;
        RequestCall call = InsetsMarginListener.buildRequest(sb, "Sm/user/getconfig", builder, parames);
        // The payload from getP() becomes the new config, and the switches are set from it.
        Callback myCallback = new Callback<BaseModel<ConfigBean>>() {
                @Override
                public final void onResponse(BaseModel<ConfigBean> model) {
                    BaseModel<ConfigBean> resultModel = (BaseModel<ConfigBean>) model;
                    config = resultModel.getP();
                    // A master value of 1 checks all six switches, and any other value clears
                    // them. The per-category checks below then override five of them, so a
                    // category can end up off while the master is on. Example: total 1 and chat 0
                    // gives all switches on, then the chat switch off.
                    if (resultModel.getP().getTotal() == 1) {
                        totalSwitch.setChecked(true);
                        incomeSwitch.setChecked(true);
                        detailSwitch.setChecked(true);
                        subscriptionSwitch.setChecked(true);
                        commentSwitch.setChecked(true);
                        chatSwitch.setChecked(true);
                    } else {
                        totalSwitch.setChecked(false);
                        incomeSwitch.setChecked(false);
                        detailSwitch.setChecked(false);
                        subscriptionSwitch.setChecked(false);
                        commentSwitch.setChecked(false);
                        chatSwitch.setChecked(false);
                    }
                    if (resultModel.getP().getChat() == 1) {
                        chatSwitch.setChecked(true);
                    } else {
                        chatSwitch.setChecked(false);
                    }

                    if (resultModel.getP().getDetail() == 1) {
                        detailSwitch.setChecked(true);
                    } else {
                        detailSwitch.setChecked(false);
                    }
                    if (resultModel.getP().getSubscription() == 1) {
                        subscriptionSwitch.setChecked(true);
                    } else {
                        subscriptionSwitch.setChecked(false);
                    }
                    if (resultModel.getP().getIncome() == 1) {
                        incomeSwitch.setChecked(true);
                    } else {
                        incomeSwitch.setChecked(false);
                    }
                    if (resultModel.getP().getComment() == 1) {
                        commentSwitch.setChecked(true);
                    } else {
                        commentSwitch.setChecked(false);
                    }
                }

                @Override
                public final void onError(Call call, Exception e) {

                }
            };
        // The switches change only when the callback's onResponse runs, not when this method
        // returns.
        call.execute(myCallback);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        // Inflated without a parent view, so the root's layout parameters are not resolved against
        // any container here.
        return inflater.inflate(R.layout.activity_message_setting, null);
    }

    @Override
    public final void beforeViewInit() {
        // There is nothing to apply when no config is present.
        if (config == null) return;
        // Unlike afterViewInit, the master value here sets only the master switch, and each
        // category switch follows its own field alone. Example: total 1 with detail 0 leaves the
        // master on and the detail switch off.
        if (config.getTotal() == 1) {
            totalSwitch.setChecked(true);
        } else {
            totalSwitch.setChecked(false);
        }
        if (config.getDetail() == 1) {
            detailSwitch.setChecked(true);
        } else {
            detailSwitch.setChecked(false);
        }
        if (config.getChat() == 1) {
            chatSwitch.setChecked(true);
        } else {
            chatSwitch.setChecked(false);
        }
        if (config.getComment() == 1) {
            commentSwitch.setChecked(true);
        } else {
            commentSwitch.setChecked(false);
        }
        if (config.getIncome() == 1) {
            incomeSwitch.setChecked(true);
        } else {
            incomeSwitch.setChecked(false);
        }
        if (config.getSubscription() == 1) {
            subscriptionSwitch.setChecked(true);
        } else {
            subscriptionSwitch.setChecked(false);
        }
    }


    // Turning on any single switch also turns the master switch on before saving
    final class ToggleClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            MessageSettingActivity activity = MessageSettingActivity.this;
            // The tapped switch's new state is not examined. If the master is off it is turned on,
            // and in both branches saveConfig then sends whatever the six switches now show.
            if (activity.totalSwitch.isChecked()) {
                MessageSettingActivity.this.saveConfig();
            } else {
                totalSwitch.setChecked(true);
                MessageSettingActivity.this.saveConfig();
            }
        }
    }

    /**
     * Maps each switch to 1 when checked or 0 otherwise, then posts the master as "switch" and the
     * five categories as Gson JSON in "sub_switch". Example: master on and only chat on gives
     * switch=1, and sub_switch with chat 1 and the other four 0, under UpdateConfigBean's field
     * names.
     */
    public final void saveConfig() {
        HashMap<String, String> parames;
        boolean total = totalSwitch.isChecked();
        int checked = total ? 1 : 0;
        if (detailSwitch.isChecked()) {
            updateConfig.setDetail(1);
        } else {
            updateConfig.setDetail(0);
        }
        if (chatSwitch.isChecked()) {
            updateConfig.setChat(1);
        } else {
            updateConfig.setChat(0);
        }
        if (commentSwitch.isChecked()) {
            updateConfig.setComment(1);
        } else {
            updateConfig.setComment(0);
        }
        if (incomeSwitch.isChecked()) {
            updateConfig.setIncome(1);
        } else {
            updateConfig.setIncome(0);
        }
        if (subscriptionSwitch.isChecked()) {
            updateConfig.setSubscription(1);
        } else {
            updateConfig.setSubscription(0);
        }
        parames = new HashMap<>();
        // Concatenating with an empty string turns the int into the text "1" or "0".
        parames.put("switch", "" + checked);
        parames.put("sub_switch", "" + new Gson().toJson(updateConfig));
        PostFormBuilder builder = OkHttpUtils.post();
        StringBuilder sb = new StringBuilder();
        String apiHost = ApiUrls.apiHost;
        // The path differs from the load path; parameters are passed to buildRequest the same way
        // as in afterViewInit.
        RequestCall call = InsetsMarginListener.buildRequest(sb, "Sm/user/setConfig", builder, parames);
        // SaveConfigCallback only shows the server's message text and does not touch the switches
        // or config.
        Callback myCallback = new SaveConfigCallback();
        call.execute(myCallback);
    }

    @Override
    public void initView(View view) {
        // Must exist before any click reaches saveConfig, so it is created first.
        this.updateConfig = new UpdateConfigBean();
        // getParcelableExtra returns null when the starter did not add "message_config", which
        // leaves beforeViewInit nothing to apply.
        config = getIntent().getParcelableExtra("message_config");
        RelativeLayout totalRL = findViewById(R.id.rl_message_total);
        TextView titleTV = findViewById(R.id.tv_title);
        // Switch ids do not follow the field names: chatSwitch is switch_message_chart,
        // commentSwitch is switch_message_zan, and subscriptionSwitch is switch_message_take.
        totalSwitch = findViewById(R.id.switch_message);
        RelativeLayout detailRL = findViewById(R.id.rl_message_display);
        TextView detailTV = findViewById(R.id.tv_title_display);
        detailSwitch = findViewById(R.id.switch_message_display);
        RelativeLayout chatRL = findViewById(R.id.rl_message_chart);
        TextView chatTV = findViewById(R.id.tv_title_chart);
        chatSwitch = findViewById(R.id.switch_message_chart);
        RelativeLayout zanRL = findViewById(R.id.rl_message_zan);
        TextView zanTV = findViewById(R.id.tv_title_zan);
        commentSwitch = findViewById(R.id.switch_message_zan);
        RelativeLayout takeRL = findViewById(R.id.rl_message_income);
        TextView takeTV = findViewById(R.id.tv_title_income);
        incomeSwitch = (com.kyleduo.switchbutton.SwitchButton) findViewById(R.id.switch_message_income);
        RelativeLayout doSomeThingRL = findViewById(R.id.rl_message_take);
        TextView doSomeThingTV = findViewById(R.id.tv_title_take);
        subscriptionSwitch = findViewById(R.id.switch_message_take);
        totalSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Turning the master off clears all five categories before the save. Turning it on
                // leaves them unchanged, so the server then gets switch=1 with whatever categories
                // were already on.
                if (!totalSwitch.isChecked()) {
                    incomeSwitch.setChecked(false);
                    detailSwitch.setChecked(false);
                    subscriptionSwitch.setChecked(false);
                    commentSwitch.setChecked(false);
                    chatSwitch.setChecked(false);
                }

                totalSwitch.setChecked(totalSwitch.isChecked());
                saveConfig();
            }
        });
        // The five category switches share this listener, so each of them follows the same rule: a
        // tap while the master is off also turns the master on.
        final ToggleClickListener listener = toggleListener;
        incomeSwitch.setOnClickListener(listener);
        detailSwitch.setOnClickListener(listener);
        subscriptionSwitch.setOnClickListener(listener);
        commentSwitch.setOnClickListener(listener);
        chatSwitch.setOnClickListener(listener);
    }


    @Override
    public void onClick(View v) {
        // Only the master, chat, display and take ids trigger a save. Any other id, including the
        // income and zan switches, does nothing here.
        switch (v.getId()) {
            case R.id.switch_message:
                this.saveConfig();
                break;
            case R.id.switch_message_chart:
                this.saveConfig();
                break;
            case R.id.switch_message_display:
                this.saveConfig();
                break;
            case R.id.switch_message_take:
                this.saveConfig();
                break;
            default:
                break;
        }
    }
}
