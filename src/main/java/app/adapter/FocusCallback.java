/*
 * Handles the server reply to a follow request made from a RelationListAdapter row. On a true
 * result it switches that row's button to the followed look and records the uid in the adapter's
 * followedUids; on a false result it shows the follow look. It then shows any server message as a
 * toast and, when the reply reports relation 1, sends a serialized notice to the visitor.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.google.gson.Gson;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.focus.FocusBean;
import com.obmetra.paradise.chat.bean.RecommendBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class FocusCallback extends Callback<BaseNBean<FocusBean>> {
    public final RelationListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final String visitorUid;

    /**
     * Holder, adapter and uid are fixed when the follow button is clicked, and the reply updates
     * that holder directly rather than through a rebind.
     */
    public FocusCallback(RecyclerView.ViewHolder holder, RelationListAdapter adapter, String visitorUid) {
        this.adapter = adapter;
        this.holder = holder;
        this.visitorUid = visitorUid;
    }

    /**
     * A failed request changes nothing, so the button keeps the look it had when clicked and
     * followedUids is untouched.
     */
    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(BaseNBean<FocusBean> response) {
        BaseNBean res = (BaseNBean) response;
        FocusBean bean = (FocusBean) res.getP();
        boolean oerateResult = bean.isResult();
        // The result flag in the payload decides the look. Both holder classes get the same
        // treatment, and any other holder type is left unchanged.
        if (oerateResult) {
            if (holder instanceof RelationListAdapter.NewVisitorHolder) {
                RelationListAdapter.NewVisitorHolder vh = (RelationListAdapter.NewVisitorHolder) holder;
                vh.attentionButton.setBackgroundResource(R.drawable.attention_bt);
                vh.attentionButton.setText("已关注");
            } else if(holder instanceof RelationListAdapter.HistoryVisitorHolder) {
                RelationListAdapter.HistoryVisitorHolder vh = (RelationListAdapter.HistoryVisitorHolder) holder;
                vh.attentionButton.setBackgroundResource(R.drawable.attention_bt);
                vh.attentionButton.setText("已关注");
            }
            // Recording the uid makes the next click and the next bind treat this visitor as
            // followed, so a second click calls cancelFollow instead.
            adapter.followedUids.add(visitorUid);
        } else {
            if (holder instanceof RelationListAdapter.NewVisitorHolder) {
                RelationListAdapter.NewVisitorHolder vh = (RelationListAdapter.NewVisitorHolder) holder;
                vh.attentionButton.setBackgroundResource(R.drawable.bt_attention_yes);
                vh.attentionButton.setText("");
            } else if(holder instanceof RelationListAdapter.HistoryVisitorHolder) {
                RelationListAdapter.HistoryVisitorHolder vh = (RelationListAdapter.HistoryVisitorHolder) holder;
                vh.attentionButton.setBackgroundResource(R.drawable.bt_attention_yes);
                vh.attentionButton.setText("");
            }
        }
        // Server message m is shown whenever it is non-empty, whatever the result flag was.
        if (!TextUtils.isEmpty(res.getM())) {
            ToastHelper.show(res.getM());
        }
        int relation = bean.getRelation();
        // Relation 1 triggers a notice: a RecommendBean of data type 1006 whose content carries
        // the relation, serialized with Gson and sent to visitorUid. Inside this branch the
        // relation written is always 1.
        if (relation == 1) {
            RecommendBean followOther = new RecommendBean();
            RecommendBean.DataBean data = new RecommendBean.DataBean();
            RecommendBean.DataBean.ContentBean content = new RecommendBean.DataBean.ContentBean();
            data.setType(1006);
            data.setContent(content);
            content.setRelation(bean.getRelation());
            followOther.setData(data);
            RelationNoticeSender.send(new Gson().toJson(followOther), visitorUid);
        }
    }
}
