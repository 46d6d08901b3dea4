/*
 * Builds the line list once in initView, from the stored pushed lines followed by the current base
 * URL. Every domain is normalised to a trailing slash and duplicates are dropped, and the saved or
 * current line is marked selected. Every line is pinged at once. Each reply writes its round-trip
 * time or "--" into that line's model and refreshes the adapter while the screen is alive.
 */
package com.obmetra.paradise.ui.activity.test_speed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.TestSpeedModel;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TestSpeedAdapter;
import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 线路测速: the API lines the app knows (the pushed line list, then the line in use), each timed
 * with a "Sm/System/ping" round trip; picking a row makes it the line in use (LineSelectListener).
 */
public class TestSpeedActivity extends BaseActivity {

    public RecyclerView lineList;
    public TestSpeedAdapter adapter;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_test_speed, null);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, true, false, false);
        titleBar.setTitle("线路测速");
    }

    @Override
    public void initView(View contentView) {
        lineList = findViewById(R.id.speedList);
        lineList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TestSpeedAdapter();
        // speeds must be set before the loop below, which pings each listed line once.
        adapter.speeds = loadLines();
        lineList.setAdapter(adapter);
        // The pings run in parallel, and each reply updates only its own row.
        for (TestSpeedModel line : adapter.speeds) {
            ping(line);
        }
    }

    /** The stored line list (as ServerApi.checkLines reads it) plus the line in use; the selected one marked. */
    public final List<TestSpeedModel> loadLines() {
        List<TestSpeedModel> lines = new ArrayList<>();
        // Debug mode reads a separate preferences file.
        String spName = ApiUrls.debugMode ? "SP_NETWORK_APIdebug" : "SP_NETWORK_API";
        // A missing key yields an empty string, which skips parsing.
        String json = SpUtils.newInstance(this, spName).getString("URL_PUSH_LIST_TAG_API", "");
        if (!StringUtils.isNullOrEmpty(json)) {
            try {
                List<TestSpeedModel> stored = new Gson().fromJson(json, new TypeToken<List<TestSpeedModel>>() {
                }.getType());
                if (stored != null) {
                    for (TestSpeedModel line : stored) {
                        addLine(lines, line.getDomain(), line.getLineName());
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // The current base URL is added last. If the stored list already holds it, addLine drops
        // this copy and the stored name is kept.
        addLine(lines, ApiUrls.getBaseUrl(), "当前线路");
        String selected = SpUtils.newInstance(this, "SP_SERVICE_API").getString("SP_PING_SELECT_URL", "");
        // With no saved choice, the line in use counts as selected.
        if (StringUtils.isNullOrEmpty(selected)) {
            selected = ApiUrls.getBaseUrl();
        }
        for (TestSpeedModel line : lines) {
            line.setSelect(line.getDomain().equals(withSlash(selected)));
        }
        return lines;
    }

    private static void addLine(List<TestSpeedModel> lines, String domain, String name) {
        // Blank domains are dropped.
        if (StringUtils.isNullOrEmpty(domain)) {
            return;
        }
        String base = withSlash(domain);
        // Duplicates are found on the slash-normalised domain, and the first one added wins.
        for (TestSpeedModel line : lines) {
            if (line.getDomain().equals(base)) {
                return;
            }
        }
        TestSpeedModel line = new TestSpeedModel();
        line.setDomain(base);
        // An unnamed line is numbered by its position; with two lines already listed it becomes
        // 线路3.
        line.setLineName(StringUtils.isNullOrEmpty(name) ? "线路" + (lines.size() + 1) : name);
        lines.add(line);
    }

    private static String withSlash(String domain) {
        // Lets the endpoint path be appended directly, so h becomes h/ while h/ stays as it is.
        return domain.endsWith("/") ? domain : domain + "/";
    }

    /** Times one round trip to the line; a line that does not answer 200 shows "--". */
    public final void ping(final TestSpeedModel line) {
        // The clock starts before the request is built, so the time shown includes building and
        // queueing, not only the network.
        final long start = System.currentTimeMillis();
        OkHttpUtils.post().url(line.getDomain() + "Sm/System/ping").build().execute(new Callback<BaseModel<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                show(line, "--");
            }

            @Override
            public void onResponse(BaseModel<Object> response) {
                // A null or non-200 reply counts as no answer. Otherwise the elapsed time in
                // milliseconds is shown; for example, a request started at 1000 and answered at
                // 1085 shows 85.
                show(line, response != null && response.getC() == 200
                        ? String.valueOf(System.currentTimeMillis() - start) : "--");
            }
        });
    }

    private void show(TestSpeedModel line, String rtt) {
        line.setPingRtt(rtt);
        // The model is always updated, but the adapter is notified only while isAlive.
        if (isAlive()) {
            adapter.notifyDataSetChanged();
        }
    }
}
