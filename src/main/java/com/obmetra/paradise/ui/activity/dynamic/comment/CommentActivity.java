/*
 * Shows the comment thread for one moment passed in through the intent and lets the user type text
 * or emoticons and post new comments. initView builds the views and the adapter over a shared
 * comments list, beforeViewInit wires the click, touch, refresh and item listeners, and
 * afterViewInit reads the moment and starts the first load. loadComments posts to commentList,
 * merges each comment with author and reply-target profiles from the returned user list, and
 * addComments puts the batch at the head of the list. Sending posts to addComment with the current
 * reply target, type and lastCommentId, then resets the reply state, and leaving reports whether
 * the moment changed.
 */
package com.obmetra.paradise.ui.activity.dynamic.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.comment.CommentListAdapter;
import app.dynamic.comment.CommentRefreshListener;
import app.dynamic.comment.CommentTouchListener;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.bean.square.comment.SquareCommentBean;
import com.obmetra.paradise.chat.emoji.EmoticonPickerView;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.EditTextReader;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import emoji.EmojiInputListener;
import emoji.EmojiTextHelper;
import app.config.ApiUrls;
import okhttp3.Call;
import okhttp3.Response;

/**
 * EmojiInputListener lets the picker hand emoticons to insertEmoticon, and OnClickListener serves
 * the emoji, send and close-reply buttons.
 */
public class CommentActivity extends BaseActivity implements EmojiInputListener, View.OnClickListener {
    public ImageView emojiButton;
    public ImageView sendButton;
    public EditText commentInput;
    public EmoticonPickerView emoticonPicker;
    public RelativeLayout replyLayout;
    public TextView replyNameView;
    public ImageView closeReplyButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CommentListAdapter adapter;
    /**
     * This is the backing list for the adapter; addComments points adapter.items at this same
     * list, so changes show after notifyDataSetChanged.
     */
    public ArrayList comments;
    public SquareListBean squareBean;
    /**
     * targetUid is the recipient of the next comment; it starts as the moment author and goes back
     * to it after each send or when the reply bar is closed.
     */
    public String targetUid;
    public String replyType;
    /**
     * lastCommentId is null before the first load, the first id of the latest non-empty batch, or
     * "0" when a load returned nothing; it is sent as comment_id with new comments.
     */
    public String lastCommentId;
    /**
     * finishWithResult returns RESULT_OK with the moment bean only when this is true.
     */
    public boolean changed;

    /**
     * MODE_TOP is an instance constant set to 1 in the constructor, while MODE_BOTTOM is a static
     * 0; addComments tests only for MODE_TOP.
     */
    public final int MODE_TOP;
    public static final int MODE_BOTTOM = 0;

    public CommentActivity() {
        new Handler();
        changed = false;
        MODE_TOP = 1;
    }

    // MODE_TOP inserts the loaded comments at the head of the list, anything else appends them
    public static void addComments(CommentActivity activity, ArrayList list, int mode) {
        if (mode == activity.MODE_TOP) {
            activity.comments.addAll(0, list);
        } else {
            activity.comments.addAll(list);
        }
        // Reassigning items keeps the adapter and the activity on one list, and
        // notifyDataSetChanged redraws every row because the batch positions are not tracked.
        activity.adapter.items = activity.comments;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void insertEmoticon(String emoji) {
        View view = commentInput;
        // This returns early when the input view is not bound yet.
        if (view == null) {
            return;
        }
        view.requestFocus();
        Editable editableText = commentInput.getText();
        // The delete token is never inserted as text; a key event is dispatched so the field
        // removes a character itself.
        if (emoji.equals("/DEL")) {
            commentInput.dispatchKeyEvent(new KeyEvent(0, 67));
        } else {
            int selectionStart = commentInput.getSelectionStart();
            int selectionEnd = commentInput.getSelectionEnd();
            // A negative selection start is clamped to 0, and the replace then runs from start to
            // selectionEnd, so a selected range is overwritten and a bare cursor simply inserts.
            if (selectionStart < 0) {
                selectionStart = 0;
            }
            editableText.replace(selectionStart, selectionStart >= 0 ? selectionEnd : 0, emoji);
            // The whole text is re-rendered for emoticons, and the caret is then put at the end of
            // the full text rather than after the insertion; for example, inserting into "ab|cd"
            // leaves the caret after "d".
            EmojiTextHelper.replaceEmoticons(
                    MyApp.appInstance,
                    this.commentInput,
                    this.commentInput.getText().toString()
            );
            String nullToEmpty = StringUtils.nullToEmpty(this.commentInput.getText().toString());
            this.commentInput.setSelection(nullToEmpty.length());
        }
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, false, false);
        toolbarHolder.setTitle("评论");
    }

