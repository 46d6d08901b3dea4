/*
 * Shows and posts comments for one piece of content of three kinds, topic, article or recommend,
 * chosen by the square_type extra. initView turns that extra into idKey, which is both the
 * parameter name for contentId and the switch that picks each endpoint. afterViewInit, the tab
 * handlers, loadComments, onClick and sendComment all branch on idKey, so they rely on initView
 * having set it. afterViewInit attaches a CommentAdapter and fetches the first page in hot order.
 * The tabs refetch with type "0" or "1", and loadComments fetches later pages from startIndex.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.session.TopicCommentsLoadMoreListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.topic.HaveCommentBean;
import com.obmetra.paradise.bean.topic.TopicCommentBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.EditTextReader;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.widget.topic_view.PullLoadMoreListView;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.topic.adapter.CommentAdapter;
import app.config.ApiUrls;
import app.topic.callbacks.DetailEnterKeyListener;
import app.topic.callbacks.DetailItemClickListener;
import app.topic.callbacks.DetailItemLongClickListener;
import app.topic.callbacks.DetailPermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广场话题、文章与推荐内容的评论界面
 */
public class TopicOrHaveDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used when the intent has no square_type, so such a screen opens as a topic.
	 */
	public static final int DEFAULT_SQUARE_TYPE;
	public ImageView collectButton;
	public ImageView shareButton;
	public ImageView sendButton;
	public SwipeRefreshLayout refreshLayout;
	/**
	 * Sent as target_uid with each new comment; topics take it from the intent, articles and
	 * recommends send "".
	 */
	public String targetUid;
	public String topicId;
	public String contentId;
	/**
	 * One of topic_id, article_id or recommend_id once initView has read a known square_type; it
	 * names the request parameter for contentId and chooses URLs.
	 */
	public String idKey;
	public CommentAdapter commentAdapter;
	/**
	 * Topic collect state as shown by the button; starts false and flips on every collect tap,
	 * before and regardless of the server's reply.
	 */
	public boolean isCollected;
	/**
	 * true sends type "0" (hot) in comment requests, false sends "1" (new).
	 */
	public boolean isHotSort;
	/**
	 * Sent as start by loadComments; the first-page requests carry no start.
	 */
	public int startIndex;
	public boolean isLoadingMore;
	public List<String> pendingIds;
	/**
	 * CommentMenu reads this at index position - 1, since the list header takes position 0.
	 */
	public List<TopicCommentBean.Comment_list> commentList;
	public List<TopicCommentBean.User> userList;
	public View headerView;
	public Button hotButton;
	public Button newButton;
	public TextView countText;
	public PullLoadMoreListView commentListView;
	public TextView emptyView;
	public EditText commentEditText;

	static {
		DEFAULT_SQUARE_TYPE = 0;
	}

	{
		this.isCollected = false;
		this.isHotSort = true;
		this.isLoadingMore = false;
	}

	/**
	 * Static so listeners holding the activity can request a further page. It sends the selected
	 * tab's sort type plus startIndex: isHotSort true and startIndex 20 post type "0" and start
	 * "20". An idKey outside the three known ones yields no URL, and nothing is sent.
	 */
	public static void loadComments(TopicOrHaveDetailsActivity activity) {
		activity.getClass();
		HashMap hashMap = new HashMap();
		hashMap.put(activity.idKey, StringUtils.nullToEmpty(activity.contentId));
		String str = activity.isHotSort ? "0" : "1";
		String str2 = null;
		if (activity.idKey.equals("topic_id")) {
			str2 = ApiUrls.topicDetailUrl();
		} else if (activity.idKey.equals("article_id")) {
			str2 = ApiUrls.articleDetailUrl();
		} else if (activity.idKey.equals("recommend_id")) {
			str2 = ApiUrls.recommendDetailUrl();
		}
		if (str2 != null) {
			hashMap.put("type", StringUtils.nullToEmpty(str));
			hashMap.put("start", "" + activity.startIndex);
			OkHttpUtils.post().url(str2).params(hashMap).build().execute(new LoadMoreCommentsCallback(activity));
		}
	}

	@Override
	public final boolean needsKeyboardDismiss() {
		return false;
	}

	@Override
	public final void setupTitleBar(ToolbarHolder toolbar) {
		toolbar.setVisibilities(true, true, false, true, false, false);
		toolbar.setTitle("评论");
	}

	@Override
	public final void beforeViewInit() {
		// Uses views looked up in initView, so initView must have run first.
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentEditText.setFocusable(true);
		commentEditText.setFocusableInTouchMode(true);
		commentEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				TopicOrHaveDetailsActivity context1 = TopicOrHaveDetailsActivity.this;
				context1.commentEditText.getText().toString();
				// Whitespace-only text counts as empty: "  " trims to "", so the collect button
				// shows and send hides; any other character swaps them.
				if (TextUtils.isEmpty(context1.commentEditText.getText().toString().trim())) {
					setViewsVisible(true, context1.collectButton);
					setViewsVisible(false, context1.sendButton);
				} else {
					setViewsVisible(false, context1.collectButton);
					setViewsVisible(true, context1.sendButton);
				}
			}
		});
		commentListView.setOnItemLongClickListener(new DetailItemLongClickListener(this));
		commentListView.setOnItemClickListener(new DetailItemClickListener(this));
		commentListView.setOnLoadMoreListener(new TopicCommentsLoadMoreListener(this));
		refreshLayout.setOnRefreshListener(new androidx.media3.exoplayer.TopicCommentsRefreshListener(this));
		commentEditText.setOnEditorActionListener(new DetailEnterKeyListener());
		commentEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// The login check runs once per touch, on ACTION_DOWN. Returning false
				// lets the EditText still take focus and open the keyboard.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					ServerApi.requireLogin(1, TopicOrHaveDetailsActivity.this, null);
				}
				return false;
			}
		});
	}


	public final void hideKeyboard() {
		// getSystemService can return null, hence the guard; the decor view's window token
		// identifies this window, so no focused view is needed.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Posts contentId-style id str under idKey with type str3 to URL str2, and hands i unchanged
	 * to LoadCommentsCallback. This class passes 3 for comment pages and 4 for the topic collect
	 * request. No start value is sent, so the server gets a first-page request.
	 */
	public final void requestCommentList(String str, int i, String str2, String str3) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put(idKey, StringUtils.nullToEmpty(str));
		hashMap.put("type", StringUtils.nullToEmpty(str3));
		OkHttpUtils.post().url(str2).params(hashMap).build().execute(new LoadCommentsCallback(this, i));
	}

	/**
	 * str is the endpoint, not an id; the body carries contentId and type "0". Only articles and
	 * recommends call this.
	 */
	public final void loadLikeStatus(String str) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("type", StringUtils.nullToEmpty("0"));
		hashMap.put(idKey, StringUtils.nullToEmpty(contentId));
		OkHttpUtils.post().url(str).params(hashMap).build().execute(new Callback() {
			@Override
			public void onError(okhttp3.Call call, Exception e) {
				if (e != null) {
					ToastUtil.show(TopicOrHaveDetailsActivity.this, "网络请求失败,请重试");
				}
			}

			@Override
			public void onResponse(Object response) {
				BaseNBean baseNBean = (BaseNBean) response;
				if (baseNBean.getC() == 200) {
					HaveCommentBean haveCommentBean = (HaveCommentBean) baseNBean.getP();
					if (haveCommentBean != null) {
						// is_like 1 shows the liked icon and makes the button unclickable, so the
						// item cannot be liked again from this screen. Any other value shows the
						// not-liked icon and leaves clickability unchanged.
						if (haveCommentBean.getIs_like() == 1) {
							TopicOrHaveDetailsActivity.this.collectButton.setImageResource(R.drawable.toh_like);
							TopicOrHaveDetailsActivity.this.collectButton.setClickable(false);
						} else {
							TopicOrHaveDetailsActivity.this.collectButton.setImageResource(R.drawable.toh_nolike);
						}
					}
				}
			}
		});
	}

	@Override
	public final void afterViewInit() {
		String str = idKey;
		// A new adapter with empty lists on each call; topicType hands idKey to the adapter.
		CommentAdapter listAdapter = new CommentAdapter();
		listAdapter.context = this;
		listAdapter.topicType = str;
		listAdapter.comments = new ArrayList();
		listAdapter.users = new ArrayList();
		listAdapter.likedIds = new ArrayList();
		commentAdapter = listAdapter;
		commentListView.setAdapter(listAdapter);
		// Topics start from the collect icon with isCollected false; only articles and recommends
		// ask the server for their like state.
		if (idKey.equals("article_id")) {
			requestCommentList(contentId, 3, ApiUrls.articleDetailUrl(), "0");
			loadLikeStatus(ApiUrls.articleDetailUrl());
		} else if (idKey.equals("topic_id")) {
			requestCommentList(contentId, 3, ApiUrls.topicDetailUrl(), "0");
		} else if (idKey.equals("recommend_id")) {
			requestCommentList(contentId, 3, ApiUrls.recommendDetailUrl(), "0");
			loadLikeStatus(ApiUrls.recommendDetailUrl());
		}
	}

	@Override
	public final View createContentView(LayoutInflater layoutInflater) {
		// The keyboard stays closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return layoutInflater.inflate(R.layout.activity_tporhv_details, null);
	}

	@Override
	public void initView(View view) {
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_toh_details_commentcontent);
		commentListView = (PullLoadMoreListView) view.findViewById(R.id.lv_toh_details_comment);
		emptyView = (TextView) view.findViewById(R.id.tv_toh_details_nocomment);
		commentEditText = (EditText) view.findViewById(R.id.et_toh_comment);
		collectButton = (ImageView) view.findViewById(R.id.iv_toh_collect);
		shareButton = (ImageView) view.findViewById(R.id.iv_toh_share);
		sendButton = (ImageView) view.findViewById(R.id.iv_toh_send);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_toh_details_refresh);
		// The header carries the hot and new tabs and the count; added to the list, it becomes row
		// 0, so comment positions start at 1.
		headerView = View.inflate(this, R.layout.toh_header, null);
		hotButton = (Button) headerView.findViewById(R.id.bt_toh_details_hot);
		newButton = (Button) headerView.findViewById(R.id.bt_toh_details_new);
		countText = (TextView) headerView.findViewById(R.id.tv_toh_details_count);
		hotButton.setOnClickListener(this);
		newButton.setOnClickListener(this);
		commentListView.addHeaderView(headerView);
		refreshLayout.setColorSchemeResources(R.color.color_square_topic_refresh_green);
		commentEditText.clearFocus();
		hideKeyboard();

		// Starting state matches an empty input and the hot-order first request: collect visible,
		// send hidden, hot tab selected.
		setViewsVisible(true, collectButton);
		setViewsVisible(false, sendButton);
		hotButton.setBackgroundResource(R.drawable.square_topic_details_selected);
		newButton.setBackgroundResource(R.drawable.square_topic_details_unselected);
		isHotSort = true;


		Intent intent = getIntent();
		// 0 is topic, 1 article, 2 recommend; any other value sets none of contentId, idKey or
		// targetUid.
		int intExtra = intent.getIntExtra("square_type", DEFAULT_SQUARE_TYPE);
		if (intExtra == 0) {
			topicId = intent.getStringExtra("topic_id");
			targetUid = intent.getStringExtra("user_id");
			contentId = topicId;
			idKey = "topic_id";
		} else if (intExtra == 1) {
			String stringExtra = intent.getStringExtra("article_id");
			targetUid = "";
			contentId = stringExtra;
			idKey = "article_id";
			// For articles and recommends the collect button acts as a like button and starts on
			// the not-liked icon until loadLikeStatus answers.
			collectButton.setImageResource(R.drawable.toh_nolike);
		} else if (intExtra == 2) {
			String stringExtra2 = intent.getStringExtra("recommend_id");
			targetUid = "";
			contentId = stringExtra2;
			idKey = "recommend_id";
			collectButton.setImageResource(R.drawable.toh_nolike);
		}
		intent.getStringExtra("title_name");
	}

	@Override
	public final void finishActivity(int i) {
		super.finishActivity(i);
	}

	public final void selectHotTab() {
		// isHotSort is set before the request so later pages from loadComments keep the same
		// order.
		isHotSort = true;
		if (idKey.equals("topic_id")) {
			requestCommentList(contentId, 3, ApiUrls.topicDetailUrl(), "0");
		} else if (idKey.equals("article_id")) {
			requestCommentList(contentId, 3, ApiUrls.articleDetailUrl(), "0");
		} else if (idKey.equals("recommend_id")) {
			requestCommentList(contentId, 3, ApiUrls.recommendDetailUrl(), "0");
		}
		hotButton.setBackgroundResource(R.drawable.square_topic_details_selected);
		newButton.setBackgroundResource(R.drawable.square_topic_details_unselected);
	}

	public final void selectNewTab() {
		// Same steps as selectHotTab with type "1" and the tab backgrounds swapped.
		isHotSort = false;
		if (idKey.equals("topic_id")) {
			requestCommentList(contentId, 3, ApiUrls.topicDetailUrl(), "1");
		} else if (idKey.equals("article_id")) {
			requestCommentList(contentId, 3, ApiUrls.articleDetailUrl(), "1");
		} else if (idKey.equals("recommend_id")) {
			requestCommentList(contentId, 3, ApiUrls.recommendDetailUrl(), "1");
		}
		newButton.setBackgroundResource(R.drawable.square_topic_details_selected);
		hotButton.setBackgroundResource(R.drawable.square_topic_details_unselected);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_toh_details_hot:
				selectHotTab();
				return;
			case R.id.bt_toh_details_new:
				selectNewTab();
				return;
			case R.id.iv_toh_collect:
				Intent intent = new Intent();
				intent.putExtra("is_collect", true);
				// Every collect tap reports is_collect to the caller,
				// whichever content kind this is.
				setResult(Activity.RESULT_OK, intent);
				if (idKey.equals("topic_id")) {
					String str;
					// Icon and toast follow the local flag at once, without waiting for a reply;
					// isCollected flips after the request is sent.
					if (isCollected) {
						collectButton.setImageResource(R.drawable.topic_details_uncollect);
						// Putting a String under the same key replaces the boolean stored above:
						// "false" when uncollecting, "true" when collecting.
						intent.putExtra("is_collect", "false");
						str = "已取消收藏";
					} else {
						collectButton.setImageResource(R.drawable.topic_details_collect);
						intent.putExtra("is_collect", "true");
						str = "已收藏";
					}
					requestCommentList(contentId, 4, ApiUrls.collectTopicUrl(), "0");
					ToastUtil.show(this, str);
					isCollected = !isCollected;
					return;
				} else if (idKey.equals("article_id")) {
					ImageView imageView = collectButton;
					HashMap<String, String> hashMap = new HashMap<>();
					// Articles send their id as aid, not under idKey; LikeDetailsCallback receives
					// the reply together with the button to update.
					hashMap.put("aid", contentId);
					OkHttpUtils.post().url(InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Footprints/like")).params(hashMap).build().execute(new LikeDetailsCallback(this, imageView));
					return;
				} else if (idKey.equals("recommend_id")) {
					ImageView imageView2 = collectButton;
					HashMap<String, String> hashMap2 = new HashMap<>();
					hashMap2.put("recommend_id", contentId);
					OkHttpUtils.post().url(InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Recommend/like")).params(hashMap2).build().execute(new LikeDetailsCallback(this, imageView2));
					return;
				} else {
					return;
				}
			case R.id.iv_toh_send:
				// Sending goes through the login check, and DetailPermissionCallback receives its
				// outcome.
				ServerApi.requireLogin(1, this, new DetailPermissionCallback(this));
				return;
			default:
				return;
		}
	}

	/**
	 * str is the content id, sent under idKey. The trimmed input must be non-empty and at most 200
	 * characters: 200 passes, 201 shows the limit toast and nothing is sent. The endpoint follows
	 * idKey, and PostCommentCallback handles the reply.
	 */
	public final void sendComment(String str) {
		String trimmedText = EditTextReader.getTrimmedText(commentEditText);
		if (TextUtils.isEmpty(trimmedText)) {
			ToastUtils.showToast(this, "请输入评论内容");
		} else if (trimmedText.length() > 200) {
			ToastUtils.showToast(this, "评论最多只能输入200字");
		} else {
			String str2;
			if (idKey.equals("topic_id")) {
				str2 = ApiUrls.addTopicCommentUrl();
			} else if (idKey.equals("article_id")) {
				str2 = InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Footprints/addComment");
			} else if (!idKey.equals("recommend_id")) {
				str2 = "";
			} else {
				str2 = InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Recommend/addComment");
			}
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put(idKey, StringUtils.nullToEmpty(str));
			hashMap.put("target_uid", StringUtils.nullToEmpty(targetUid));
			hashMap.put("content", StringUtils.nullToEmpty(trimmedText));
			PostCommentCallback postCommentCallback = new PostCommentCallback(this);
			OkHttpUtils.post().url(str2).params(hashMap).build().execute(postCommentCallback);
		}
	}

	/**
	 * Sets VISIBLE when visible is true and GONE otherwise, which also frees the view's layout
	 * space; with no views passed nothing happens.
	 */
	public static void setViewsVisible(boolean visible, View... views) {
		int length = views.length;
		if (length > 0) {
			int length2 = views.length;
			for (int i = 0; i < length2; i++) {
				View view = views[i];
				if (visible) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		}
	}

}
