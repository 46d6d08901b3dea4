/*
 * Drives the floor-based meet page. loadFloorList fetches the floor configuration, stores it in
 * the shared ResultDispatcher and gives the floors to the fragment's adapter. View holders then
 * call requestFloorData or loadFloorPage to fill each floor's extra field. requestFloorData looks
 * up a per-floor URL in the config's extras map and parses it on a thread pool through
 * GsonParseTask, while loadFloorPage posts the saved paging cursor and stores the returned list.
 * Both refresh the adapter row for that position when a view is attached, and openLink passes URLs
 * to the router.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.imp;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dratafen.route.Router;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.ui.fragment.new_global_meet.contract.NewGlobalMeetContract;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.FloorUtils;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.analytics.events.RequestHelper;

import floor.data.FloorConfig;
import floor.data.FloorConfig.Floor;
import floor.data.GsonParseTask;
import floor.data.ResultDispatcher;

import app.config.ApiUrls;
import threads.ThreadPools;
import ui.fragment.BaseFragment;
import meet.BindArgs;
import meet.MeetView;
import page.NewGlobalMeetFragment;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import entity.PageInfo;

public final class NewGlobalMeetPresenter implements BindArgs {
    /**
     * Attached screen; each callback checks it for null and casts it to NewGlobalMeetFragment
     * before touching the adapter.
     */
    public MeetView view;
    /**
     * Shared holder of the current FloorConfig, set from outside this class; loadFloorList
     * replaces its floorConfig on each response whose getC() is 200, and the per-floor methods
     * read from it.
     */
    public ResultDispatcher floorSource;
    /**
     * Paging cursor from the last loadFloorPage response whose getC() is 200; while it is null an
     * empty page_info is sent.
     */
    public PageInfo pageInfo;

    /**
     * Sends text through EDLog under a fixed tag, with the android.util.Log level passed as type.
     */
    public static void logPrint(int type, String str) {
        String prefix = "NewGlobalMeetImp";
        EDLog.witchLogPrint(prefix, str, type);
    }

    /**
     * Fetches data for one floor: the floor's data key selects a URL in floorConfig.extras, and
     * the parsed result is stored on that floor's extra. An empty key, null config, null extras or
     * empty URL is passed to postResult with null data and -1; the callback treats any non-zero
     * code as an error and only logs it. Example: a floor with key "k" and extras {"k": "/x"} runs
     * a GsonParseTask on "/x" with the type FloorUtils picks for that floor type.
     */
    @Override
    public final void requestFloorData(int position) {
        Floor floor = null;
        ResultDispatcher floorSource = this.floorSource;
        if (floorSource != null && floorSource.floorConfig != null && !ListUtils.isEmpty(floorSource.floorConfig.getFloors())) {
            floor = floorSource.floorConfig.getFloors().get(position);
        }
        String dataKey = floor.getDataKey();
        Type type = FloorUtils.typeOfFloor(floor.getFloorType());
        // Final copy captured by the anonymous callback, which writes the parsed data onto this
        // same Floor object.
        Floor targetFloor = floor;
        SimpleCallback callback = new SimpleCallback<Object>() {
            @Override
            public void onResult(int index, @Nullable Object data, int errCode) {
                if (errCode == 0) {
                    targetFloor.extra = data;
                    if (view != null) {
                        // A negative position refreshes the whole list instead of one row.
                        if (position < 0) {
                            ((NewGlobalMeetFragment)view).getFloorAdapter().notifyDataSetChanged();
                        } else {
                            ((NewGlobalMeetFragment)view).getFloorAdapter().notifyItemChanged(position);
                        }
                    }
                } else {
                    String s = "requestFloorDataByMap  error  index: "+position;
                    logPrint(Log.DEBUG, s);
                }

            }
        };
        if (StringUtils.isNullOrEmpty(dataKey)) {
            floorSource.postResult(callback, null, -1);
        } else {
            FloorConfig floorConfig = floorSource.floorConfig;
            if (floorConfig == null) {
                floorSource.postResult(callback, null, -1);
            } else {
                Map<String, String> extras = floorConfig.extras;
                if (extras == null) {
                    floorSource.postResult(callback, null, -1);
                } else {
                    String url = extras.get(dataKey);
                    if (StringUtils.isNullOrEmpty(url)) {
                        floorSource.postResult(callback, null, -1);
                    } else {
                        // Parsing is handed to the shared thread pool, so this method returns
                        // before floor.extra is set.
                        ThreadPools.getInstance().execute(new GsonParseTask(floorSource, url, type, callback));
                    }
                }
            }
        }
    }

    /**
     * Opens a link through the router with the fragment's host context; a null or empty URL is
     * only logged, and nothing happens while no view is attached.
     */
    @Override
    public final void openLink(String linkUrl) {

        if (StringUtils.isNullOrEmpty(linkUrl)) {
            String s = "linkUrl error";
            logPrint(Log.DEBUG, s);
            return;
        }

        if (view != null) {
            BaseFragment fragment = (NewGlobalMeetFragment) view;
            Context context = fragment.getHostContext();

            if (StringUtils.nullToEmpty(linkUrl).equals("online://")) {
                Router.getInstance().route(context, linkUrl).onAction();
            } else {
                Router.getInstance().route(context, linkUrl).onAction();
            }
        }
    }

    /**
     * Loads one page of a paged floor. It posts the stored page_info cursor to the base URL joined
     * with the floor's data URL, then saves the new cursor and puts the returned list on
     * floor.extra. It returns early when the floor list is empty, and it reads
     * floorSource.floorConfig without a null check, so loadFloorList must have set it first.
     */
    @Override
    public final void loadFloorPage(int position) {
        ResultDispatcher floorSource = this.floorSource;
        if (ListUtils.isEmpty(floorSource.floorConfig.getFloors())) {
            return;
        }
        Floor floor = floorSource.floorConfig.getFloors().get(position);

        String url = ApiUrls.getBaseUrl() + floor.getDataUrl();

        // A null cursor, or one whose page string is null, is sent as an empty page_info value.
        PageInfo pageInfo = this.pageInfo;
        OkHttpUtils.post()
                .url(url)
                .addParams("page_info", pageInfo == null ? "" : StringUtils.nullToEmpty(pageInfo.getPageInfo()))
                .build().execute(new Callback<BaseModel<PageInfo>>() {
            @Override
            public void onResponse(BaseModel<PageInfo> o) {
                BaseModel model = (BaseModel) o;
                // A response is applied only when getC() equals 200; any other value is dropped
                // without logging, and the cursor is left as it was.
                if (model.getC() == 200) {

                    // The cursor is replaced first, and floor.extra receives only this page's
                    // list, replacing any earlier page rather than adding to it.
                    NewGlobalMeetPresenter.this.pageInfo = ((PageInfo) model.getP());
                    floor.extra = ((PageInfo) model.getP()).getList();
                    logPrint(Log.DEBUG, model.toString());
                    if (view != null) {
                        if (position < 0) {
                            ((NewGlobalMeetFragment)view).getFloorAdapter().notifyDataSetChanged();
                        } else {
                            ((NewGlobalMeetFragment)view).getFloorAdapter().notifyItemChanged(position);
                        }
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                if (e != null) {
                    e.printStackTrace();
                    String s = e.toString();
                    logPrint(Log.VERBOSE, s);
                }
            }
        });
    }


    /**
     * Requests the floor configuration from sm/system/getIndex and pushes it to the fragment's
     * adapter. It ends the pull-to-refresh state on failure and on a response whose getC() is 200.
     */
    public final void loadFloorList() {
        PostFormBuilder builder = OkHttpUtils.post();
        RequestHelper.buildCall(new StringBuilder(), "sm/system/getIndex", builder).execute(new Callback() {
            // Parses the body twice: org.json turns p.floor_data into a flat string map, and Gson
            // reads the whole body as BaseModel<FloorConfig>; the map then becomes
            // FloorConfig.extras. Example: floor_data {"hot":"/a","new":"/b"} becomes extras
            // {hot=/a, new=/b}, which requestFloorData uses to look up URLs by data key. A missing
            // p or floor_data throws JSONException out of this method.
            @Override
            public Object parseNetworkResponse(Response response, String body) throws JSONException {

                TypeToken typeToken = new BaseModelTypeToken();

                JSONObject object = new JSONObject(body);
                String floorDataJson = object.getJSONObject("p").getString("floor_data");

                HashMap<String, String> stringMap = null;
                try {
                    JSONObject jsonObject = new JSONObject(floorDataJson);
                    Iterator<String> keys = jsonObject.keys();
                    stringMap = new HashMap<String, String>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonObject.getString(key);
                        stringMap.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stringMap = null;
                }


                Object model = GsonTools.getInstance().fromJson(body, typeToken.getType());

                ((FloorConfig)((BaseModel) model).getP()).extras = stringMap;

                return model;
            }

            @Override
            public void onError(Call request, Exception e) {
                if (e != null) {
                    e.printStackTrace();
                    String s = e.toString();
                    logPrint(Log.VERBOSE, s);
                }
                if (view != null) {
                    PullLoadMoreRecyclerView recyclerView = ((NewGlobalMeetFragment) view).recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setPullLoadMoreCompleted();
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                BaseModel model = (BaseModel) response;
                if (model.getC() == 200) {
                    // The dispatcher's config is replaced before the view is updated, so later
                    // requestFloorData and loadFloorPage calls see the new floors.
                    floorSource.floorConfig = (FloorConfig) model.getP();
                    if (view != null) {
                        NewGlobalMeetFragment view1 = (NewGlobalMeetFragment) view;
                        ResultDispatcher dispatcher = floorSource;
                        if (dispatcher != null && dispatcher.floorConfig != null) {
                            FloorConfig floorConfig = dispatcher.floorConfig;
                            //第二层是Banner或TV类型时标记为true，否则为false
                            if (!ListUtils.isEmpty(floorConfig.getFloors()) && floorConfig.getFloors().size() >= 2) {
                                // This check is reached only with two or more floors; with fewer,
                                // hasBannerFloor keeps its earlier value and updateBannerFloor is
                                // not called.
                                if (dispatcher.floorConfig.getFloors().get(1).getFloorType() == NewGlobalMeetContract.FLOOR_TYPE.FLOOR_TYPE_BANNER ||
                                        dispatcher.floorConfig.getFloors().get(1).getFloorType() == NewGlobalMeetContract.FLOOR_TYPE.FLOOR_TYPE_TV) {
                                    // The true branch reaches a fragment through view1's presenter
                                    // and its view, and runs only when both are non-null; the else
                                    // branch updates view1 directly.
                                    NewGlobalMeetPresenter p = view1.presenter;
                                    if (p != null) {
                                        MeetView searchV12 = p.view;
                                        if (searchV12 != null) {
                                            NewGlobalMeetFragment view2 = (NewGlobalMeetFragment) searchV12;
                                            view2.hasBannerFloor = true;
                                            view2.updateBannerFloor();
                                        }
                                    }
                                } else {
                                    view1.hasBannerFloor = false;
                                    view1.updateBannerFloor();
                                }
                            }
                            // The adapter holds the same list object, so the extra values that
                            // requestFloorData and loadFloorPage later write onto these Floor
                            // objects appear after the next notify.
                            view1.getFloorAdapter().floors = floorConfig.getFloors();
                        }
                        view1.getFloorAdapter().notifyDataSetChanged();
                        PullLoadMoreRecyclerView recyclerView = view1.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.setPullLoadMoreCompleted();
                        }
                    }
                }
            }
        });
    }

}
