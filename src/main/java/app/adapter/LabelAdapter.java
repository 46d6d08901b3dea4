/*
 * Shows selectable labels and keeps their look in step with a checked flag on each LableBean. Rows
 * are styled at bind time from selectedLabels. Taps go to LabelClickListener, which notifies
 * listener and then toggles the same flag and styling. labels is filled through setLabels or set
 * directly, and selectedLabels entries are matched by label_id.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import logging.ErrorLogger;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.LableListBean;

import java.util.List;

/**
 * 标签界面的adapter
 */

public final class LabelAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<LableListBean.LableBean> labels;
    /**
     * While null, taps do nothing at all, because LabelClickListener checks it before anything
     * else.
     */
    public OnLabelClickListener listener;
    public List<LableListBean.LableBean> selectedLabels;

    public LabelAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = View.inflate(context, R.layout.label_list_item,null);
        LabelHolder mHolder = new LabelHolder(view);
        mHolder.nameText = (TextView) view.findViewById(R.id.tv_label_name);
        mHolder.background = (RelativeLayout) view.findViewById(R.id.rl_label_bg);
        // The defaults are captured once per holder, so a recycled row can be reset before
        // selection styling is applied.
        mHolder.defaultTextColors = mHolder.nameText.getTextColors();
        mHolder.defaultBackground = mHolder.background.getBackground();
        return  mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LabelHolder labelHolder = (LabelHolder)holder;
        labelHolder.nameText.setText(labels.get(position).getName());
        // A label counts as selected when its label_id matches any entry in selectedLabels.
        // Matching only ever sets checked to true here; it never clears it. The styling starts from the layout's defaults.
        labelHolder.nameText.setTextColor(labelHolder.defaultTextColors);
        labelHolder.background.setBackground(labelHolder.defaultBackground);
        // Each row scans all of selectedLabels. Each selected entry's label_id must be non-null,
        // because equals is called on it.
        if(selectedLabels != null && selectedLabels.size()>0){
            for(int i=0;i<selectedLabels.size();i++){
                //判断该label是否被选中
                if(selectedLabels.get(i).getLabel_id().equals(labels.get(position).getLabel_id())){
                    labelHolder.nameText.setTextColor(Color.WHITE);
                    labelHolder.background.setBackgroundResource(R.drawable.label_bg_yes);
                    // Marking the model checked makes the first tap on a preselected label
                    // unselect it.
                    labels.get(position).setChecked(true);
                }
            }
        }

        // A new listener is made on each bind and captures this row's position and holder.
        labelHolder.background.setOnClickListener(new LabelClickListener(this, position, labelHolder));
    }

    public final class LabelHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RelativeLayout background;
        public ColorStateList defaultTextColors;
        public Drawable defaultBackground;

        public LabelHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }

    /**
     * A null list is logged and ignored, so the previous labels are kept. No notify call is made
     * here, so the caller must refresh the view.
     */
    public void setLabels(List<LableListBean.LableBean> list){
        if(list == null){
            ErrorLogger.log(LabelAdapter.class, "list can't be null");
        }else{
            this.labels = list;
        }
    }
}
