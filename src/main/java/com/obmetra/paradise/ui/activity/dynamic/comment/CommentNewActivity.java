/*
 * Runs a post's detail screen. One list holds a fixed post row, a likes row, comment rows and an
 * end row. Three independent loads fill it: the post through MomentActionPresenter.refresh, whose
 * answers arrive in the DynamicPostView overrides, and the likers and the comments through direct
 * requests. The input bar sends either a comment or a reply according to replyUid and replyType,
 * and then resets to commenting on the post. changed and needRefresh record what happened here, so
 * that finishWithChange can return the position and the post id to the screen that opened this
 * one.
 */
package com.obmetra.paradise.ui.activity.dynamic.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.dynamic.comment.CommentJumpModel;
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.chat.emoji.EmoticonPickerView;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.ReportActivity;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.comment.CommentAdapter;
import app.dynamic.comment.CloseClickListener;
import app.dynamic.comment.CommentHolderCallback;
import app.dynamic.comment.LoadMoreListener;
import app.dynamic.comment.ReplyTouchListener;
import app.dynamic.comment.TransmitClickListener;
import app.dynamic.release.MomentActionPresenter;
import app.dynamic.view.DynamicPostView;
import com.dratafen.route.Router;
import dialog.DialogUtils;
import navigation.ProfileNavigator;
import emoji.EmojiInputListener;
import emoji.EmojiTextHelper;
import okhttp3.Call;
import square2.SquareItem;

/**
 * A post's detail: the post itself, the avatars of who liked it and its comments, newest first,
 * with an input bar to comment on the post or reply to a comment. The post is loaded through the
 * list presenter of the square (one page holding the post), so it is drawn by the square's cells.
 */
public class CommentNewActivity extends BaseActivity implements DynamicPostView, EmojiInputListener, View.OnClickListener {
    public static final int MODE_BOTTOM = 0;
    /** The request code lists open this screen with; the result carries position_comment. */
    public static final int REQUEST_CODE = 0x2c1;
    /** The detail kinds (MATCHMAKER_DETAIL, as the momentdetail:// route gives it): a post of the square, a matchmaker post. */
    public static final int TYPE_DYNAMIC = 7;
    public static final int TYPE_MATCHMAKER = 10;

    public PullLoadMoreRecyclerView recyclerView;
    /** The same list: its pull states end the loads. */
    public PullLoadMoreRecyclerView refreshLayout;
    public LinearLayoutManager layoutManager;
    public CommentAdapter adapter;
    /** Row 0 the post (100), row 1 its likers (200), then the comments (300) or the end (400). */
    public final ArrayList<NewDynamicCommentModel> commentModels = new ArrayList<>();
    /**
     * This is a second name for the same list, not a copy. Edits through either name show in both
     * and in the adapter.
     */
    public final ArrayList<NewDynamicCommentModel> comments = commentModels;
    public MomentActionPresenter presenter;
    /**
     * This is the same presenter object, assigned in initView.
     */
    public MomentActionPresenter squareData;

    public EditText commentInput;
    public ImageView emojiButton;
    public ImageView sendButton;
    public ImageView transmitButton;
    public EmoticonPickerView emoticonPicker;
    public RelativeLayout replyLayout;
    public TextView replyNameView;
    public ImageView closeReplyButton;

    public String dynamicId;
    public String targetUid;
    /** The user a reply goes to, and "1" while replying ("0" a comment on the post). */
    public String replyUid;
    public String replyType = "0";
    public String lastPageId;
    public boolean isReply;
    public String replyName;
    public int inputMode;
    /** The post changed here (a comment, a like): the list that opened it is told on close. */
    public boolean changed;
    /**
     * Set when the post itself goes away. Together with changed, it decides whether
     * finishWithChange sets a result.
     */
    public boolean needRefresh;

