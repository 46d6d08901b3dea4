/*
 * Shows one user's profile page, picked by the target uid in the launching intent. It loads the
 * profile from the server, fills and colors the header, and hosts a pager of post fragments below
 * it. Whether the uid is the logged-in user's decides the tabs, toolbar menu, bottom bar and
 * button actions. The self page gets four tabs, editing and posting; other users' pages get chat,
 * audio and video calls, follow, block and report. The field userInfo stays null until a load with
 * a non-empty color arrives, so most handlers bail out before then. onCreate wires the views and
 * calls loadUserInfo, and pull-to-refresh and the edit screens' results reload it.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.NoCacheViewPager;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.square.RedChanceBean;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.bean.user.focus.FocusBean;
import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.bean.AVReadyBean;
import com.obmetra.paradise.chat.bean.BlackBean;
import com.obmetra.paradise.chat.bean.PriceAndPraiseBean;
import com.obmetra.paradise.chat.bean.RecommendBean;
import dialog.DialogUtils;
import com.obmetra.paradise.chat.remote_control.ChatRemoteControl;
import com.obmetra.paradise.contract.release_dynamic.ReleaseDynamicP;
import app.dynamic.send.VideoSendLauncher;
import com.obmetra.paradise.server.UserService;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.activity.EditUserInfoActivity;
import com.obmetra.paradise.ui.activity.MyLableActivity;
import com.obmetra.paradise.ui.activity.ToMeTopListActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import square.BannerPagerAdapter;
import app.adapter.LabelAdapter;
import com.obmetra.paradise.ui.adapter.square.SquarePagerAdapter;
import ui.fragment.BaseFragment;
import square3.SquareRecommendFragment;
import square3.SquareVideoFragment;
import com.obmetra.paradise.ui.widget.AutoScrollViewPager;
import com.obmetra.paradise.ui.widget.CircleIndicator;
import com.obmetra.paradise.ui.widget.NoPerloadViewPager;
import com.obmetra.paradise.utils.AgeUtils;
import com.obmetra.paradise.utils.LogUtil;
import com.obmetra.paradise.utils.StatusBarUtils;
import com.obmetra.paradise.utils.StringChecks;
import com.obmetra.paradise.utils.ToastMessage;
import com.obmetra.paradise.utils.VersionsControl;
import com.obmetra.paradise.utils.helper.ActivityStateUtils;
import com.obmetra.paradise.utils.helper.DialogDismisser;
import image.ImageLoadHelper;
import com.obmetra.paradise.utils.sheet.ActionSheet;
import app.config.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Desc: 用户广场
 */
public class UserSquareActivity extends AppCompatActivity implements View.OnClickListener, BaseFragment.FragmentCallback, EasyPermissions.PermissionCallbacks {
    //目标用户id
    public static String KEY_TARGET_UID = "target_uid";
    /**
     * Request code passed when ChatRoomActivity is opened from the message icon in onClick.
     */
    private static int REQUEST_CHAT = 111;
    private ImageView ivSimeVideo;
    /**
     * Uid of the profile on screen, read from the KEY_TARGET_UID extra. An empty or null value
     * ends the activity in onCreate. Otherwise it is sent as target_uid in the profile, block,
     * report, follow and call requests.
     */
    String targetUid;
    /**
     * True when targetUid equals UserService.getUserId(). It picks the tabs, the toolbar menu, the
     * bottom bar, the text and action of btAttention, and whether the label title opens the label
     * editor.
     */
    boolean isSelf;
    /**
     * Color parsed from the profile's color string in loadUserInfo. It is applied to the status
     * bar, the collapsing toolbar scrim and the bottom bar.
     */
    int themeColor;
    /**
     * Last profile accepted from the server. It is replaced only when a successful response
     * carries a non-empty color, so it can stay null, or stay at an older value, after a load.
     * Click handlers that need it return early while it is null.
     */
    PersonDynamicBean userInfo;
    SquarePagerAdapter pagerAdapter;
    RelativeLayout rlIAm;
    RecyclerView recyclerIAm;
    RelativeLayout rlLoveUse;
    RecyclerView recyclerLoveUse;
    RelativeLayout rlLike;
    RecyclerView recyclerLike;
    RelativeLayout rlLabelDont;
    RecyclerView recyclerLabelDont;
    private ImageView ivSimeAudio;
    /**
     * Set in onDestroy. loadUserInfo reads it on platforms older than JELLY_BEAN_MR1, where
     * Activity.isDestroyed is not available.
     */
    boolean destroyed = false;
    /**
     * Reused for the avatar preview. It is cleared on each click, so it never holds more than one
     * URL when passed on.
     */
    List<String> photoList = new ArrayList<>();
    /**
     * Index of the page selected in vpSquare. It is -1 until onCreate sets it to 0, and the
     * page-change listener updates it afterwards.
     */
    int currentPage = -1;
    /**
     * Starts from the is_show_new_message extra and is cleared when the new-message icon is
     * clicked.
     */
    private boolean showNewMessage;
    private ImageView ivSime;
    /**
     * Optional moment id from the intent. It is forwarded to the pager fragments in their bundle
     * only when non-empty.
     */
    private String targetMomentId;
    /**
     * Posting helper, built as a VideoSendLauncher in onCreate. The self menu calls its
     * selectDynamicType, and it gets the first look at every onActivityResult.
     */
    ReleaseDynamicP releasePresenter;
    /**
     * Holds the int value of AVChatType.AUDIO or AVChatType.VIDEO for the call last asked for.
     */
    private int avChatType;
    private ImageView ivNewMessage;
    LinearLayout llPersonBottom;
    /**
     * Last state seen by the collapse listener. It lets the title toggle run only when the bar
     * crosses into a new state, not on every offset change.
     */
    CollapsingToolbarLayoutState toolbarState;
    private Toolbar toolbar;
    /**
     * Tab captions in order. The same list feeds the TabLayout (self only) and SquarePagerAdapter,
     * so the tab index and page index match.
     */
    private ArrayList<String> tabNames;
    private AppBarLayout appbar;
    CollapsingToolbarLayout collapsingToolbar;
    private TabLayout tabLayout;
    private NoPerloadViewPager vpSquare;
    private RelativeLayout headLayout;
    private RelativeLayout rlViewpager;
    AutoScrollViewPager personViewpager;
    CircleIndicator indicator;
    RelativeLayout rlAuthVideo;
    RelativeLayout rlPersonColor;
    TextView tvNickname;
    ImageView ivLevel;
    TextView tvVip;
    TextView tvPosition;
    ImageView ivGenderIcon;
    TextView tvGender;
    TextView tvSimeNum;
    TextView tvPersonSignature;
    Button btAttention;
    ImageView ivPersonHead;
    ImageView ivPersonAuth;
    private RelativeLayout rlLableTitle;

