/*
 * Shows a pull-to-refresh list of users loaded from "Sm/meet/getMeetList", with a header row and a
 * horizontal star list, plus a bottom filter dialog. Filter state lives in fields (condition,
 * authFilter, vipFilter, province, city, pageInfo) that loadMeetList reads on every call, so each
 * filter change takes effect by calling it again. The dialog's option views and the header's hide
 * icon hand control to separate listener classes that receive this fragment. requestShowMe posts
 * the stealth toggle and lets its callback update the hide icon. Views are built once and reused
 * while rootView is kept.
 */
package online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.online.OnlineListAdapter;
import app.online.StarListAdapter;

import app.config.ApiUrls;

import app.databinding.PopFilterBinding;

import app.intimate.DismissClickListener;
import app.intimate.IntimateClickListener;

import ui.fragment.BaseFragment;

import dialog.BaseViewDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class OnlineFragment extends BaseFragment implements View.OnClickListener {

    public BaseViewDialog filterDialog;
    public ImageView hideImage;
    public View rootView;
    public OnlineListAdapter adapter;
    public PullLoadMoreRecyclerView pullLoadMoreView;
    public String province;
    /**
     * 地区筛选
     */
    public String city = null;
    /**
     * 条件筛选
     */
    public String condition = "2";
    /**
     * 图标筛选(已认证，VIP)
     */
    public boolean authFilter = false, vipFilter = false;
    public View startHeaderView;
    public RecyclerView starRecyclerView;
    public StarListAdapter starAdapter;
    public View starView;
    public boolean unusedFlag = false;
    /**
     * Read by requestShowMe to ask for the opposite state.
     */
    public boolean hideOnline;//隐身状态
    /**
     * Sent as page_info, or as an empty string while null.
     */
    public String pageInfo;
    public View headerView;
    public ImageView selectImage;
    public static final int FILTER_ALL = 0;

    /**
     * Bound each time the filter dialog opens; the toggle methods use it, so they need the dialog
     * to have been opened first.
     */
    public PopFilterBinding popBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view tree, adapters and first request are created only on the first call; later
        // calls return the cached root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_online, null);
            pullLoadMoreView = rootView.findViewById(R.id.plmrOnline);

            pullLoadMoreView.getRecyclerView().setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            headerView = View.inflate(getContext(), R.layout.header_online, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            selectImage = headerView.findViewById(R.id.header_select);
            starView = View.inflate(getContext(), R.layout.item_online_star, null);
            starView.setLayoutParams(params);
            starRecyclerView = starView.findViewById(R.id.rv_online_star);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // Overrides the vertical orientation passed to the constructor, so the star list
            // scrolls horizontally.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            starRecyclerView.setLayoutManager(linearLayoutManager);

            startHeaderView = View.inflate(getContext(), R.layout.header_start, null);


            hideImage = headerView.findViewById(R.id.iv_online_hide);
            hideImage.setOnClickListener(new IntimateClickListener(this, 1));

            adapter = new OnlineListAdapter();
            adapter.context = getContext();
            adapter.items = new ArrayList<>();
            starAdapter = new StarListAdapter();
            starAdapter.context = getContext();
            starAdapter.items = new ArrayList<>();
            // Headers are assigned before the adapters are attached to their lists.
            if (startHeaderView != null) {
                starAdapter.headerView = startHeaderView;
                // 通知头部变化
                starAdapter.notifyItemInserted(0);
            }
            starRecyclerView.setAdapter(starAdapter);

            if (headerView != null) {
                adapter.headerView = headerView;
                // 通知头部变化
                adapter.notifyItemInserted(0);
            }
            pullLoadMoreView.setAdapter(adapter);
            // A null lastTime sends no last_time, so this requests the first page with the current
            // condition.
            loadMeetList(condition, null);

            pullLoadMoreView
                    .setOnPullLoadMoreListener(new LoadMoreListener(this));
            selectImage.setOnClickListener(this);


        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns off swipe refresh and ends any in-progress load indicator; onResume turns swipe
        // refresh back on.
        if (pullLoadMoreView != null) {
            pullLoadMoreView.setSwipeRefreshEnable(false);
            pullLoadMoreView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pullLoadMoreView != null) {
            pullLoadMoreView.setSwipeRefreshEnable(true);
        }
    }

    public static void requestShowMe(final OnlineFragment fragment) {


        ImageView hideImage = fragment.hideImage;


        HashMap<String, String> params = new HashMap<String, String>();
        // Sends the toggled state: "0" while hidden and "1" while visible.
        if (fragment.hideOnline) {
            params.put("hide", "0");
        } else {
            params.put("hide", "1");
        }
        PostFormBuilder builder = OkHttpUtils.post();
        String url = ApiUrls.apiHost;
        InsetsMarginListener.buildRequest(
                        new StringBuilder(), "Sm/Meet/showMe", builder, params)

                .execute(new StealthToggleCallback(fragment, hideImage));


    }

    public static void toggleAuthFilter(final OnlineFragment fragment) {
        // Flips the filter, updates its check icon, then reloads from the first page.
        fragment.authFilter = !fragment.authFilter;
        if (fragment.authFilter) {
            fragment.popBinding.authCheck.setImageResource(R.drawable.selected1);
        } else {
            fragment.popBinding.authCheck.setImageResource(R.drawable.not_selected1);
        }
        fragment.loadMeetList(fragment.condition, null);
    }

    public static void toggleVipFilter(OnlineFragment fragment) {
        fragment.vipFilter = !fragment.vipFilter;
        if (fragment.vipFilter) {
            fragment.popBinding.vipCheck.setImageResource(R.drawable.selected1);
        } else {
            fragment.popBinding.vipCheck.setImageResource(R.drawable.not_selected1);
        }
        fragment.loadMeetList(fragment.condition, null);
    }

    public final void loadMeetList(String condition, String lastTime) {
        // "全国" is sent as "all"; a null city is sent as an empty string.
        String mcity = StringUtils.nullToEmpty(city);
        if (mcity.equals("全国")) {
            mcity = "all";
        }
        String pro = province;
        String last_time = StringUtils.nullToEmpty(lastTime);
        String pageInfo = this.pageInfo;
        HashMap<String, String> params = new HashMap<>();
        // last_time and condition are left out when empty, but page_info, province, city and count
        // are always sent.
        if (!TextUtils.isEmpty(last_time)) {
            params.put("last_time", last_time);
        }
        if (!TextUtils.isEmpty(condition)) {
            params.put("condition", condition);
        }
        if (authFilter) {
            params.put("is_auth", "is_auth");
        }
        if (vipFilter) {
            params.put("is_vip", "is_vip");
        }
        params.put("page_info", StringUtils.nullToEmpty(pageInfo));
        params.put("province", StringUtils.nullToEmpty(pro));
        params.put("city", StringUtils.nullToEmpty(mcity));
        // With defaults (no filters, nulls, condition "2") the form is condition=2, page_info="",
        // province="", city="", count=20.
        params.put("count", "20");
        PostFormBuilder builder = OkHttpUtils.post();
        String url = ApiUrls.apiHost;
        InsetsMarginListener.buildRequest(
                        new StringBuilder(), "Sm/meet/getMeetList", builder, params)

                .execute(new OnlineListCallback(this, last_time));
    }

    @Override
    public void onClick(View view) {
        // Only the header's filter icon is handled; any other view is ignored.
        if (view.getId() == R.id.header_select) {
            // A new view, binding and dialog are made on every open, so the marks and icons are
            // set again from the fields below.
            View popView = LayoutInflater.from(requireContext()).inflate(R.layout.pop_filter, null);
            popBinding = (PopFilterBinding) androidx.databinding.DataBindingUtil.bind(popView);
            filterDialog = new BaseViewDialog(getContext(), popView);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.gravity = Gravity.BOTTOM;
            final CityHolder cityHolder = new CityHolder(filterDialog.contentView);
            // Region label: city null gives "[全国]", empty city gives "[province]", otherwise
            // "[city]".
            cityHolder.cityText.setText((city == null) ? "[全国]" : city.equals("") ? "[" + province + "]" : "[" + city + "]");
            filterDialog.show();
//initData
            if (TextUtils.isEmpty(condition)) {
                popBinding.conditionAllMark.setVisibility(View.VISIBLE);
            } else {
                if (condition.equals("0")) {
                    popBinding.conditionZeroMark.setVisibility(View.VISIBLE);
                } else if (condition.equals("1")) {
                    popBinding.conditionOneMark.setVisibility(View.VISIBLE);
                } else {
                    popBinding.conditionAllMark.setVisibility(View.VISIBLE);
                }
            }
            if (authFilter) {
                popBinding.authCheck.setImageResource(R.drawable.selected1);
            } else {
                popBinding.authCheck.setImageResource(R.drawable.not_selected1);
            }
            if (vipFilter) {
                popBinding.vipCheck.setImageResource(R.drawable.selected1);
            } else {
                popBinding.vipCheck.setImageResource(R.drawable.not_selected1);
            }

            popBinding.optionAll.setOnClickListener(new OptionAllClickListener(this));
            popBinding.optionOne.setOnClickListener(new OptionOneClickListener(this));
            popBinding.optionTwo.setOnClickListener(new OptionTwoClickListener(this));
            popBinding.vipOption.setOnClickListener(new VipGateClickListener(this));
            popBinding.stealthOption.setOnClickListener(new StealthGateClickListener(this));

            popBinding.dismissView.setOnClickListener(new DismissRefreshListener(this));
        }
    }

    /**
     * Adapts the dialog's region row: hides the confirm button, shows the city label and dismisses
     * through DismissClickListener when the row is tapped.
     */
    public final class CityHolder {
        public final TextView cityText;
        /** The list the filter belongs to. */
        public final OnlineFragment outer = OnlineFragment.this;
        /**
         * Same fragment as outer.
         */
        public final OnlineFragment fragment = OnlineFragment.this;

        public CityHolder(View contentView) {
            Button confirmSelect = contentView.findViewById(R.id.confirmSelect);
            cityText = contentView.findViewById(R.id.city);
            LinearLayout selectAction = contentView.findViewById(R.id.selectAction);
            confirmSelect.setVisibility(View.GONE);
            cityText.setVisibility(View.VISIBLE);
            selectAction.setOnClickListener(new DismissClickListener(this, 1));

        }

    }
}
