/*
 * Shows a topic, article or recommendation page in a WebView with a comment bar under it. initView
 * reads the parcelable item model from the launching intent and derives squareType, targetType and
 * targetId from it. afterViewInit then loads the page, installs the JS bridge client and posts an
 * info request whose endpoint depends on targetType. The collect, share and send handlers branch
 * on that same targetType string. itemModel is shared state that collects the scan flag, the
 * collect change and the join count, and setResultData hands it back to the caller on back press
 * or title-left click.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.UrlHelper;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.helper.WebBridgeHandler;
import com.obmetra.paradise.server.JsBridgeWebView;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.EditTextReader;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;
import app.config.ApiUrls;
import app.topic.callbacks.CommentEnterKeyListener;
import app.topic.callbacks.CommentPermissionCallback;
import app.topic.callbacks.CommentTouchListener;
import app.topic.callbacks.CommentWebViewClient;
import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Besides the title bar and lifecycle hooks, the activity is the click listener for the collect,
 * send and share buttons and for the WebView.
 */
public class TopicOrHaveCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same value as the topic branch of squareType in initView and onRightTextClick.
     */
    public static final int DEFAULT_SQUARE_TYPE = 0;
    /**
     * Request code for the details screen; onActivityResult only reads the collect extra when the
     * result carries this code.
     */
    private static final int REQUEST_DETAILS = 12;

    public WebView webView;

    public EditText commentInput;
    public ImageView collectButton;
    public ImageView shareButton;
    public ImageView sendButton;
    public WebBridgeHandler webClient;

    /**
     * 0 means topic and 1 means article; initView treats any other value as a recommendation,
     * while onRightTextClick only handles 2.
     */
    public int squareType;
    public String topicId;
    public String recommendId;
    public String articleId;

    public String userId;
    public String targetId;
    /**
     * Holds "topic_id", "article_id" or "recommend_id" and serves as both the branch selector and
     * the form field name for the target id in requests.
     */
    public String targetType;
    public String titleName;
    public String webUrl;

    /**
     * Only the topic branch of the collect click flips this flag, and it starts false whatever the
     * server state is.
     */
    public boolean collected = false;
    public boolean needScanCount = false;
    /**
     * Set by a topic collect click or by a details result carrying "is_collect", then copied into
     * itemModel by setResultData.
     */
    public boolean collectChanged = false;
    public TopicSquareFragment.TopicItemModel itemModel;
    public ShareBean topicShareBean;
    public ShareBean recommendShareBean;

    /**
     * Hides the share button when the bean or its share limits are null; otherwise a flag equal to
     * 1 on any channel shows it, e.g. qq=0, wechat=1 gives VISIBLE.
     */
    public static void updateShareVisibility(TopicOrHaveCommentActivity activity, ShareBean shareBean) {
        if (shareBean == null) {
            activity.shareButton.setVisibility(View.GONE);
            return;
        }
        ShareBean.ShareLimitBean shareLimit = shareBean.getShare_limit();
        if (shareLimit == null) {
            activity.shareButton.setVisibility(View.GONE);
            return;
        }
        boolean showShare = shareLimit.getQq() == 1
                || shareLimit.getWechat() == 1
                || shareLimit.getWechat_timeline() == 1
                || shareLimit.getWeibo() == 1;
        // The share button is shown only when the share limits allow at least one channel
        if (showShare) {
            activity.shareButton.setVisibility(View.VISIBLE);
        } else {
            activity.shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views give up their layout space; an empty array
     * changes nothing.
     */
    public static void setViewsVisible(boolean visible, View[] views) {
        if (views.length > 0) {
            for (View v : views) {
                if (visible) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final boolean needsKeyboardDismiss() {
        return false;
    }

    @Override
    public final void setupTitleBar(ToolbarHolder configurer) {
        configurer.setVisibilities(true, true, false, true, true, false);
        configurer.setTitle(StringUtils.nullToEmpty(titleName));
        configurer.setRightText("评论");
        configurer.setRightTextStyle(14, Color.parseColor("#000000"));
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        // Keeps the soft keyboard closed when the screen opens, even though the comment input is
        // made focusable later.
        TopicOrHaveCommentActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return inflater.inflate(R.layout.activity_tporhv_commnent, null);
    }

    @Override
    public final void onTitleLeftIconClick() {
        // The result must be set before onBackPressed finishes the activity, or the caller would
        // not receive the updated itemModel.
        setResultData();
        onBackPressed();
    }

    @Override
    public final void onRightTextClick() {
        // Extras depend on squareType: topics pass topic and user ids, articles pass the article
        // id, type 2 passes the recommend id and the item's title; any other value sends only
        // square_type.
        Intent target = new Intent(TopicOrHaveCommentActivity.this, TopicOrHaveDetailsActivity.class);
        if (squareType == 0) {
            target.putExtra("topic_id", topicId);
            target.putExtra("user_id", userId);
            target.putExtra("title_name", "观点详情");
        } else if (squareType == 1) {
            target.putExtra("article_id", articleId);
            target.putExtra("title_name", "推荐详情");
        } else if (squareType == 2) {
            target.putExtra("recommend_id", recommendId);
            target.putExtra("title_name", itemModel.getTitleName());
        }
        target.putExtra("square_type", squareType);
        startActivityForResult(target, REQUEST_DETAILS);
    }

    @Override
    public final void afterViewInit() {
        // Needs initView to have run first, because targetType is dereferenced below and itemModel
        // is read for the recommend id.
        webView.loadUrl(StringUtils.nullToEmpty(webUrl));
        webView.setWebViewClient(new CommentWebViewClient(TopicOrHaveCommentActivity.this));
        webView.clearCache(true);
        String currentUrl = webUrl;
        WebBridgeHandler webClientHandler = new WebBridgeHandler(webView, this, currentUrl);
        webClient = webClientHandler;
        webClientHandler.userId = userId;
        // This is a static field, so the change is visible to every user of JsBridgeWebView and
        // not only to this screen.
        JsBridgeWebView.enabled = true;
        webView.setWebViewClient(webClientHandler);

        // Marks the item as viewed, so setResultData will later put a scan count of 1 on the
        // returned model.
        needScanCount = true;
        // Topics go through loadCommentList with type 3; articles and recommendations post type
        // "0", their own id key and recommend_id to separate endpoints with separate callbacks.
        if (targetType.equals("topic_id")) {
            loadCommentList(targetId, 3, ApiUrls.topicInfoUrl());
        } else if (targetType.equals("article_id")) {
            String url = ApiUrls.articleInfoUrl();
            Map<String, String> params = new HashMap<>();
            params.put("type", StringUtils.nullToEmpty("0"));
            params.put(targetType, StringUtils.nullToEmpty(targetId));
            params.put("recommend_id", StringUtils.nullToEmpty(itemModel.getRecommend_id()));
            OkHttpUtils.post().url(url).params(params).build().execute(new HaveCommentLoadCallback(this));
        } else if (targetType.equals("recommend_id")) {
            String url = ApiUrls.recommendInfoUrl();
            Map<String, String> params = new HashMap<>();
            params.put("type", StringUtils.nullToEmpty("0"));
            params.put(targetType, StringUtils.nullToEmpty(targetId));
            params.put("recommend_id", StringUtils.nullToEmpty(itemModel.getRecommend_id()));
            OkHttpUtils.post().url(url).params(params).build().execute(new HaveCommentRefreshCallback(this));
        }
    }

    @Override
    public final void beforeViewInit() {
        collectButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        // Swaps the collect and send buttons so exactly one of them shows; input that trims to
        // empty, such as "   ", counts as empty and brings collect back.
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    setViewsVisible(false, new View[]{sendButton});
                    setViewsVisible(true, new View[]{collectButton});
                } else {
                    setViewsVisible(false, new View[]{collectButton});
                    setViewsVisible(true, new View[]{sendButton});
                }
            }
        });
        commentInput.setOnEditorActionListener(new CommentEnterKeyListener());
        // A click on the page body hides the keyboard through the wv_toh case in onClick.
        webView.setOnClickListener(this);
    }

    @Override
    public void initView(View root) {
        webView = root.findViewById(R.id.wv_toh);
        commentInput = root.findViewById(R.id.et_toh_comment);
        collectButton = root.findViewById(R.id.iv_toh_collect);
        shareButton = root.findViewById(R.id.iv_toh_share);
        sendButton = root.findViewById(R.id.iv_toh_send);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        WebSettings setting = webView.getSettings();
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        // WebView uses this charset only for pages that do not declare their own encoding.
        setting.setDefaultTextEncodingName("GBK");
        setting.setLoadsImagesAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Lets an HTTPS page load passive HTTP resources such as images, which WebView blocks by
        // default on newer Android versions; HTTP scripts stay blocked.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Drops focus and closes the keyboard, then sets the button state that matches an empty
        // input: collect and share visible, send hidden.
        commentInput.clearFocus();
        hideKeyboard();
        setViewsVisible(true, new View[]{collectButton, shareButton});
        setViewsVisible(false, new View[]{sendButton});
        commentInput.setOnTouchListener(new CommentTouchListener(TopicOrHaveCommentActivity.this));

        Intent intent = getIntent();
        // The "item_model" extra must be present, since getSquareType is called on it with no null
        // check.
        itemModel = intent.getParcelableExtra("item_model");
        squareType = itemModel.getSquareType();
        // Non-topic items get an empty userId, which makes sendComment leave out target_uid for
        // them.
        if (squareType == 0) {
            topicId = itemModel.getTopicId();
            userId = itemModel.getUser_id();
            targetId = topicId;
            targetType = "topic_id";
        } else if (squareType == 1) {
            articleId = itemModel.getArticle_id();
            targetId = articleId;
            userId = "";
            targetType = "article_id";
            // Articles and recommendations show a like icon on the collect button instead of the
            // topic collect icon.
            collectButton.setImageResource(R.drawable.toh_nolike);
        } else {
            recommendId = itemModel.getRecommend_id();
            targetId = recommendId;
            userId = "";
            targetType = "recommend_id";
            collectButton.setImageResource(R.drawable.toh_nolike);
        }
        titleName = itemModel.getTitleName();
        webUrl = itemModel.getWebviewUrl();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The page is reloaded for every result, including cancelled ones and other request codes.
        webView.clearCache(true);
        webView.loadUrl(webUrl);
        if (resultCode == RESULT_OK && requestCode == REQUEST_DETAILS) {
            // Only the presence of "is_collect" matters, not its value; when present,
            // afterViewInit runs again, reloading the page and re-posting the info request.
            boolean isCollect = data.hasExtra("is_collect");
            if (isCollect) {
                collectChanged = true;
                afterViewInit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toh_collect:
                // For topics the icon, the toast and the collected flag change at once, without
                // waiting for the type 4 collect request to answer.
                if (targetType.equals("topic_id")) {
                    Intent intent = new Intent();
                    String msg;
                    if (collected) {
                        collectButton.setImageResource(R.drawable.topic_details_uncollect);
                        intent.putExtra("is_collect", "false");
                        msg = "已取消收藏";
                    } else {
                        collectButton.setImageResource(R.drawable.topic_details_collect);
                        intent.putExtra("is_collect", "true");
                        msg = "已收藏";
                    }
                    loadCommentList(targetId, 4, ApiUrls.collectTopicUrl());
                    ToastUtil.show(TopicOrHaveCommentActivity.this, msg);
                    collected = !collected;
                    collectChanged = true;
                } else if (targetType.equals("article_id")) {
                    // Articles send their id as "aid"; the callback receives the button so it can
                    // update the like icon from the response.
                    ImageView likeButton = collectButton;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("aid", targetId);
                    PostFormBuilder builder = OkHttpUtils.post();
                    UrlHelper.buildPost(new StringBuilder(), "Sm/Footprints/like", builder, params)
                            .execute(new LikeStateCallback(this, likeButton));
                } else if (targetType.equals("recommend_id")) {
                    ImageView likeButton = collectButton;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("recommend_id", targetId);
                    PostFormBuilder builder = OkHttpUtils.post();
                    UrlHelper.buildPost(new StringBuilder(), "Sm/Recommend/like", builder, params)
                            .execute(new LikeToggleCallback(this, likeButton));
                }
                break;
            case R.id.iv_toh_send:
                // The comment is not posted here; the request goes through ServerApi.send with a
                // permission callback first.
                ServerApi.send(1, TopicOrHaveCommentActivity.this, new CommentPermissionCallback(TopicOrHaveCommentActivity.this));
                break;
            case R.id.iv_toh_share:
                // Sharing happens only when the matching share bean has been loaded and the item's
                // fromWhichType is 1; articles and recommendations share the same
                // recommendShareBean.
                if (targetType.equals("topic_id")) {
                    if (topicShareBean != null) {
                        if (itemModel.getFromWhichType() == 1) {
                            webClient.postShare(topicShareBean);
                        }
                    }
                } else if (targetType.equals("article_id")) {
                    if (recommendShareBean != null) {
                        if (itemModel.getFromWhichType() == 1) {
                            webClient.postShare(recommendShareBean);
                        }
                    }
                } else if (targetType.equals("recommend_id")) {
                    if (recommendShareBean != null) {
                        if (itemModel.getFromWhichType() == 1) {
                            webClient.postShare(recommendShareBean);
                        }
                    }
                }
                break;
            case R.id.wv_toh:
                hideKeyboard();
                break;
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view holds focus; a
     * null service is skipped.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Posts type "0", recommend_id and the target id under the current targetType key to host,
     * e.g. topic "t1" gives {type:"0", recommend_id:..., topic_id:"t1"}; the callback gets type so
     * it can tell an info load (3) from a collect (4).
     */
    public final void loadCommentList(String target, int type, String host) {
        Map<String, String> params = new HashMap<>();
        if (type == 5 && TextUtils.isEmpty("0")) {
            targetType = "aid";
        } else {
            params.put("type", StringUtils.nullToEmpty("0"));
        }
        params.put("recommend_id", StringUtils.nullToEmpty(itemModel.getRecommend_id()));
        params.put(targetType, StringUtils.nullToEmpty(target));
        OkHttpUtils.post().url(host).params(params).build().execute(new CommentLoadCallback(TopicOrHaveCommentActivity.this, type));
    }

    /**
     * Always reports RESULT_OK; scanCount is set only once afterViewInit has run, and the model
     * goes back under "TOPIC_ITEM_RETURN_DATA".
     */
    public final void setResultData() {
        Intent intent = new Intent();
        if (needScanCount) {
            itemModel.setScanCount(1);
        }
        itemModel.setCollectChange(collectChanged);
        intent.putExtra("TOPIC_ITEM_RETURN_DATA", itemModel);
        setResult(RESULT_OK, intent);
    }

    /**
     * Input that trims to empty or is longer than 200 characters stops with a toast before any
     * request; length counts UTF-16 chars, so 201 chars is rejected.
     */
    public final void sendComment(String targetId) {
        String commentText = EditTextReader.getTrimmedText(commentInput);
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.showAppToast("请输入评论内容");
            return;
        }
        if (commentText.length() > 200) {
            ToastUtils.showToast(this, "评论最多只能输入200字");
            return;
        }
        // The URL stays empty when targetType matches none of the three keys.
        String url = "";
        if (targetType.equals("topic_id")) {
            url = ApiUrls.addTopicCommentUrl();
        } else if (targetType.equals("article_id")) {
            url = UrlHelper.appendPath(new StringBuilder(), "Sm/Footprints/addComment");
        } else if (targetType.equals("recommend_id")) {
            url = UrlHelper.appendPath(new StringBuilder(), "Sm/Recommend/addComment");
        }
        Map<String, String> params = new HashMap<>();
        params.put(targetType, StringUtils.nullToEmpty(targetId));
        if (!TextUtils.isEmpty(userId)) {
            params.put("target_uid", StringUtils.nullToEmpty(userId));
        }
        params.put("content", StringUtils.nullToEmpty(commentText));
        OkHttpUtils.post().url(url).params(params).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                // The network failure toast appears only when an exception object is passed.
                if (e != null) {
                    com.google.android.gms.common.internal.ToastHelper.show("发送失败，请检查网络");
                }
            }

            @Override
            public void onResponse(Object response) {
                BaseNBean baseNBean = (BaseNBean) response;
                // A non-empty message from the server is shown and ends handling, even when the
                // code is 200.
                if (!TextUtils.isEmpty(baseNBean.getM())) {
                    ToastUtil.show(TopicOrHaveCommentActivity.this, baseNBean.getM());
                    return;
                }
                // Only on code 200 with no message is the input cleared and the join count raised
                // by one; setResultData later returns that count to the caller.
                if (baseNBean.getC() == 200) {
                    commentInput.setText("");
                    itemModel.setJoinCount(itemModel.getJoinCount() + 1);
                    ToastUtil.show(TopicOrHaveCommentActivity.this, "发送成功");
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result before the base class handles the back key, which matches what
        // onTitleLeftIconClick does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultData();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // Removes the WebView from its parent before destroying it, stops loading and turns off
        // JavaScript; any error thrown by destroy is swallowed.
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable t) {
            }
        }
    }
}
