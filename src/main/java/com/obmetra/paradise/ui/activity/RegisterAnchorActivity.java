/*
 * Collects a name, a contact and an introduction and posts them as an application to become a live
 * anchor. readForm builds the parameter map, or shows a toast and returns null when a required
 * field is empty. submit stops on null; otherwise it shows the loading state and sends the map
 * with RegisterAnchorCallback handling the answer. Subclasses reuse readForm and override submit
 * to send the same form to another address.
 */
package com.obmetra.paradise.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import app.analytics.events.RequestHelper;

/**
 * 申请成为主播: name, contact and introduction go to the server for review
 * (RegisterAnchorCallback tells the user the application is waiting and closes the screen).
 */
public class RegisterAnchorActivity extends BaseActivity {

    public EditText nameInput;
    public EditText contactInput;
    public EditText introInput;
    public Button submitButton;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_register_anchor, null);
    }

    @Override
    public void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, true, false, false);
        titleBar.setTitle("申请成为主播");
    }

    @Override
    public void initView(View contentView) {
        nameInput = findViewById(R.id.et_anchor_name);
        contactInput = findViewById(R.id.et_anchor_contact);
        introInput = findViewById(R.id.et_anchor_intro);
        submitButton = findViewById(R.id.bt_anchor_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The form as the server takes it, or null after telling the user what is missing. */
    public final Map<String, String> readForm() {
        String name = EditTextHelper.getTrimmedText(nameInput);
        String contact = EditTextHelper.getTrimmedText(contactInput);
        String intro = EditTextHelper.getTrimmedText(introInput);
        // Name is checked before contact, so with both empty only the name toast shows. The
        // introduction is never checked, so an empty one is still sent.
        if (StringUtils.isNullOrEmpty(name)) {
            ToastHelper.show("请填写真实姓名");
            return null;
        }
        if (StringUtils.isNullOrEmpty(contact)) {
            ToastHelper.show("请填写联系方式");
            return null;
        }
        // The keys are the server's field names; a subclass that reuses readForm sends exactly
        // these three.
        Map<String, String> params = new HashMap<>();
        params.put("real_name", name);
        params.put("contact", contact);
        params.put("introduce", intro);
        return params;
    }

    public void submit() {
        Map<String, String> params = readForm();
        if (params == null) {
            return;
        }
        // Loading starts only after the form passes, so a rejected form never leaves the loading
        // state showing.
        showLoading();
        // The path is relative and goes to RequestHelper together with an empty StringBuilder and
        // a POST builder.
        RequestHelper.buildRequest(new StringBuilder(), "Sm/Live/applyAnchor", OkHttpUtils.post(), params)
                .execute(new RegisterAnchorCallback(this));
    }
}
