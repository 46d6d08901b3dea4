/*
 * Shows one topic: its page body in a WebView loaded from the topic page URL plus the topic id, a
 * comment list fetched by POST, and a bottom bar that switches between collect/share and send
 * depending on whether the comment box has text. initView binds the views, configures the WebView
 * and reads topic_id, user_id and title_name from the launching intent. beforeViewInit attaches
 * the listeners, and afterViewInit starts the page load and the first comment request.
 * postTopicAction is the shared POST path for the comment list and the collect toggle, and
 * callbackType tells TopicDetailsCallback which one the reply answers (7 or 6). The collect state
 * is kept locally in collected and handed back to the caller through setResult.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.helper.WebBridgeHandler;
import com.obmetra.paradise.server.JsBridgeWebView;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.EditTextReader;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.widget.topic_view.DetailListView;
import com.obmetra.paradise.ui.widget.topic_view.DetailScrollView;
import com.obmetra.paradise.ui.widget.topic_view.DetailWebView;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class TopicContentDetailsActivty extends BaseActivity implements View.OnClickListener {
    public String topicId;
    public String userId;
    /**
     * Scroll offset that onBtnScroll remembers when it jumps down, so the next press can return to
     * it.
     */
    public int savedScrollY;
    public EditText commentEditText;
    public ImageView collectButton;
    public DetailWebView webView;
    public DetailListView commentListView;
    public boolean pendingLoad = false;
    /**
     * Local collect state flipped by the collect button; it picks the icon, the toast and the
     * is_collect value in the result intent.
     */
    public boolean collected = false;
    public Button newHeaderButton;
    public Button hotHeaderButton;
    public String titleName;
    public ImageView sendButton;
    public ImageView shareButton;
    public DetailScrollView scrollView;
    public View headerView;
    /**
     * Scroll offset that onBtnScroll jumps to; any offset below it counts as not yet there.
     */
    public int scrollThreshold;

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, false, false);
        // Only a non-null title from the intent replaces the toolbar title; otherwise the toolbar
        // keeps what it had.
        if (titleName != null) {
            String name = StringUtils.nullToEmpty(titleName);
            holder.setTitle(name);
        }


    }

    @Override
    public final void afterViewInit() {
        String id = topicId;
        // The id is appended by string concatenation, so a null id becomes the text null in the
        // URL before nullToEmpty is applied to the whole string.
        String url = ApiUrls.topicPageUrl() + id;
        webView.loadUrl(StringUtils.nullToEmpty(url));
        // 设置WebViewClient
        webView .setWebViewClient(new TopicWebViewClient(this));
        webView .clearCache(true);

        // The bridge handler gets the same URL and this activity, and it is installed as the
        // WebView client below, so it is the client in effect once this method returns.
        WebBridgeHandler handler = new WebBridgeHandler(webView, this, url);
        JsBridgeWebView.enabled = true;

        webView.setWebViewClient(handler);
        // The first comment list request uses type 0, the same value the hot tab sends in onClick.
        postTopicAction(id, 7, "0", ApiUrls.commentListUrl());

        commentEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Posts topic_id and type (taken from temp) as form fields to urlAction, and sends the reply
     * to TopicDetailsCallback with callbackType and temp. In this activity, 7 means a comment list
     * and 6 means collect. A null id or type is sent as an empty string.
     */
    public final void postTopicAction(String topicId, int callbackType, String temp, String urlAction) {

        Map<String, String> params = new HashMap<>();
        params.put("topic_id", StringUtils.nullToEmpty(topicId));
        params.put("type", StringUtils.nullToEmpty(temp));

        // 发起请求
        OkHttpUtils.post()
                .url(urlAction)
                .params(params)
                .build()
                // 处理请求结果
                .execute(new TopicDetailsCallback(callbackType, this, temp));


    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_topic_content_details, null);
    }

    @Override
    public final void beforeViewInit() {

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: a blank or whitespace-only box shows collect and share,
                // and anything else shows only send.
                String shareText = commentEditText.getText().toString();
                if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                    collectButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                } else {
                    collectButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }

                // Past 200 characters this only warns on each edit; the text is not cut, and the
                // send path does not check the length.
                if(shareText.length() > 200){
                    ToastUtils.showAppToast("评论最多只能输入200字");
                }

            }
        });
        commentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press requests the user info, and the id is read only when reqCode is 0.
                // Returning false reports the long press as unhandled.
                ServerApi.getUserInfo(new SimpleCallback() {
                    @Override
                    public void onResult(int code, Object data, int reqCode) {
                        UserInfoBean result = (UserInfoBean) data;
                        if (reqCode == 0) {
                            result.getUser_id();// 获取到用户id
                        }
                    }
                });
                return false;
            }
        });
        sendButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }


    /**
     * 选中哪一个选项
     *
     * @param tabId 4 最热 5 最新
     */
    public final void updateTabSelection(int tabId) {
        // 4 marks the hot tab and 5 the new tab; any other id leaves both backgrounds as they are.
        switch (tabId) {
            case 4:
                hotHeaderButton.setBackgroundResource(R.drawable.square_topic_details_selected);
                newHeaderButton.setBackgroundResource(R.drawable.square_topic_details_unselected);
                break;
            case 5:
                hotHeaderButton.setBackgroundResource(R.drawable.square_topic_details_unselected);
                newHeaderButton.setBackgroundResource(R.drawable.square_topic_details_selected);
                break;
        }
    }

    /**
     * 处理点击事件
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_topic_details_hot_header:
                updateTabSelection(4);
                // The hot tab asks for the list with type 0 and the new tab with type 1; both use
                // the comment list URL and callback type 7.
                postTopicAction(topicId, 7, "0", ApiUrls.commentListUrl());
                break;
            case R.id.bt_topic_details_new_header:
                updateTabSelection(5);
                postTopicAction(topicId, 7, "1", ApiUrls.commentListUrl());
                break;
            case R.id.iv_topic_datails_send:
                // The toast ends the flow; no send request is made with empty content.
                if(TextUtils.isEmpty(commentEditText.getText().toString().trim())){
                    ToastUtils.showAppToast("请输入评论内容");
                    break;
                }
                // Sends the trimmed text with topic_id and, as target_uid, the user_id received in
                // the intent; SendCommentCallback handles the reply.
                String content = EditTextReader.getTrimmedText(commentEditText);
                Map<String, String> params = new HashMap<>();
                params.put("topic_id", StringUtils.nullToEmpty(topicId));
                params.put("target_uid", StringUtils.nullToEmpty(userId));
                params.put("content", StringUtils.nullToEmpty(content));

                // 发起请求
                OkHttpUtils.post()
                        .url(ApiUrls.sendCommentUrl())
                        .params(params)
                        .build()
                        // 处理请求结果
                        .execute(new SendCommentCallback(this));


                break;
            case R.id.iv_topic_details_collect:
                Intent intent1 = new Intent();
                // Both branches post the same collect request with type 0. Only the local flag,
                // the icon, the toast and the is_collect string differ, and these change at once,
                // before the server answers.
                if (collected) {
                    // 收藏了 点击后取消收藏
                    postTopicAction(topicId, 6, "0", ApiUrls.collectUrl());
                    collectButton.setBackgroundResource(R.drawable.topic_details_uncollect);
                    ToastUtil.show(this, "已取消收藏");
                    collected = false;
                    intent1.putExtra("is_collect","false");

                } else {
                    postTopicAction(topicId, 6, "0", ApiUrls.collectUrl());
                    collectButton.setBackgroundResource(R.drawable.topic_details_collect);
                    ToastUtil.show(this, "已收藏");
                    collected = true;
                    intent1.putExtra("is_collect","true");
                }
                // Result code 0 is used for either outcome, so the caller has to read is_collect,
                // the string true or false, to learn the new state.
                setResult(0,intent1);
                break;
        }

    }

    @Override
    public void initView(View view) {
        webView = (DetailWebView) view.findViewById(R.id.wv_topic_details_content);
        commentEditText = (EditText) view.findViewById(R.id.et_topic_details_share);
        collectButton = (ImageView) view.findViewById(R.id.iv_topic_details_collect);
        commentListView = (DetailListView) view.findViewById(R.id.lv_topic_details_comment);
        shareButton = (ImageView) view.findViewById(R.id.iv_topic_details_share);
        sendButton = (ImageView) view.findViewById(R.id.iv_topic_datails_send);
        scrollView = (DetailScrollView) view.findViewById(R.id.scrollView);


        int heightPixels = getResources().getDisplayMetrics().heightPixels ;
        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are turned on so the page scripts and the JS bridge can run;
        // wide viewport with overview mode fits the page to the screen width.
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        WebSettings webSettings = webView.getSettings();
        // 支持缩放
        webSettings.setSupportZoom(true);

        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // The default encoding applies only to content that does not declare its own charset.
        webSettings.setDefaultTextEncodingName("GBK");//设置字符编码
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 支持js交互
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);

        // 允许使用数据库存储
        webSettings.setDatabaseEnabled(true);

        // 设置cache的模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Starts with the comment box unfocused, the keyboard hidden and the bar in its empty
        // state, matching what the text watcher shows for blank input.
        commentEditText.clearFocus();
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null)
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        collectButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);


        updateTabSelection(2);


        Intent intent = getIntent();
        intent.getStringExtra("square_type");
        // afterViewInit, onClick and setupTitleBar read topicId, userId and titleName, so these
        // extras have to be read before those methods run.
        topicId = intent.getStringExtra("topic_id");
        userId = intent.getStringExtra("user_id");
        titleName = intent.getStringExtra("title_name");

    }


    /**
     * 滚动到指定位置，再次点击时回到之前的位置
     */
    public void onBtnScroll(View view) {
        // Toggles between the threshold and the remembered offset. For example, with
        // scrollThreshold 800 at offset 300, it saves 300 and scrolls to 800; the next press at
        // 800 is not below the threshold, so it scrolls back to 300.
        try {
            if (scrollView.getScrollY() < scrollThreshold) {
                savedScrollY = scrollView.getScrollY();
                scrollView.smoothScrollTo(0, scrollThreshold);

            } else {
                scrollView.smoothScrollTo(0, savedScrollY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
