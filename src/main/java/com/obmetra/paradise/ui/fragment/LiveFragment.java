/*
 * Fragment showing a two-column list of live rooms and starting the go-live flow. loadLiveList
 * fetches a page through LiveListCallback, which fills the adapter. LiveListLoadMoreListener
 * decides the next page from the adapter cursor or the last response. checkLiveAuthority asks the
 * server whether the user may broadcast and branches on the returned message. The fragment's
 * public fields act as shared state read and written by these helper callbacks and listeners.
 */
package com.obmetra.paradise.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.config.ApiUrls;
import ui.fragment.BaseFragment;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.live.LiveCheckBean;
import com.obmetra.paradise.bean.live.LiveRoomBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obmetra.paradisecore.P_ENU;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import dialog.DialogUtils;
import liveroom.LiveApi;
import ui.live.LiveListAdapter;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveFragment extends BaseFragment {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int defaultType;
    public PullLoadMoreRecyclerView listView;
    public ViewStub emptyStub;
    public LiveListAdapter adapter;
    /**
     * Both flags are recopied from P_ENU on every onCreateView; LiveStartSelectListener reads
     * flagTwo to choose the type when only one live type is offered.
     */
    public boolean flagOne;
    public boolean flagTwo;
    public View rootView;
    /**
     * Last successful list response, kept so load-more can read its page_info when liveType is not
     * 0.
     */
    public LiveRoomBean liveRoomBean;
    /**
     * Type 0 uses the cursor-paged room list; any other value uses the podcast list endpoint.
     */
    public int liveType = 0;
    /**
     * LiveListCallback clears the square-live notification flag only while this is true.
     */
    public boolean visibleToUser = false;
    /**
     * Set right after the first request and cleared by a successful list response; onResume skips
     * reloading while it is true.
     */
    public boolean loading = false;
    public int pageSize = 10;
    /** Tries left to close an unclosed live (LiveCloseCallback). */
    public int closeRetryCount = 3;

    public final android.app.Activity getAttachedActivity() {
        return getActivity();
    }

    static {
        defaultType = 0;
    }

    /**
     * Posts the requested type to the authority endpoint; str is also passed on to
     * LiveCheckCallback to pick the live mode.
     */
    public final void checkLiveAuthority(final String str) {
        PostFormBuilder post = OkHttpUtils.post();
        String apiHost = ApiUrls.apiHost;
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Live/checkAuthority", post, android.support.v4.media.ParamMapHelper.singleParam("type", str)).execute(new Callback<BaseNBean<LiveCheckBean>>(false) {
            @Override
            public void onError(Call call, Exception e) {
                // Only a non-null exception triggers the error toast.
                if (e != null) {
                    ToastUtil.showError(LiveFragment.this.getContext());
                }
            }

            @Override
            public void onResponse(BaseNBean<LiveCheckBean> o) {
                BaseNBean baseNBean = (BaseNBean) o;
                // An empty message means a plain result: only code 200 with a payload continues,
                // fetching user info through ServerApi.requestLiveCheck. An empty message with any
                // other code does nothing.
                if (TextUtils.isEmpty(baseNBean.getM())) {
                    int code = baseNBean.getC();
                    String host = ApiUrls.apiHost;
                    if (code == 200 && baseNBean.getP() != null) {
                        LiveCheckBean liveCheckBean = (LiveCheckBean) baseNBean.getP();
                        int type = LiveFragment.defaultType;
                        LiveFragment liveFragment = LiveFragment.this;
                        ServerApi.requestLiveCheck(new LiveCheckCallback(liveCheckBean, liveFragment, str));
                    }
                } else if ("您有未关闭的直播".equals(baseNBean.getM())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(baseNBean.getM());
                    sb.append("!");
                    LiveApi.openLive(new LinkMicInviteCallback(LiveFragment.this, sb.toString()));
                    com.google.android.gms.common.internal.ToastHelper.show(baseNBean.getM());
                } else if ("您已提交申请，请等待审核".equals(baseNBean.getM())) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(baseNBean.getM());
                    sb2.append("!");
                    LiveApi.openLive(new LinkMicInviteCallback(LiveFragment.this, sb2.toString()));
                    com.google.android.gms.common.internal.ToastHelper.show(baseNBean.getM());
                } else if ("小主还未达到开播要求".equals(baseNBean.getM())) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(baseNBean.getM());
                    sb3.append("!");
                    LiveApi.openLive(new LinkMicInviteCallback(LiveFragment.this, sb3.toString()));
                    com.google.android.gms.common.internal.ToastHelper.show(baseNBean.getM());
                } else {
                    String m = baseNBean.getM();
                    int i = LiveFragment.defaultType;
                    DialogUtils.showCustomConfirm(LiveFragment.this.getContext(), m, "我要开播", "暂不需要", new MemberJoinCallback(LiveFragment.this));
                }
            }
        });
    }

    /**
     * str is the paging value: null or empty requests the first page. LiveListCallback receives
     * the same value to decide between replacing and appending.
     */
    public final void loadLiveList(String str) {
        String str2;
        HashMap hashMap = new HashMap();
        if (this.liveType == 0) {
            StringBuilder sb = new StringBuilder();
            String apiHost = ApiUrls.apiHost;
            str2 = InsetsMarginListener.buildUrl(sb, "Sm/Live/list");
            // Type 0 sends the value as "start"; the podcast endpoint instead takes "page" plus a
            // type flag.
            hashMap.put("start", StringUtils.nullToEmpty(str));
        } else {
            StringBuilder sb2 = new StringBuilder();
            String apiHost2 = ApiUrls.apiHost;
            str2 = InsetsMarginListener.buildUrl(sb2, "sm/chat/podcastList");
            // Only liveType 1 sends type=1; any other non-zero value, e.g. 2, sends type=0.
            hashMap.put("type", (this.liveType == 1 ? 1 : 0) + "");
            hashMap.put("page", StringUtils.nullToEmpty(str));
        }
        OkHttpUtils.post().url(str2).params(hashMap).build().execute(new LiveListCallback(this, str));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.flagOne = P_ENU.flagOne;
        this.flagTwo = P_ENU.flagTwo;
        // The view tree and adapter are built once and cached in rootView, so recreating the view
        // reuses them and does not start a new first-page request.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_live, null);
            this.listView = (PullLoadMoreRecyclerView) this.rootView.findViewById(R.id.plmr_live);
            this.emptyStub = (ViewStub) this.rootView.findViewById(R.id.vs_live_none);
            this.listView.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
            if (getArguments() != null) {
                // liveType must be read before the adapter is configured, because the adapter
                // copies it just below.
                this.liveType = getArguments().getInt("LiveFragment_LIVE_DATA_KEY");
            }
            Context hostContext = getHostContext();
            LiveListAdapter liveListAdapter = new LiveListAdapter();
            // The adapter starts with an empty cursor and empty item and user lists;
            // LiveListCallback clears and appends to these lists.
            liveListAdapter.cursor = "";
            liveListAdapter.context = hostContext;
            liveListAdapter.items = new ArrayList();
            liveListAdapter.users = new ArrayList();
            this.adapter = liveListAdapter;
            this.adapter.liveType = this.liveType;
            this.listView.setAdapter(this.adapter);
            loadLiveList((String) null);
            // The flag is set after the request is issued, so an onResume arriving before the
            // response does not send a duplicate request.
            this.loading = true;
            this.listView.setOnPullLoadMoreListener(new LiveListLoadMoreListener(this));
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Reloads the first page on each resume unless the initial load has not yet succeeded.
        if (!this.loading) {
            loadLiveList((String) null);
        }
        super.onResume();
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Visibility is stored from getUserVisibleHint() after the superclass records the new
        // value.
        this.visibleToUser = getUserVisibleHint();
        getUserVisibleHint();
    }
}
