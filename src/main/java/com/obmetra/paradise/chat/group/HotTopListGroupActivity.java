/*
 * Lists groups from the hot group list endpoint page by page, with a filter chosen in a dialog
 * behind the right button. onCreate styles the button, sets up the list and requests page 0
 * unfiltered. The dialog and the load-more gesture call loadGroups, whose callback either replaces
 * the stored model or appends to its list. pageIndex holds the next page to request and filter
 * holds the current filter code; the dialog, the list listener and the callback all share both.
 */
package com.obmetra.paradise.chat.group;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrovan.VariedTextView;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import dialog.DialogUtils;
import com.obmetra.paradise.chat.group.adapter.HotTopListAdapter;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.DensityUtils;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import app.config.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

public class HotTopListGroupActivity extends NewBasicActivity {

    private HotTopListAdapter adapter;
    private HotTopListGroupModel model;
    private PullLoadMoreRecyclerView recyclerView;

    /**
     * Filter code sent with each request; it starts at "0", the same code the total option picks.
     */
    String filter = "0";
    /**
     * Next page to request: it is reset to 0 before a full reload and moves forward only on
     * successful responses.
     */
    int pageIndex;

    private int groupCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        groupCount = getIntent().getIntExtra("group_count", 0);

        setContentLayout(R.layout.activity_hot_top_list_group_layout,true);
        setTitleText("群组列表");
        initBackButton();
        initRightButton();
        rightButton.setText("筛选");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(Color.parseColor("#4CA1D1"));
        // The shape config is changed in place and takes effect only on refreshShape.
        VariedTextView.TextShapeConfig drawableHelper = rightButton.shapeConfig;
        //设置圆角弧度
        drawableHelper.totalRadius = DensityUtils.dpToPx(this,22);
        //设置画笔颜色（实心）
        drawableHelper.solidColor = Color.parseColor("#D9F5FF");
        //设置按钮背景
        drawableHelper.refreshShape();
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showFilterDialog(HotTopListGroupActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each option maps its view id to a filter code, and an id that matches
                        // none keeps the earlier filter; the list is then reloaded from page 0 as
                        // a replacement.
                        pageIndex = 0;
                        int id = view.getId();
                        if (id == R.id.justLookSupperGroup)
                            filter = "2";
                        if (id == R.id.justLookPaidGroup)
                            filter = "3";
                        if (id == R.id.justLookCheckGroup)
                            filter = "1";
                        if (id == R.id.justLookFreeGroup)
                            filter = "4";
                        if (id == R.id.totalGroup)
                            filter = "0";
                        loadGroups(filter,pageIndex,false);
                    }
                });
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotTopListAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnable(false);

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadGroups(filter,pageIndex,false);
            }

            @Override
            public void onLoadMore() {
                loadGroups(filter,pageIndex,true);
            }
        });
        pageIndex = 0;
        loadGroups("0",pageIndex,false);
    }

    /**
     * Posts the filter and page to the server, sending a null or empty filter as "0". With isMore
     * true and a model already loaded the results are appended; otherwise they replace the model.
     */
    private void loadGroups(String filter,int page,boolean isMore){
        OkHttpUtils
                .post()
                .url(ApiUrls.hotGroupListUrl())
                .addParams("filter", StringUtils.isNullOrEmpty(filter)?"0":filter)
                .addParams("page",page+"")
                .build()
                .execute(new Callback<BaseModel<HotTopListGroupModel>>() {
                    @Override
                    public void onResponse(BaseModel<HotTopListGroupModel> response) {
                        BaseModel baseModel = (BaseModel) response;
                        // The loading indicator stops on every response, whatever its status code.
                        recyclerView.setPullLoadMoreCompleted();
                        if(baseModel.getC() == ApiUrls.SUCCESS_CODE){
                            // For example, after the first load pageIndex is 1 and load more sends
                            // page 1. A non-empty answer is appended and moves pageIndex to 2. An
                            // empty answer leaves it at 1, so the next load more asks for page 1
                            // again.
                            if (isMore && model != null){
                                if (!ListUtils.isEmpty(((HotTopListGroupModel)baseModel.getP()).list)) {
                                    model.list.addAll(((HotTopListGroupModel)baseModel.getP()).list);
                                    pageIndex++;
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                // A replace load points the adapter at the new model's own list,
                                // so later appends to model.list show up in the adapter.
                                model = (HotTopListGroupModel) baseModel.getP();
                                adapter.list = model.list;
                                adapter.notifyDataSetChanged();
                                // After a replace, pageIndex goes from 0 to 1 even when the
                                // returned list is empty.
                                pageIndex++;
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        // The loading indicator stops here only for a non-null exception.
                        if (e != null)
                            recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }
}