    private void requestAvChat(int avchatType) {
        // The type is saved so the permission-granted callback onPermissionsGranted can retry the same audio or
        // video call once the user answers the permission prompt.
        this.avChatType = avchatType;
        // Camera, microphone and phone-state permissions must all be held before a call. If any is
        // missing, EasyPermissions asks for them with request code 123, and the grant callback
        // onPermissionsGranted comes back through this method.
        if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE})) {
            EasyPermissions.requestPermissions(this, "请求读取手机权限", 123, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE});
        } else {
            startAvChat(avchatType);
        }
    }

    /**
     * Does nothing until the profile has loaded. The audio value starts a voice call; any other
     * value starts a video call.
     */
    private void startAvChat(int avchatType) {
        if (userInfo == null)
            return;
        if (avchatType == AVChatType.AUDIO.getValue()) {
            userInfo.getUser_id();
            startCall(false);
        } else {
            userInfo.getUser_id();
            startCall(true);
        }
    }

    /**
     * Calls the current target user, with no price data.
     */
    private void startCall(boolean type) {
        startCall(type, targetUid, null);
    }

    /**
     * Posts to the call-ready endpoint with target_uid and a type code: video (true) sends "0",
     * audio (false) sends "1". A success code with an empty message leads to a podcast check and
     * then AVChatActivity. A success code with a message shows that message as a toast. Any other
     * code, and any network error, ends silently.
     */
    private void startCall(boolean type, String uid, PriceAndPraiseBean data) {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null uid into the text null instead of throwing.
        params.put("target_uid", "" + uid);
        if (type) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        OkHttpUtils.post().url(ApiUrls.avChatReadyUrl()).params(params).build().
                execute(new Callback<BaseModel<AVReadyBean>>(this) {
                    @Override
                    public void onResponse(BaseModel<AVReadyBean> response) {
                        BaseModel baseModel = (BaseModel) response;
                        // A non-empty message on a success code is treated as a refusal and only
                        // shown as a toast (see the else branch below).
                        if (baseModel.getC() == ApiUrls.SUCCESS_CODE) {
                            if (TextUtils.isEmpty(baseModel.getM())) {
                                if (type) {
                                    // The server's conversation id travels to the call screen
                                    // inside UserDetailInfo, together with the nickname and avatar
                                    // read from userInfo.
                                    int ids = ((AVReadyBean) baseModel.getP()).getConversation_id();
                                    AVChatType chatType = AVChatType.VIDEO;
                                    UserDetailInfo bean = new UserDetailInfo();
                                    bean.setNickName(userInfo.getNickname());
                                    bean.setUserAvatar(userInfo.getAvatar());
                                    bean.setConversation_id(ids);
                                    // The check passes 2 for video. The call screen opens only
                                    // when the callback returns a non-null CheckPodcastBean; a
                                    // null result drops the call without a message.
                                    UserService.checkPodcast(UserSquareActivity.this, 2, userInfo.getUser_id(), new SimpleCallback() {
                                        @Override
                                        public void onResult(int code, Object result, int flag) {
                                            CheckPodcastBean resultBean = (CheckPodcastBean) result;
                                            if (resultBean != null) {
                                                AVChatActivity.startAVChat(UserSquareActivity.this, userInfo.getUser_id(), chatType.getValue(), bean);
                                            }
                                        }
                                    });
                                } else {
                                    // Mirror of the video branch with AVChatType.AUDIO, and 1 as
                                    // the podcast-check flag.
                                    int ids = ((AVReadyBean) baseModel.getP()).getConversation_id();
                                    AVChatType chatType = AVChatType.AUDIO;
                                    UserDetailInfo bean = new UserDetailInfo();
                                    bean.setNickName(userInfo.getNickname());
                                    bean.setUserAvatar(userInfo.getAvatar());
                                    bean.setConversation_id(ids);
                                    UserService.checkPodcast(UserSquareActivity.this, 1, userInfo.getUser_id(), new SimpleCallback() {
                                        @Override
                                        public void onResult(int code, Object result, int flag) {
                                            CheckPodcastBean resultBean = (CheckPodcastBean) result;
                                            if (resultBean != null) {
                                                AVChatActivity.startAVChat(UserSquareActivity.this, userInfo.getUser_id(), chatType.getValue(), bean);
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastMessage.show("" + baseModel.getM());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * FragmentCallback hook. The refresh listener registers this activity as the current
     * fragment's listener, so the fragment can stop the spinner when its own reload finishes.
     */
    @Override
    public void notifyEvent() {
        swipeLayout.setRefreshing(false);
    }

    /**
     * Re-enters requestAvChat with the saved type. That method checks all three permissions again,
     * so the call starts only when every one is held; if some are still missing, the prompt is
     * shown again.
     */
    @Override
    public void onPermissionsGranted(int type, List<String> perms) {
        requestAvChat(avChatType);
    }

    /**
     * Shows a failure toast and starts no call; avChatType keeps the last requested value.
     */
    @Override
    public void onPermissionsDenied(int type, List<String> perms) {
        ToastMessage.show("获取权限失败");
    }

    /**
     * Three positions of the collapsing header, used by the title listener in onCreate.
     */
    enum CollapsingToolbarLayoutState {EXPANDED, COLLAPSED, INTERNEDIATE}

    @Inject(id = com.obmetra.paradise.R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Inject(id = com.obmetra.paradise.R.id.editLabel)
    private LinearLayout editLabel;
    @Inject(id = com.obmetra.paradise.R.id.bt_contribution)
    private Button btContribution;

    /**
     * Order matters here: the layout is set and the fields injected before swipeLayout is
     * configured. Extras are read and views looked up before the uid check, and listeners and the
     * first load come last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created before anything else so the menu handler and onActivityResult can always reach
        // it.
        releasePresenter = new VideoSendLauncher(this);
        setContentView(com.obmetra.paradise.R.layout.activity_user_square);
        ViewHelper.inject(this, this);
        // Spinner grows in (scale true) and moves from 50 to 150 pixels from the top, below the
        // header.
        swipeLayout.setProgressViewOffset(true, 50, 150);
        swipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // A pull reloads the profile and, when the adapter has a current fragment, refreshes that
        // page too. The fragment's listener is set first so its notifyEvent can stop the spinner.
        // With no current fragment, only loadUserInfo's response or error stops it.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                loadUserInfo();
                BaseFragment fragment = pagerAdapter.currentFragment;
                if (fragment != null) {
                    fragment.listener = UserSquareActivity.this;
                    fragment.refresh();
                }
            }
        });
        // Extras: target uid, optional moment id and the new-message flag. is_task is read into
        // isReport, which only hides the bottom bar on another user's page.
        targetUid = getIntent().getStringExtra(KEY_TARGET_UID);
        targetMomentId = getIntent().getStringExtra("target_moment_id");
        showNewMessage = getIntent().getBooleanExtra("is_show_new_message", false);
        boolean isReport = getIntent().getBooleanExtra("is_task", false);
        llPersonBottom = (LinearLayout) findViewById(com.obmetra.paradise.R.id.ll_person_bottom);
        ivSime = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_sime);
        ivSimeAudio = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_sime_audio);
        ivSimeVideo = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_sime_video);
        appbar = (AppBarLayout) findViewById(com.obmetra.paradise.R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(com.obmetra.paradise.R.id.collapsing_toolbar_layout);
        tabLayout = (TabLayout) findViewById(com.obmetra.paradise.R.id.tab_title);
        vpSquare = (NoPerloadViewPager) findViewById(com.obmetra.paradise.R.id.vp_square);
        headLayout = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.head_layout);
        rlViewpager = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rl_viewpager);
        personViewpager =
                (AutoScrollViewPager) findViewById(com.obmetra.paradise.R.id.person_viewpager);
        indicator = (CircleIndicator) findViewById(com.obmetra.paradise.R.id.productdetail_pagerindicator);
        rlAuthVideo = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rl_auth_video);
        rlPersonColor = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rl_person_color);
        tvNickname = (TextView) findViewById(com.obmetra.paradise.R.id.tv_nickname);
        ivLevel = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_level);
        toolbar = (Toolbar) findViewById(com.obmetra.paradise.R.id.toolbar);
        tvVip = (TextView) findViewById(com.obmetra.paradise.R.id.tv_vip);
        tvPosition = (TextView) findViewById(com.obmetra.paradise.R.id.tv_position);
        ivGenderIcon = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_gender_icon);
        tvGender = (TextView) findViewById(com.obmetra.paradise.R.id.tv_gender);
        tvSimeNum = (TextView) findViewById(com.obmetra.paradise.R.id.tv_sime_num);
        tvPersonSignature = (TextView) findViewById(com.obmetra.paradise.R.id.tv_person_signature);
        btAttention = (Button) findViewById(com.obmetra.paradise.R.id.bt_attention);
        ivPersonHead = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_person_head);
        ivPersonAuth = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_person_auth);
        rlLableTitle = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rlLableTitle);
        rlIAm = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rlIAm);
        recyclerIAm = (RecyclerView) findViewById(com.obmetra.paradise.R.id.recyclerIAm);
        rlLoveUse = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rlLoveUse);
        recyclerLoveUse = (RecyclerView) findViewById(com.obmetra.paradise.R.id.recyclerLoveUse);
        rlLike = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rlLike);
        recyclerLike = (RecyclerView) findViewById(com.obmetra.paradise.R.id.recyclerLike);
        rlLabelDont = (RelativeLayout) findViewById(com.obmetra.paradise.R.id.rl_label_dont);
        recyclerLabelDont = (RecyclerView) findViewById(com.obmetra.paradise.R.id.recycler_label_dont);
        ivNewMessage = (ImageView) findViewById(com.obmetra.paradise.R.id.iv_new_message);
        // A missing uid ends the screen before any listener, adapter or request is set up. The
        // views found above stay unwired.
        if (TextUtils.isEmpty(targetUid)) {
            finish();
            return;
        }
        // Plain string comparison with the logged-in uid; a null logged-in id simply gives false.
        if (targetUid.equals(UserService.getUserId())) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        boolean showNew = showNewMessage;
        // The new-message icon starts hidden; clicking it clears showNewMessage and opens the
        // message list.
        ivNewMessage.setVisibility(View.GONE);
        // 初始胡菜单顶部标签
        tabNames = new ArrayList<>();
        // Captions for the four self tabs, in the order the pager pages use.
        tabNames.add("公开");
        tabNames.add("隐私");
        tabNames.add("付费");
        tabNames.add("收藏");
        // target_uid is always set; target_moment_id is added only when non-empty. The adapter
        // receives the bundle inside a map under the key "bundle".
        Bundle bundle = new Bundle();
        bundle.putString("target_uid", targetUid);
        if (!TextUtils.isEmpty(targetMomentId)) {
            bundle.putString("target_moment_id", targetMomentId);
        }
        HashMap<String, Bundle> fragmentBundles = new HashMap<>();
        fragmentBundles.put("bundle", bundle);
        // Pull-to-refresh is allowed only while the app bar is fully expanded. Offset 0 means
        // expanded, and any negative offset means it has started to collapse. For example, offset
        // -40 disables the swipe, so dragging the list up collapses the header instead of starting
        // a refresh.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });
        int type;

        // The self page gets four tabs, no bottom bar, label editing and adapter type 4. Another
        // user's page hides the tabs and the label editor, shows the bottom bar unless is_task was
        // set, and uses adapter type 1.
        if (isSelf) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addTab(tabLayout.newTab().setText(tabNames.get(0)));
            tabLayout.addTab(tabLayout.newTab().setText(tabNames.get(1)));
            tabLayout.addTab(tabLayout.newTab().setText(tabNames.get(2)));
            tabLayout.addTab(tabLayout.newTab().setText(tabNames.get(3)));
            llPersonBottom.setVisibility(View.GONE);
            // Padding is cleared only when the bottom bar is hidden; when the bar shows, the pager
            // keeps the padding from the layout.
            vpSquare.setPadding(0, 0, 0, 0);
            editLabel.setVisibility(View.VISIBLE);
            type = 4;
        } else {
            tabLayout.setVisibility(View.GONE);
            llPersonBottom.setVisibility(View.VISIBLE);
            if (isReport) {
                llPersonBottom.setVisibility(View.GONE);
                vpSquare.setPadding(0, 0, 0, 0);
            }
            editLabel.setVisibility(View.GONE);
            type = 1;
        }
        // Page 0 is selected before the adapter is attached, so currentPage is valid even if no
        // page-change event fires.
        currentPage = 0;
        // 底部viewpager的展示内容
        pagerAdapter = new SquarePagerAdapter(getSupportFragmentManager(), tabNames, type, fragmentBundles);
        // SquarePagerAdapter exposes currentFragment, which the refresh listener and
        // onActivityResult read to refresh only the page on screen.
        vpSquare.setAdapter(pagerAdapter);
        // Only the selected position is recorded; scroll progress and scroll state are ignored.
        vpSquare.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // All tabs share the width equally and do not scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 工具条的菜单
        if (isSelf) {
            // Each user kind gets its own menu, and both go to onMenuItemClick, which reacts only
            // to menu_user_more.
            toolbar.inflateMenu(com.obmetra.paradise.R.menu.person_toolbar_menu);
        } else {
            toolbar.inflateMenu(com.obmetra.paradise.R.menu.user_toolbar_menu);
        }
        // Starting as EXPANDED means the first callback at offset 0 changes nothing.
        toolbarState = CollapsingToolbarLayoutState.EXPANDED;
        // 监听折叠状态切换标题显示
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        collapsingToolbar.setTitleEnabled(false);//展开时不显示title
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        collapsingToolbar.setTitleEnabled(true);
                    }
                } else {
                    if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        collapsingToolbar.setTitleEnabled(false);
                        toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        // Back arrow closes the page. Menu clicks go to onMenuItemClick.
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        toolbar.setOnMenuItemClickListener(item -> onMenuItemClick(item));
        // These views go to onClick. The follow button, avatar and auth-video listeners are
        // attached later, in loadUserInfo, because they need the profile.
        rlLableTitle.setOnClickListener(this);
        ivSime.setOnClickListener(this);
        ivSimeAudio.setOnClickListener(this);
        ivSimeVideo.setOnClickListener(this);
        ivNewMessage.setOnClickListener(this);
        btContribution.setOnClickListener(this);
        // First profile load; later loads come from a pull, or from the edit and label screens
        // returning.
        loadUserInfo();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Acts only on menu_user_more and returns true for every item. On the self page it asks the
     * server for red_chance and passes it to the posting helper. On another user's page it opens
     * an action sheet with block and report.
     */
    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == com.obmetra.paradise.R.id.menu_user_more) {
            if (isSelf) {
                Map<String, String> json = new HashMap<>();
                OkHttpUtils.post().url(ApiUrls.redChanceUrl()).params(json).build().
                        execute(new Callback<BaseModel<RedChanceBean>>(this) {
                            @Override
                            public void onResponse(BaseModel<RedChanceBean> response) {
                                BaseModel baseModel = (BaseModel) response;
                                // The numeric check runs before parseInt, so a non-numeric
                                // red_chance is ignored instead of throwing NumberFormatException.
                                // For example, "2" leads to selectDynamicType(2).
                                if (StringChecks.isNumber(((RedChanceBean) baseModel.getP()).getRed_chance())) {
                                    int type = Integer.parseInt(((RedChanceBean) baseModel.getP()).getRed_chance());
                                    releasePresenter.selectDynamicType(type);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public Object parseNetworkResponse(Response response) {
                                return null;
                            }
                        });
            } else {
                // Action sheet for another user: block asks for confirmation first, and report
                // posts at once.
                ActionSheet.show(this, new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onBlackClick(View v) {
                        // Block runs only after the user confirms the dialog; cancel does nothing.
                        DialogUtils.showConfirmDialog(UserSquareActivity.this, "是否确定拉黑对方？", "确定", "取消", new DialogUtils.DialogListener() {
                            @Override
                            public void sureListener() {
                                Map<String, String> json = new HashMap<>();
                                json.put("target_uid", targetUid);
                                OkHttpUtils.post().url(ApiUrls.addBlackUrl()).params(json).build().
                                        execute(new Callback<BaseModel<ResultBean>>(UserSquareActivity.this) {
                                            @Override
                                            public void onResponse(BaseModel<ResultBean> response) {
                                                BaseModel baseModel = (BaseModel) response;
                                                // On a success code with result true, a relation
                                                // notice is built: message type 1007 with content
                                                // result true, serialized by Gson and sent to
                                                // targetUid. Then a toast shows and the page closes.
                                                // Result false shows the server message instead.
                                                // Other codes are ignored.
                                                if (baseModel.getC() == ApiUrls.SUCCESS_CODE) {
                                                    if (((ResultBean) baseModel.getP()).isResult()) {
                                                        BlackBean blackBean = new BlackBean();
                                                        BlackBean.DataBean data = new BlackBean.DataBean();
                                                        BlackBean.DataBean.ContentBean content = new BlackBean.DataBean.ContentBean();
                                                        data.setType(1007);
                                                        data.setContent(content);
                                                        content.setResult(true);
                                                        blackBean.setData(data);
                                                        RelationNoticeSender.send(new Gson().toJson(blackBean), targetUid);
                                                        ToastMessage.show("添加黑名单成功");
                                                        finish();
                                                    } else {
                                                        ToastMessage.show("" + baseModel.getM());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Exception e) {

                                            }

                                            @Override
                                            public Object parseNetworkResponse(Response response) {
                                                return null;
                                            }
                                        });
                            }

                            @Override
                            public void cancelListener() {

                            }
                        });
                    }

                    @Override
                    public void onReportClick(View v) {

                        // Report posts target_uid with type "2". Only the result flag is read,
                        // with no code check: true gives the success toast, otherwise the server
                        // message is shown.
                        Map<String, String> json = new HashMap<>();
                        json.put("target_uid", targetUid);
                        json.put("type", "2");
                        OkHttpUtils.post().url(ApiUrls.reportUrl()).params(json).build().
                                execute(new Callback<BaseModel<ResultBean>>(UserSquareActivity.this) {
                                    @Override
                                    public void onResponse(BaseModel<ResultBean> response) {
                                        BaseModel baseModel = (BaseModel) response;
                                        if (((ResultBean) baseModel.getP()).isResult()) {
                                            ToastMessage.show("举报成功");
                                        } else {
                                            ToastMessage.show("" + baseModel.getM());
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public Object parseNetworkResponse(Response response) {
                                        return null;
                                    }

                                });
                    }
                });
            }
        }
        return true;
    }

    /**
     * Fetches the target's profile and rebuilds the header from it. Both the response and the
     * error stop the refresh spinner. A message from the server opens a one-button dialog whose
     * confirm closes the page, yet a success code still applies the data underneath it. The views
     * and userInfo change only when the profile's color is non-empty.
     */
    void loadUserInfo() {
        Map<String, String> json = new HashMap<>();
        json.put("target_uid", targetUid);
        OkHttpUtils.post().url(ApiUrls.userInfoUrl()).params(json).build().
                execute(false, new Callback<BaseModel<PersonDynamicBean>>(this) {
                    @Override
                    public void onResponse(BaseModel<PersonDynamicBean> response) {
                        BaseModel baseModel = (BaseModel) response;
                        swipeLayout.setRefreshing(false);
                        // Any non-empty message is shown in a blocking dialog whose only button
                        // finishes the activity.
                        if (!TextUtils.isEmpty(baseModel.getM())) {
                            DialogUtils.showSingleDialog(UserSquareActivity.this, baseModel.getM(), "确定", new DialogUtils.DialogListener() {
                                @Override
                                public void sureListener() {
                                    finish();
                                }

                                @Override
                                public void cancelListener() {

                                }
                            });
                        }
                        if (baseModel.getC() == ApiUrls.SUCCESS_CODE) {
                            // The hobby flag is stored globally on every successful load, before
                            // the color check below.
                            VersionsControl.getInstance().setHobby(((PersonDynamicBean) baseModel.getP()).getCheck_hobby());
                            // The color doubles as the signal that the profile is usable.
                            // Color.parseColor needs a form such as "#RRGGBB" and throws
                            // IllegalArgumentException for text it cannot parse.
                            if (!TextUtils.isEmpty(((PersonDynamicBean) baseModel.getP()).getColor())) {
                                userInfo = (PersonDynamicBean) baseModel.getP();
                                themeColor = Color.parseColor("" + ((PersonDynamicBean) baseModel.getP()).getColor());
                                StatusBarUtils.setStatusBarColor(UserSquareActivity.this, themeColor);
                                rlPersonColor.setBackgroundColor(Color.parseColor("" + userInfo.getColor()));
                                // The response can arrive after the screen is gone. JELLY_BEAN_MR1
                                // and later use isDestroyed; older platforms use the destroyed
                                // flag or isFinishing. The status bar and background are already
                                // set at this point, but image loading and the rest are skipped.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                } else {
                                    if (destroyed || isFinishing()) {
                                        return;
                                    }
                                }
                                // Avatar path goes to ImageLoadHelper with the "!160" suffix as
                                // given.
                                ImageLoadHelper.displayAvatar(UserSquareActivity.this, ivPersonHead, userInfo.getAvatar(), "!160");
                                tvNickname.setText(userInfo.getNickname());
                                tvPersonSignature.setText(userInfo.getSignature());
                                tvPosition.setText(userInfo.getPosition());
                                // The user id is shown after the fixed prefix text.
                                tvSimeNum.setText("乐园号" + userInfo.getUser_id());
                                // Only the self page relabels the button; another user's page
                                // keeps the layout's text until the follow state is known.
                                if (isSelf) {
                                    btAttention.setText("编辑");
                                }
                                // The listener is replaced on every load and reads userInfo when
                                // clicked. Self opens the profile editor with request code 120,
                                // and its return always reloads. For another user, a tap follows
                                // only if not already followed; a second tap on a followed user
                                // does nothing.
                                btAttention.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isSelf) {
                                            Intent intent = new Intent(UserSquareActivity.this,
                                                    EditUserInfoActivity.class);
                                            intent.putExtra(EditUserInfoActivity.EXTRA_USER_INFO, userInfo);
                                            startActivityForResult(intent, 120);
                                        } else {
                                            if (!userInfo.is_focus()) {
                                                UserService.focusUser(UserSquareActivity.this, targetUid,
                                                        new Callback<BaseNBean<FocusBean>>() {
                                                            @Override
                                                            public void onResponse(BaseNBean<FocusBean> response) {
                                                                BaseNBean bean = (BaseNBean) response;
                                                                FocusBean resultBean = (FocusBean) bean.getP();
                                                                // Result true updates the button and the local
                                                                // follow flag; false shows the server message. The
                                                                // relation check below runs in both cases. Relation
                                                                // 1 sends a notice of type 1006 that carries the
                                                                // relation value to targetUid.
                                                                if (resultBean.isResult()) {
                                                                    btAttention.setText("已关注");
                                                                    userInfo.setIs_focus(true);
                                                                } else {
                                                                    ToastMessage.show("" + bean.getM());
                                                                }
                                                                if (resultBean.getRelation() == 1) {
                                                                    RecommendBean messageNickBean = new RecommendBean();
                                                                    RecommendBean.DataBean data = new RecommendBean.DataBean();
                                                                    RecommendBean.DataBean.ContentBean content = new RecommendBean.DataBean.ContentBean();
                                                                    data.setType(1006);
                                                                    data.setContent(content);
                                                                    content.setRelation(resultBean.getRelation());
                                                                    messageNickBean.setData(data);
                                                                    RelationNoticeSender.send(new Gson().toJson(messageNickBean), targetUid);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Call call, Exception e) {

                                                            }

                                                            @Override
                                                            public Object parseNetworkResponse(Response response) {
                                                                return null;
                                                            }
                                                        });
                                            }
                                        }

                                    }
                                });
                                // Sets the followed text for a profile that is already followed,
                                // on any load, since the listener above only changes it after a
                                // new follow.
                                if (userInfo.is_focus()) {
                                    btAttention.setText("已关注");
                                }
                                // Button text takes the same profile color already checked as
                                // non-empty above.
                                btAttention.setTextColor(Color.parseColor(userInfo.getColor()));
                                // The level image is picked from shared resource maps only when
                                // flag is 0 and both maps are present. Gender "1" uses the wealth
                                // map at the user's wealth level and the man icon; any other
                                // gender uses the charm map at the charm level and the woman icon.
                                // The image loads only if the activity is still alive.
                                UserService.loadResources(new SimpleCallback() {
                                    @Override
                                    public void onResult(int code, Object result, int flag) {
                                        ResourcesBean resourcesBean = (ResourcesBean) result;
                                        if (flag == 0 && resourcesBean != null && resourcesBean.getWealth() != null && resourcesBean.getCharm() != null) {
                                            String levelName;
                                            if (userInfo.getGender().equals("1")) {
                                                levelName = (String) resourcesBean.getWealth().get(userInfo.getWealth_level());
                                                ivGenderIcon.setImageResource(com.obmetra.paradise.R.drawable.icon_man_person);
                                            } else {
                                                levelName = (String) resourcesBean.getCharm().get(userInfo.getCharm_level());
                                                ivGenderIcon.setImageResource(com.obmetra.paradise.R.drawable.icon_woman_person);
                                            }
                                            if (!ActivityStateUtils.isDestroyed(UserSquareActivity.this)) {
                                                ImageLoadHelper.displayCircleImage(UserSquareActivity.this, ivLevel, levelName);
                                            }
                                        }
                                    }
                                });
                                // The age computed from the birthday is shown in the gender text
                                // view.
                                tvGender.setText("" + AgeUtils.getAge(userInfo.getBirthday()));
                                // Auth flag "1" shows both the badge and the auth-video entry; any
                                // other value hides both.
                                if (userInfo.getIs_auth().equals("1")) {
                                    ivPersonAuth.setVisibility(View.VISIBLE);
                                    rlAuthVideo.setVisibility(View.VISIBLE);
                                } else {
                                    ivPersonAuth.setVisibility(View.GONE);
                                    rlAuthVideo.setVisibility(View.GONE);
                                }
                                // VIP flag "1" picks the yes background; anything else picks the
                                // no background.
                                if (userInfo.getIs_vip().equals("1")) {
                                    tvVip.setBackgroundResource(com.obmetra.paradise.R.drawable.white_vip_yes);
                                } else {
                                    tvVip.setBackgroundResource(com.obmetra.paradise.R.drawable.white_vip_no);
                                }
                                // A non-null background list becomes an auto-scrolling, cycling
                                // banner that changes every 3000 ms. The dot indicator shows only
                                // for more than one image: one image hides it, three show it. A
                                // null list hides the indicator and leaves the banner as it was.
                                if (userInfo.getBackground() != null) {
                                    personViewpager.setAdapter(
                                            new BannerPagerAdapter(userInfo.getBackground()));
                                    personViewpager.setInterval(3000);
                                    personViewpager.setCycle(true);
                                    personViewpager.startAutoScroll();
                                    if (userInfo.getBackground().size() > 1) {
                                        indicator.setVisibility(View.VISIBLE);
                                        indicator.setViewPager(personViewpager);
                                    } else {
                                        indicator.setVisibility(View.GONE);
                                    }
                                } else {
                                    indicator.setVisibility(View.GONE);
                                }
                                // Avatar tap previews the single full avatar URL. The cast holds
                                // because photoList is created as an ArrayList.
                                ivPersonHead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        photoList.clear();
                                        photoList.add(ApiUrls.fullUrl(userInfo.getAvatar()));
                                        Intent intent = new Intent(UserSquareActivity.this, PreviewPhotoActivity.class);
                                        intent.putStringArrayListExtra("select_list_photo", (ArrayList<String>) photoList);
                                        startActivity(intent);
                                    }
                                });
                                // Checks first whether the auth video can be watched. Result true
                                // plays it directly. Result false shows a cost dialog: its confirm
                                // posts the payment and plays on success, and its cancel only
                                // dismisses through DialogDismisser.
                                rlAuthVideo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Map<String, String> json = new HashMap<>();
                                        json.put("target_uid", targetUid);
                                        OkHttpUtils.post().url(ApiUrls.checkAuthVideoUrl()).params(json).build().
                                                execute(new Callback<BaseModel<ResultBean>>(UserSquareActivity.this) {
                                                    @Override
                                                    public void onResponse(BaseModel<ResultBean> response) {
                                                        BaseModel baseModel = (BaseModel) response;
                                                        if (!((ResultBean) baseModel.getP()).isResult()) {
                                                            DialogUtils.showConfirmDialog(UserSquareActivity.this, "查看视频认证需要消耗" + 1 + "乐币VIP免费畅看视频认证", "查看", "开通vip", new DialogUtils.DialogListener() {
                                                                @Override
                                                                public void sureListener() {
                                                                    Map<String, String> json = new HashMap<>();
                                                                    OkHttpUtils.post().url(ApiUrls.payAuthVideoUrl()).params(json).build().
                                                                            execute(false, new Callback<BaseModel<ResultBean>>(UserSquareActivity.this) {
                                                                                // Payment response: a non-empty message is shown and
                                                                                // stops here. Result true plays the auth video if
                                                                                // its path is non-empty, or shows an address error;
                                                                                // result false shows a balance toast.
                                                                                @Override
                                                                                public void onResponse(BaseModel<ResultBean> response) {
                                                                                    BaseModel baseModel = (BaseModel) response;
                                                                                    if (!TextUtils.isEmpty(baseModel.getM())) {
                                                                                        ToastMessage.show(baseModel.getM());
                                                                                        return;
                                                                                    }
                                                                                    if (((ResultBean) baseModel.getP()).isResult()) {
                                                                                        if (!TextUtils.isEmpty(userInfo.getAuth_video())) {
                                                                                            String[] urls = userInfo.getAuth_video().split("/");
                                                                                            String[] typeArray = urls.length > 1 ? urls[1].split("\\.") : new String[0];
                                                                                            // The stored relative path is expanded by
                                                                                            // ApiUrls.fullUrl before being handed to the player.
                                                                                            Intent intent = new Intent(UserSquareActivity.this, PlayVideoActivity.class);
                                                                                            intent.putExtra(PlayVideoActivity.EXTRA_VIDEO_URL, ApiUrls.fullUrl(userInfo.getAuth_video()));
                                                                                            startActivity(intent);
                                                                                        } else {
                                                                                            ToastMessage.show("视频认证地址错误");
                                                                                        }
                                                                                    } else {
                                                                                        ToastMessage.show("余额不足");
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onError(Call call, Exception e) {

                                                                                }

                                                                                @Override
                                                                                public Object parseNetworkResponse(Response response) {
                                                                                    return null;
                                                                                }
                                                                            });
                                                                }

                                                                @Override
                                                                public void cancelListener() {
                                                                    DialogDismisser.dismiss(UserSquareActivity.this);
                                                                }
                                                            });
                                                        } else {
                                                            // Already allowed: plays without any payment step,
                                                            // with the same empty-path guard as the paid branch.
                                                            if (!TextUtils.isEmpty(userInfo.getAuth_video())) {
                                                                Intent intent = new Intent(UserSquareActivity.this, PlayVideoActivity.class);
                                                                intent.putExtra(PlayVideoActivity.EXTRA_VIDEO_URL, ApiUrls.fullUrl(userInfo.getAuth_video()));
                                                                startActivity(intent);
                                                            } else {
                                                                ToastMessage.show("视频认证地址错误");
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e) {

                                                    }

                                                    @Override
                                                    public Object parseNetworkResponse(Response response) {
                                                        return null;
                                                    }
                                                });
                                    }
                                });
                                // Nickname becomes the collapsed title, shown only in the
                                // COLLAPSED state by the listener in onCreate. The scrim and
                                // bottom bar take the theme color, and both title colors are
                                // white.
                                collapsingToolbar.setTitle("" + userInfo.getNickname());
                                collapsingToolbar.setContentScrimColor(themeColor);
                                collapsingToolbar.setExpandedTitleColor(getResources().getColor(com.obmetra.paradise.R.color.white));
                                collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(com.obmetra.paradise.R.color.white));
                                collapsingToolbar.setContentScrimColor(themeColor);
                                llPersonBottom.setBackgroundColor(themeColor);
                                // Each of the four label rows shows only when tag_label and its
                                // list are non-null and non-empty: is goes to rlIAm, use to
                                // rlLoveUse, refuse to rlLabelDont, love to rlLike. Each shown row
                                // gets a fresh horizontal LinearLayoutManager and LabelAdapter on
                                // every load; an empty list hides its row.
                                if (userInfo.getTag_label() != null && userInfo.getTag_label().getIs() != null && userInfo.getTag_label().getIs().size() != 0) {
                                    rlIAm.setVisibility(View.VISIBLE);
                                    LinearLayoutManager layoutManager =
                                            new LinearLayoutManager(UserSquareActivity.this);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerIAm.setLayoutManager(layoutManager);
                                    LabelAdapter tagLabelAdapter = new LabelAdapter(UserSquareActivity.this);
                                    tagLabelAdapter.setLabels(userInfo.getTag_label().getIs());
                                    recyclerIAm.setAdapter(tagLabelAdapter);
                                } else {
                                    rlIAm.setVisibility(View.GONE);
                                }
                                if (userInfo.getTag_label() != null && userInfo.getTag_label().getUse() != null && userInfo.getTag_label().getUse().size() != 0) {
                                    rlLoveUse.setVisibility(View.VISIBLE);
                                    LinearLayoutManager layoutManager =
                                            new LinearLayoutManager(UserSquareActivity.this);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerLoveUse.setLayoutManager(layoutManager);
                                    LabelAdapter tagLabelAdapter = new LabelAdapter(UserSquareActivity.this);
                                    tagLabelAdapter.setLabels(userInfo.getTag_label().getUse());
                                    recyclerLoveUse.setAdapter(tagLabelAdapter);
                                } else {
                                    rlLoveUse.setVisibility(View.GONE);
                                }
                                if (userInfo.getTag_label() != null && userInfo.getTag_label().getRefuse() != null && userInfo.getTag_label().getRefuse().size() != 0) {
                                    rlLabelDont.setVisibility(View.VISIBLE);
                                    LinearLayoutManager layoutManager =
                                            new LinearLayoutManager(UserSquareActivity.this);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerLabelDont.setLayoutManager(layoutManager);
                                    LabelAdapter tagLabelAdapter = new LabelAdapter(UserSquareActivity.this);
                                    tagLabelAdapter.setLabels(userInfo.getTag_label().getRefuse());
                                    recyclerLabelDont.setAdapter(tagLabelAdapter);
                                } else {
                                    rlLabelDont.setVisibility(View.GONE);
                                }
                                if (userInfo.getTag_label() != null && userInfo.getTag_label().getLove() != null && userInfo.getTag_label().getLove().size() != 0) {
                                    rlLike.setVisibility(View.VISIBLE);
                                    LinearLayoutManager layoutManager =
                                            new LinearLayoutManager(UserSquareActivity.this);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerLike.setLayoutManager(layoutManager);
                                    LabelAdapter tagLabelAdapter = new LabelAdapter(UserSquareActivity.this);
                                    tagLabelAdapter.setLabels(userInfo.getTag_label().getLove());
                                    recyclerLike.setAdapter(tagLabelAdapter);
                                } else {
                                    rlLike.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Errors only stop the spinner; the header keeps what the last good load
                        // showed.
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) {
                        return null;
                    }
                });
    }

    /**
     * Every result goes to the posting helper first. For the helper's request code, RESULT_OK
     * refreshes the page only if it is a SquareVideoFragment, and any other result refreshes it
     * only if it is a SquareRecommendFragment. A null current fragment is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        releasePresenter.onActivityResult(requestCode, resultCode, data);
        BaseFragment fragment = pagerAdapter.currentFragment;
        if (requestCode == VideoSendLauncher.REQUEST_CODE) {
            LogUtil.i("TAG", "init-----" + resultCode);
            if (resultCode == RESULT_OK) {
                if (fragment != null && fragment instanceof SquareVideoFragment) {
                    fragment.refresh();
                }
            } else {
                if (fragment != null && fragment instanceof SquareRecommendFragment) {
                    fragment.refresh();
                }
            }
        }
        // The profile editor's return reloads the profile whatever the result code.
        if (requestCode == 120) {
            loadUserInfo();
        }
        // The label editor's return reloads only on result code 1. That is not RESULT_OK, which is
        // -1, so that screen must set 1 explicitly.
        if (requestCode == 124 && resultCode == 1) {
            loadUserInfo();
        }
    }

    /**
     * Dispatches the views registered in onCreate by id; ids not listed fall through and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.obmetra.paradise.R.id.bt_contribution:
                // nullToEmpty makes a null uid count as empty, so the length check shows an error
                // toast instead of throwing.
                if (StringUtils.nullToEmpty(targetUid).length() <= 0) {
                    ToastUtil.show(this, "用户信息错误");
                    return;
                }
                ToMeTopListActivity.start(this, targetUid);
                break;
            // Hides the icon, clears the flag and opens the message list. detail_color is added
            // only once the profile has loaded, as nullToEmpty of its color.
            case com.obmetra.paradise.R.id.iv_new_message: {
                ivNewMessage.setVisibility(View.GONE);
                showNewMessage = false;
                Intent intent = new Intent(this, DynamicMessageNewActivity.class);
                if (userInfo != null) {
                    intent.putExtra("detail_color",
                            StringUtils.nullToEmpty(userInfo.getColor()));
                }
                startActivity(intent);
                break;
            }
            // Chat needs the loaded profile for the user id and nickname, and opens with
            // REQUEST_CHAT.
            case com.obmetra.paradise.R.id.iv_sime:
                if (userInfo == null) {
                    return;
                } else {
                    Intent intent = new Intent(this, ChatRoomActivity.class);
                    intent.putExtra("extra_user_info", userInfo.getUser_id());
                    intent.putExtra("extra_user_name", userInfo.getNickname());
                    startActivityForResult(intent, REQUEST_CHAT);
                }
                break;
            // No voice call while FloatWindowManager reports an attached window; a toast explains
            // instead. Otherwise the permission-checked call flow starts.
            case com.obmetra.paradise.R.id.iv_sime_audio:
                if (FloatWindowManager.getInstance().attached) {
                    ToastUtil.show(this, "秀场互动中，无法进行语音通话");
                } else {
                    requestAvChat(AVChatType.AUDIO.getValue());
                }
                break;
            // Same guard as audio, for video calls.
            case com.obmetra.paradise.R.id.iv_sime_video:
                if (FloatWindowManager.getInstance().attached) {
                    ToastUtil.show(this, "秀场互动中，无法进行视频通话");
                } else {
                    requestAvChat(AVChatType.VIDEO.getValue());
                }
                break;
            // Only the self page with a loaded profile opens the label editor, with request code
            // 124; another user's page ignores the tap.
            case com.obmetra.paradise.R.id.rlLableTitle:
                if (userInfo == null) {
                    return;
                } else {
                    if (isSelf) {
                        Intent intent = new Intent(this, MyLableActivity.class);
                        intent.putExtra("my_label_bean", userInfo);
                        startActivityForResult(intent, 124);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The flag is set after super.onDestroy, and loadUserInfo checks it on platforms without
     * isDestroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