    @Override
    public final void afterViewInit() {
        // The moment bean must be in the intent under this key, because its user id is read at
        // once.
        SquareListBean squareListBean = (SquareListBean) getIntent().getParcelableExtra("squar_list_bean_name");
        this.squareBean = squareListBean;
        this.targetUid = squareListBean.getUser_id();
        // The optional flag only focuses the input; it defaults to false.
        if (getIntent().getBooleanExtra("is_show_keybord", false)) {
            this.commentInput.requestFocus();
            this.commentInput.setFocusable(true);
        }
        // A null id makes loadComments clear the list and fetch from the start.
        loadComments(null);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_comment, null);
    }

    public final void onPageStart() {
    }

    @Override
    public final void beforeViewInit() {
        // Every view and the adapter used here are created in initView, which therefore has to run
        // before this method.
        emojiButton.setOnClickListener(this);
        closeReplyButton.setOnClickListener(this);
        commentInput.setOnTouchListener(new CommentTouchListener(this));
        sendButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        adapter.itemListener = new CommentActivityCallback(this);
    }

    public final void loadComments(String commentId) {
        // A null or empty id means a full reload: the list is emptied before the request, while a
        // non-empty id keeps the existing items and is sent as comment_id.
        if (StringUtils.isNullOrEmpty(commentId)) {
            comments.clear();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("moment_id", squareBean.getMoment_id());
        if (!TextUtils.isEmpty(commentId)) {
            hashMap.put("comment_id", commentId);
        }
        // The timestamp logged here and the one logged on response bracket the request time.
        EDLog.i("" + System.currentTimeMillis());
        OkHttpUtils.post().url(ApiUrls.apiHost + "Sm/Circle/commentList").params(hashMap).build().execute(new Callback<BaseModel<SquareCommentBean>>() {
            @Override
            public final void onError(Call call, Exception e) {
            }

            @Override
            public final void onResponse(BaseModel<SquareCommentBean> obj) {
                BaseModel baseModel = obj;
                EDLog.i("" + System.currentTimeMillis());
                // The spinner is stopped before any early return below.
                refreshLayout.setRefreshing(false);
                // A non-empty message is treated as a failure: it is shown as a toast and no
                // comments are added.
                if (!TextUtils.isEmpty(baseModel.getM())) {
                    ToastHelper.show("" + baseModel.getM());
                    return;
                }
                List<SquareCommentBean.CommentListBean> comment_list = ((SquareCommentBean) baseModel.getP()).getComment_list();
                List<SquareCommentBean.UserBean> user = ((SquareCommentBean) baseModel.getP()).getUser();
                // A missing or empty batch sets lastCommentId to "0" and leaves the list
                // untouched.
                if (comment_list == null || comment_list.size() <= 0) {
                    lastCommentId = "0";
                    return;
                }
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < comment_list.size(); i++) {
                    SquareCommentBean.CommentListBean commentListBean = comment_list.get(i);
                    CommentListBean commentListBean2 = new CommentListBean();
                    commentListBean2.setComment_id(commentListBean.getComment_id());
                    commentListBean2.setMoment_id(commentListBean.getMoment_id());
                    commentListBean2.setContent(commentListBean.getContent());
                    commentListBean2.setUser_id(commentListBean.getUser_id());
                    commentListBean2.setTarget_uid(commentListBean.getTarget_uid());
                    commentListBean2.setType(commentListBean.getType());
                    commentListBean2.setCreate_time(commentListBean.getCreate_time());
                    // Attach author and reply-target profile data from the user list
                    for (int i2 = 0; i2 < user.size(); i2++) {
                        if (commentListBean.getTarget_uid().equals(user.get(i2).getUser_id())) {
                            commentListBean2.setReply_uid(user.get(i2).getUser_id());
                            commentListBean2.setReply_avatar(user.get(i2).getAvatar());
                            commentListBean2.setReply_nickname(user.get(i2).getNickname());
                        }
                        if (commentListBean.getUser_id().equals(user.get(i2).getUser_id())) {
                            commentListBean2.setNickname(user.get(i2).getNickname());
                            commentListBean2.setAvatar(user.get(i2).getAvatar());
                        }
                    }
                    arrayList.add(commentListBean2);
                }
                // The id is taken before reversing, so it is the first comment in server order;
                // for example, a server batch [c3, c2, c1] gives lastCommentId c3, and the
                // reversed [c1, c2, c3] goes to the head of the list.
                lastCommentId = ((CommentListBean) arrayList.get(0)).getComment_id();
                Collections.reverse(arrayList);
                addComments(CommentActivity.this, arrayList, MODE_TOP);
            }

            @Override
            public final Object parseNetworkResponse(Response response, String body) {
                return null;
            }
        });
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.comment_recycler);
        RelativeLayout rlComment = view.findViewById(R.id.rlComment);
        emojiButton = view.findViewById(R.id.ivCommentEmoji);
        sendButton = view.findViewById(R.id.ivSendComment);
        commentInput = view.findViewById(R.id.etComment);
        emoticonPicker = view.findViewById(R.id.emoticonPickerView);
        replyLayout = view.findViewById(R.id.llReplyComment);
        replyNameView = view.findViewById(R.id.tvReplyName);
        closeReplyButton = view.findViewById(R.id.ivCloseReply);
        // The list is created here before the adapter, so loadComments and addComments always have
        // a list to work on.
        comments = new ArrayList();
        // This first layout manager is replaced immediately by the next one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        CommentListAdapter adapter = new CommentListAdapter();
        // The adapter gets its context by field assignment rather than through its constructor.
        adapter.context = this;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // "0" is the reply type for a comment on the moment itself, and the close and send
        // branches restore it.
        replyType = "0";
    }

    @Override
    public final void onBackPressed() {
        // Back also goes through finishWithResult, so the caller receives a result either way.
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCloseReply:
                // Closing the reply bar drops any reply target and addresses the moment author
                // again.
                replyLayout.setVisibility(View.GONE);
                targetUid = squareBean.getUser_id();
                replyType = "0";
                break;
            case R.id.ivCommentEmoji:
                // Focus is taken before the keyboard is hidden, then the picker is shown with this
                // activity as its EmojiInputListener.
                commentInput.requestFocus();
                hideKeyboard(commentInput);
                emoticonPicker.setVisibility(View.VISIBLE);
                emoticonPicker.show(this);
                break;
            case R.id.ivSendComment:
                if (commentInput == null) {
                    return;
                }
                // The send button is made unclickable before the text is read, and this method
                // turns it back on only when the text is empty.
                if (commentInput != null) {
                    commentInput.setClickable(false);
                }
                // Only the trimmed text is checked and sent, so whitespace-only input counts as
                // empty.
                String trimmedText = EditTextReader.getTrimmedText(commentInput);
                if (!TextUtils.isEmpty(trimmedText)) {
                    String str = targetUid;
                    String str2 = replyType;
                    String moment_id = squareBean.getMoment_id();
                    String str3 = lastCommentId;
                    HashMap hashMap = new HashMap();
                    hashMap.put("target_uid", StringUtils.nullToEmpty(str));
                    hashMap.put("type", StringUtils.nullToEmpty(str2));
                    hashMap.put("count", "0");
                    hashMap.put("content", StringUtils.nullToEmpty(trimmedText));
                    hashMap.put("moment_id", StringUtils.nullToEmpty(moment_id));
                    hashMap.put("comment_id", StringUtils.nullToEmpty(str3));
                    // CommentSubmitCallback handles the server reply to the new comment.
                    OkHttpUtils.post().url(ApiUrls.apiHost + "Sm/Circle/addComment").params(hashMap).build().execute(new CommentSubmitCallback(this));
                } else {
                    ToastHelper.show("请输入评论内容");
                    if (commentInput != null) {
                        commentInput.setClickable(true);
                    }
                }
                // The reply state resets after every send attempt, empty or not, so the next
                // comment goes to the moment author unless a reply target is set again.
                replyLayout.setVisibility(View.GONE);
                targetUid = squareBean.getUser_id();
                replyType = "0";
                break;
            default:break;
        }
    }

    public final void finishWithResult() {
        // RESULT_OK returns the updated bean and its list position, so the caller can refresh
        // that one row; otherwise RESULT_CANCELED is returned.
        if (changed) {
            Intent intent = new Intent();
            // The list position passed in is echoed back, or -1 when the caller sent none.
            intent.putExtra("position_comment", getIntent().getIntExtra("position_comment", -1));
            intent.putExtra("squar_list_bean_name", squareBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final boolean needsKeyboardDismiss() {
        return false;
    }

    /** Lets the list's listeners reach this screen. */
    public static final class CommentActivityCallback implements CommentListAdapter.ItemListener {
        public final CommentActivity activity;

        public CommentActivityCallback(CommentActivity activity) {
            this.activity = activity;
        }
    }

    public final boolean isLoggedIn() {
        return com.obmetra.paradise.server.ServerApi.checkLogin();
    }
}