    /** Opens the post of the pending list jump (see CommentJumpModel) from a list fragment. */
    public static void start(Fragment fragment) {
        CommentJumpModel<?> jump = CommentJumpModel.take();
        // Nothing opens when there is no pending jump, when the fragment has no context, or when
        // the jump's item is not a SquareListBean.
        if (jump == null || fragment.getContext() == null || !(jump.item instanceof SquareListBean)) {
            return;
        }
        SquareListBean bean = (SquareListBean) jump.item;
        Intent intent = intent(fragment.getContext(), bean.getMoment_id(), bean.getUser_id(), TYPE_DYNAMIC);
        // The list position travels with the intent so that finishWithChange can hand it back.
        intent.putExtra("position_comment", jump.position);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Activity activity, String momentId, String userId) {
        // This route sets no position_comment, so a returned result carries -1 as its position.
        activity.startActivityForResult(intent(activity, momentId, userId, TYPE_DYNAMIC), REQUEST_CODE);
    }

    /** Opens a matchmaker post. */
    public static void startComment(Context context, String momentId, String userId) {
        Intent intent = intent(context, momentId, userId, TYPE_MATCHMAKER);
        // A context that is not an activity needs a new task to start an activity. This route
        // expects no result.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent intent(Context context, String momentId, String userId, int type) {
        Intent intent = new Intent(context, CommentNewActivity.class);
        // initView reads these three extras back; the last one becomes presenter.fragmentType.
        intent.putExtra("DYNAMIC_ID", momentId);
        intent.putExtra("DYNAMIC_TARGET_UID", userId);
        intent.putExtra("MATCHMAKER_DETAIL", type);
        return intent;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_comment_new, null);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.comment_new_recycler);
        refreshLayout = recyclerView;
        emojiButton = view.findViewById(R.id.ivCommentEmoji);
        sendButton = view.findViewById(R.id.ivSendComment);
        transmitButton = view.findViewById(R.id.dynamicTransmit);
        commentInput = view.findViewById(R.id.etComment);
        emoticonPicker = view.findViewById(R.id.emoticonPickerView);
        replyLayout = view.findViewById(R.id.llReplyComment);
        replyNameView = view.findViewById(R.id.tvReplyName);
        closeReplyButton = view.findViewById(R.id.ivCloseReply);

        dynamicId = getIntent().getStringExtra("DYNAMIC_ID");
        targetUid = getIntent().getStringExtra("DYNAMIC_TARGET_UID");
        // Replies start out addressed to the post's author, which is the same state that
        // resetReply restores.
        replyUid = targetUid;

        presenter = new MomentActionPresenter(this);
        // A missing type falls back to the square post kind. fragmentType chooses the endpoint
        // family for every URL built with buildUrlForType below.
        presenter.fragmentType = getIntent().getIntExtra("MATCHMAKER_DETAIL", TYPE_DYNAMIC);
        presenter.view = this;
        squareData = presenter;

        // The skeleton exists before any load. loadLikes writes to index 1 and onPostsLoaded to
        // index 0, so the post and likes rows must stay first. The empty like list lets row 1 draw
        // before its request returns.
        NewDynamicCommentModel post = new NewDynamicCommentModel();
        post.commentType = 100;
        post.dynamicId = dynamicId;
        post.targetUid = targetUid;
        NewDynamicCommentModel likes = new NewDynamicCommentModel();
        likes.commentType = 200;
        likes.dynamicId = dynamicId;
        likes.targetUid = targetUid;
        likes.likeList = new ArrayList<>();
        NewDynamicCommentModel end = new NewDynamicCommentModel();
        end.commentType = 400;
        commentModels.add(post);
        commentModels.add(likes);
        commentModels.add(end);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new CommentAdapter();
        adapter.context = this;
        adapter.presenter = presenter;
        // The adapter holds commentModels itself, so changing the list only needs a notify call.
        adapter.comments = commentModels;
        adapter.listener = new CommentHolderCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void beforeViewInit() {
        emojiButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        closeReplyButton.setOnClickListener(this);
        commentInput.setOnTouchListener(new ReplyTouchListener(this));
        // Pulls for more are handled by LoadMoreListener, which this screen builds around itself.
        recyclerView.setOnPullLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, false, false);
        holder.setTitle("详情");
        holder.leftIcon.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void afterViewInit() {
        // The three requests run without any order between their answers, and each one targets its
        // own rows.
        loadPost();
        loadLikes();
        loadComments(null);
    }

    /** The post itself, with its counts, into row 0. */
    public final void loadPost() {
        HashMap<String, String> params = new HashMap<>();
        // Missing ids are sent as empty strings instead of being left out.
        params.put("moment_id", StringUtils.nullToEmpty(dynamicId));
        params.put("target_uid", StringUtils.nullToEmpty(targetUid));
        presenter.refresh(params);
    }

    /** The avatars of who liked the post, into row 1. */
    public final void loadLikes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("moment_id", StringUtils.nullToEmpty(dynamicId));
        params.put("target_uid", StringUtils.nullToEmpty(targetUid));
        // The request is tagged with this screen so it can be cancelled along with the screen's
        // other tagged requests.
        OkHttpUtils.post().tag(this)
                .url(MomentActionPresenter.buildUrlForType(presenter.fragmentType, "getDynamicDetailFavourList"))
                .params(params)
                .build()
                .execute(new Callback<BaseModel<DynamicFavourListBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseModel<DynamicFavourListBean> response) {
                        // A destroyed screen, a non-200 code or a missing list leaves row 1 as it
                        // was. A failed request is ignored entirely.
                        if (isActivityDestroyed() || response.getC() != 200 || response.getP() == null
                                || response.getP().getLike_list() == null) {
                            return;
                        }
                        // Index 1 is the likes row built in initView, and only that row is
                        // redrawn.
                        commentModels.get(1).likeList = response.getP().getLike_list();
                        adapter.notifyItemChanged(1);
                    }
                });
    }

    /**
     * With no comment id the comments are loaded from the newest; with one, those older than it
     * are added below.
     */
    public final void loadComments(String commentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("moment_id", StringUtils.nullToEmpty(dynamicId));
        params.put("target_uid", StringUtils.nullToEmpty(targetUid));
        // An empty id counts as no id, so both null and "" load from the newest comment.
        if (!TextUtils.isEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        OkHttpUtils.post().tag(this)
                .url(MomentActionPresenter.buildUrlForType(presenter.fragmentType, "getComentList"))
                .params(params)
                .build()
                .execute(new CommentLoadCallback(this, this, commentId));
    }

    /** Adds count comments of list below the rows shown. */
    public final void addComments(int count, ArrayList<CommentListBean> list) {
        // The end row is taken off before appending, so it never sits between comments. The size
        // check protects the two fixed rows, and this method does not add the end row back.
        if (commentModels.size() > 2 && commentModels.get(commentModels.size() - 1).commentType == 400) {
            commentModels.remove(commentModels.size() - 1);
        }
        // count is capped by the list size. A count of 20 with 12 items adds 12, and a count of 0
        // adds nothing.
        for (int i = 0; i < count && i < list.size(); i++) {
            NewDynamicCommentModel model = new NewDynamicCommentModel();
            model.commentType = 300;
            model.comment = list.get(i);
            // Each row copies the screen's reply state at the moment it is added.
            model.isReply = isReply;
            model.replyName = replyName;
            model.dynamicId = dynamicId;
            model.targetUid = targetUid;
            commentModels.add(model);
        }
    }

    /** Reloads the post (its comment count) and the comments after one was sent. */
    public final void refreshList(Object anchor) {
        loadPost();
        // The anchor's string form becomes the comment id. For example, 57 loads the comments
        // older than 57, and null reloads from the newest.
        loadComments(anchor == null ? null : String.valueOf(anchor));
    }

    public final void updateAdapter() {
        adapter.notifyDataSetChanged();
    }

    /** 1 while typing (the emoticons hide), 0 otherwise. */
    public final void setInputMode(int mode) {
        inputMode = mode;
    }

    public final boolean isLoggedIn() {
        return ServerApi.checkLogin();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCloseReply) {
            resetReply();
        } else if (id == R.id.ivCommentEmoji) {
            // Focus stays on the input while the keyboard hides, so emoticons go in at the caret.
            commentInput.requestFocus();
            hideKeyboard(commentInput);
            emoticonPicker.setVisibility(View.VISIBLE);
            emoticonPicker.show(this);
        } else if (id == R.id.ivSendComment) {
            String text = commentInput.getText().toString().trim();
            // The text is trimmed first, so input made only of whitespace is refused.
            if (TextUtils.isEmpty(text)) {
                ToastHelper.show("请输入评论内容");
                return;
            }
            commentInput.setClickable(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("moment_id", StringUtils.nullToEmpty(dynamicId));
            // replyUid and replyType together tell the server whether this is a comment on the
            // post or a reply to a user.
            params.put("target_uid", StringUtils.nullToEmpty(replyUid));
            params.put("type", StringUtils.nullToEmpty(replyType));
            params.put("content", text);
            showLoading();
            OkHttpUtils.post().tag(this)
                    .url(MomentActionPresenter.buildUrlForType(presenter.fragmentType, "getAddComment"))
                    .params(params)
                    .build()
                    .execute(new CommentPostCallback(this, this));
            // The reply state resets right after sending, before the answer arrives. The params
            // already hold the old values.
            resetReply();
        }
    }

    /** The next comment goes to the post again. */
    private void resetReply() {
        replyLayout.setVisibility(View.GONE);
        replyUid = targetUid;
        replyType = "0";
    }

    @Override
    public void insertEmoticon(String emoji) {
        commentInput.requestFocus();
        Editable text = commentInput.getText();
        // The delete marker becomes a real backspace key event, so the input deletes just as it
        // would for a typed key.
        if (emoji.equals("/DEL")) {
            commentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }
        // A selection of -1 becomes 0, and end is never before start. With no cursor the emoji
        // goes in at the start; with a selection from 3 to 7, those four characters are replaced.
        int start = Math.max(commentInput.getSelectionStart(), 0);
        int end = Math.max(commentInput.getSelectionEnd(), start);
        text.replace(start, end, emoji);
        // The whole text is passed through EmojiTextHelper again, and then the caret moves to the
        // end.
        EmojiTextHelper.replaceEmoticons(this, commentInput, commentInput.getText().toString());
        commentInput.setSelection(commentInput.getText().length());
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finishWithChange, so any change made here is reported.
        finishWithChange();
    }

    /** Hands the changed post back to the list that opened it. */
    public final void finishWithChange() {
        // Without a change no result is set, so the opener receives the default cancelled result.
        if (changed || needRefresh) {
            Intent intent = new Intent();
            // The opener's list position comes back, or -1 if it was never given.
            intent.putExtra("position_comment", getIntent().getIntExtra("position_comment", -1));
            intent.putExtra("DYNAMIC_ID", dynamicId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    // ---- the post, as the square's list presenter tells it ----

    @Override
    public String getKeyword() {
        // Returns the detail endpoint for the current kind, not a search word.
        return MomentActionPresenter.buildUrlForType(presenter.fragmentType, "getDynamicDetail");
    }

    @Override
    public void onPostsLoaded(List<SquareItem> list) {
        // The pull state ends even when nothing came back.
        refreshLayout.setPullLoadMoreCompleted();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first item is used; it becomes the post row's content.
        SquareItem item = list.get(0);
        commentModels.get(0).commentHolder = item;
        // The forward button gets this screen's listener only once the post has loaded.
        transmitButton.setOnClickListener(new TransmitClickListener(this, item));
        NewDynamicCommentModel last = commentModels.get(commentModels.size() - 1);
        // The end row, if it is still last, carries the post's verified flag in isSelected.
        if (last.commentType == 400) {
            last.isSelected = item.isVerified();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptyState() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isLoadingMore() {
        return false;
    }

    @Override
    public void onListUpdated(int position, List images) {
        // Each image is turned into its string form. A null list opens the preview with no photos.
        ArrayList<String> paths = new ArrayList<>();
        if (images != null) {
            for (Object image : images) {
                paths.add(String.valueOf(image));
            }
        }
        Intent intent = new Intent(this, PreviewPhotoActivity.class);
        intent.putStringArrayListExtra("select_list_photo", paths);
        intent.putExtra("select_current_pos", position);
        startActivity(intent);
    }

    @Override
    public void onNoticeShown(String image, String url) {
        onTitleChanged(url);
    }

    @Override
    public void onPositionChanged(int position) {
        // the post itself was deleted here
        needRefresh = true;
        // needRefresh forces a result even when nothing else changed here.
        finishWithChange();
    }

    @Override
    public void onPostCommented(SquareItem item) {
        commentInput.requestFocus();
        toggleKeyboard(true);
    }

    @Override
    public void onPostLiked(SquareItem item) {
        // A like changes the post for the opener, and the likes row is reloaded.
        changed = true;
        loadLikes();
    }

    @Override
    public void onPostOpened(SquareItem item) {
    }

    @Override
    public void onPostPinned(SquareItem item, boolean pinned) {
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onPostRemoved(SquareItem item) {
        // A removed post is handled like a deletion: the screen closes with a result.
        onPositionChanged(0);
    }

    @Override
    public void onPostShared(SquareItem item, ShareBean shareBean) {
    }

    /** The post menu's 举报动态 (OperateActionCallback's REPORT): the report screen for the post. */
    @Override
    public void onPostUpdated(SquareItem item) {
        ReportModel model = new ReportModel();
        model.setType(1);
        // The item's tag is sent as the reported user and its summary as the moment id, with
        // report type 1.
        model.setTarget_uid(item.getTag());
        model.setMomentId(item.getSummary());
        ReportActivity.start(this, model);
    }

    @Override
    public void onProgressChanged(int index) {
        // Only index 0, the post row, reacts: it is redrawn, the likers are reloaded and the
        // change is recorded.
        if (index == 0) {
            changed = true;
            adapter.notifyItemChanged(0);
            loadLikes();
        }
    }

    @Override
    public void onRefreshFinished() {
        refreshLayout.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefreshStarted() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleChanged(String video) {
        // An empty path opens nothing.
        if (!TextUtils.isEmpty(video)) {
            Intent intent = new Intent(this, com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity.class);
            intent.putExtra("video_file_path", video);
            startActivity(intent);
        }
    }

    @Override
    public void onUserSelected(CircleSquareBean.UserBean user) {
        openUserPage(user);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onRefreshFailed() {
        refreshLayout.setPullLoadMoreCompleted();
    }

    @Override
    public void openUserPage(CircleSquareBean.UserBean user) {
        // A null user is ignored.
        if (user != null) {
            ProfileNavigator.openUserHome(this, user.getUser_id());
        }
    }

    @Override
    public void reportMoment(CircleSquareBean.UserBean user) {
        openUserPage(user);
    }

    @Override
    public void openDetail(SquareItem item) {
        String link = item.getLink();
        if (!TextUtils.isEmpty(link)) {
            // An empty link opens nothing. Otherwise the link is appended to the web route exactly
            // as it is.
            Router.getInstance().route(this, "webview://url=" + link).onAction();
        }
    }

    @Override
    public boolean canPlayPaidVideo() {
        return true;
    }

    @Override
    public void showPayDialog(final SquareItem item) {
        DialogUtils.showConfirm(this, "付费后可观看", "付费", "取消", new DialogUtils.ConfirmListener() {
            @Override
            public void sureListener() {
                presenter.loadLikers(item);
            }

            @Override
            public void cancelListener() {
            }
        });
    }

    /** The post to forward from this screen. */
    public static class RepostAction {
        /**
         * Holds the screen and the item that the forwarding callback passes on.
         */
        public final CommentNewActivity activity;
        public final SquareItem item;

        public RepostAction(CommentNewActivity activity, SquareItem item) {
            this.activity = activity;
            this.item = item;
        }
    }

    /** The user's info has come (a signed-in user): the release screen opens to forward the post. */
    public static final class TransmitCallback extends RepostAction implements SimpleCallback<Object> {
        public TransmitCallback(CommentNewActivity activity, SquareItem item) {
            super(activity, item);
        }

        @Override
        public void onResult(int code, Object user, int status) {
            // Passes 1 only when status is 0 and a user came back; every other case passes 0.
            new ReleaseResultListener(this).onResult(status == 0 && user != null ? 1 : 0);
        }
    }
}
