/*
 * Restyles the follow button of one relation-list row once a follow request answers. The
 * constructor stores the row holder, the owning RelationListAdapter and a key. onResponse reads
 * the result flag from the reply's payload and picks a background and text for NewVisitorHolder or
 * HistoryVisitorHolder rows. On a true result it also removes key from the adapter's followedUids.
 * A non-empty message in the reply is shown as a toast in either case, and request errors are
 * ignored.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 点击关注的回调
 */
class AttentionCallback extends Callback<BaseModel<ResultBean>> {

    /**
     * Holder types other than the two visitor holders match neither branch, so their button is
     * left unchanged, while followedUids is still updated.
     */
    public final RecyclerView.ViewHolder holder;
    public final RelationListAdapter adapter;
    public final String key;

    public AttentionCallback(Context context, RecyclerView.ViewHolder holder, RelationListAdapter adapter, String key) {
        super(context);
        this.adapter = adapter;
        this.holder = holder;
        this.key = key;
    }

    /**
     * A failed request leaves both the button and followedUids as they were.
     */
    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel model = (BaseModel) response;
        // getP() must hold a ResultBean; a null payload throws here, before any styling happens.
        boolean result = ((ResultBean) model.getP()).isResult();
        if (result) {
            if (holder instanceof RelationListAdapter.NewVisitorHolder) {
                ((RelationListAdapter.NewVisitorHolder) holder).attentionButton.setBackgroundResource(R.drawable.bt_attention_yes);
                ((RelationListAdapter.NewVisitorHolder) holder).attentionButton.setText("");
            } else if (holder instanceof RelationListAdapter.HistoryVisitorHolder) {
                ((RelationListAdapter.HistoryVisitorHolder) holder).attentionButton.setBackgroundResource(R.drawable.bt_attention_yes);
                ((RelationListAdapter.HistoryVisitorHolder) holder).attentionButton.setText("");
            }
            adapter.followedUids.remove(key);
        } else {
            if (holder instanceof RelationListAdapter.NewVisitorHolder) {
                ((RelationListAdapter.NewVisitorHolder) holder).attentionButton.setBackgroundResource(R.drawable.attention_bt);
                ((RelationListAdapter.NewVisitorHolder) holder).attentionButton.setText("已关注");
            } else if (holder instanceof RelationListAdapter.HistoryVisitorHolder) {
                ((RelationListAdapter.HistoryVisitorHolder) holder).attentionButton.setBackgroundResource(R.drawable.attention_bt);
                ((RelationListAdapter.HistoryVisitorHolder) holder).attentionButton.setText("已关注");
            }
        }
        // The reply's message is shown after styling, whatever the result was.
        if (!TextUtils.isEmpty(model.getM())) {
            com.google.android.gms.common.internal.ToastHelper.show(model.getM());
        }
    }

    @Override
    public Object parseNetworkResponse(Response response, String s) {
        return null;
    }
}
