/*
 * Lets the user edit four groups of personal labels and save them. initView takes the current
 * labels from the "my_label_bean" intent extra and copies each group's label ids into four lists:
 * is, refuse, use and love. afterViewInit requests the label catalogue and hands this activity to
 * MyLabelListCallback. The toolbar's right-hand text sends the four id lists as one JSON object.
 */
package com.obmetra.paradise.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.square.LabelBean;
import com.obmetra.paradise.bean.square.LableListBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiUrls;

/**
 * 个性标签
 */
public class MyLableActivity extends BaseActivity {


    public RecyclerView iAmRecycler;
    public RecyclerView loveUseRecycler;
    public RecyclerView likeRecycler;
    /**
     * Each list holds label ids, not label objects, one list per group. A list stays empty when no
     * labels came in for that group.
     */
    public ArrayList useLabels;
    public ArrayList isLabels;
    public ArrayList refuseLabels;
    public ArrayList loveLabels;
    /**
     * Comes from the "my_label_bean" extra and may be null.
     */
    public PersonDynamicBean dynamicBean;
    public LableListBean labelList;
    public RecyclerView dontRecycler;
    public View oneLineView;
    public View twoLineView;
    public View threeLineView;


    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true,true,false,true,true,false);
        holder.setTitle("个性标签");
        // This right-hand text acts as the save button and is handled by onRightTextClick.
        holder.setRightText("保存");
    }

    @Override
    public final void afterViewInit() {
        HashMap<String, String> parames;
        parames = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        StringBuilder sb = new StringBuilder();
        String apiHost = ApiUrls.apiHost;
        // Sends an empty form; this activity is passed to MyLabelListCallback together with the
        // response.
        RequestCall call = InsetsMarginListener.buildRequest(sb, "Sm/Circle/label", builder, parames);
        Callback myCallback = new MyLabelListCallback(this);
        call.execute(myCallback);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_label_list, null);
    }

    @Override
    public final void beforeViewInit() {

    }

    @Override
    public void initView(View view) {
        TextView myWithLove = (TextView) view.findViewById(R.id.myWithLove);
        TextView myLove = (TextView) view.findViewById(R.id.myLove);
        TextView myDoNot = (TextView) view.findViewById(R.id.myDoNot);
        oneLineView = view.findViewById(R.id.oneLine);
        twoLineView = view.findViewById(R.id.twoLine);
        threeLineView = view.findViewById(R.id.threeLine);
        LinearLayout rlIAm = (LinearLayout) findViewById(R.id.rlIAm);
        iAmRecycler = (RecyclerView) findViewById(R.id.recyclerIAm);
        loveUseRecycler = (RecyclerView) findViewById(R.id.recyclerLoveUse);
        likeRecycler = (RecyclerView) findViewById(R.id.recyclerLike);
        dontRecycler = (RecyclerView) findViewById(R.id.recycler_label_dont);
        // Null when the extra is absent, in which case the four lists stay empty.
        dynamicBean = getIntent().getParcelableExtra("my_label_bean");
        // The lists are created even without incoming labels, so onRightTextClick always has
        // non-null lists to serialize.
        useLabels = new ArrayList();
        isLabels = new ArrayList();
        refuseLabels = new ArrayList();
        loveLabels = new ArrayList();

        if (dynamicBean != null) {
            // The group lists are read without null checks, so a present tag_label is expected to
            // carry all four groups.
            if (dynamicBean.getTag_label() != null) {
                labelList = dynamicBean.getTag_label();

                // Each group keeps only getLabel_id of its entries, in the order received.
                // Example: an "is" group holding labels with ids 3 and 7 gives isLabels [3, 7].
                for (int i = 0; i < labelList.getIs().size(); i++) {
                    isLabels.add(((LableListBean.LableBean) labelList.getIs().get(i)).getLabel_id());
                }
                for (int i = 0; i < labelList.getRefuse().size(); i++) {
                    refuseLabels.add(((LableListBean.LableBean) labelList.getRefuse().get(i)).getLabel_id());
                }
                for (int i = 0; i < labelList.getUse().size(); i++) {
                    useLabels.add(((LableListBean.LableBean) labelList.getUse().get(i)).getLabel_id());
                }
                for (int i = 0; i < labelList.getLove().size(); i++) {
                    loveLabels.add(((LableListBean.LableBean) labelList.getLove().get(i)).getLabel_id());
                }
            }
        }
    }

    @Override
    public final void onRightTextClick() {
        HashMap<String, String> parames;
        LabelBean bean = new LabelBean();
        bean.setIs(isLabels);
        bean.setLove(loveLabels);
        bean.setRefuse(refuseLabels);
        bean.setUse(useLabels);
        String data = new Gson().toJson(bean);
        parames = new HashMap<>();
        parames.put("content", "" + data);
        PostFormBuilder builder = OkHttpUtils.post();
        StringBuilder sb = new StringBuilder();
        String apiHost = ApiUrls.apiHost;
        RequestCall call = InsetsMarginListener.buildRequest(sb, "Sm/Circle/updateLabel", builder, parames);
        // LabelSubmitCallback receives this activity along with the server reply.
        Callback myCallback = new LabelSubmitCallback(this);
        call.execute(myCallback);
    }
}
