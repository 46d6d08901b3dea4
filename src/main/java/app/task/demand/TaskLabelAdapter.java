/*
 * Lists topic labels as buttons for single selection when a task is added. The label whose topic
 * id equals selectedTopicId gets the selected background. Tapping a button stores its topic id and
 * redraws the list, which moves the highlight. labels holds TaskLabelBean elements in a raw list,
 * and context must be set before the first getView.
 */
package app.task.demand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.task.TaskLabelBean;

import java.util.ArrayList;

public final class TaskLabelAdapter extends BaseAdapter {

    /*
    添加任务时话题选择列表
     */

    public Context context;
    public ArrayList labels;
    public String selectedTopicId; //点击选择行

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not called for it.
        return labels == null ? 0 : labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder = null;
        // Row views are recycled; the holder kept in the tag saves looking up the button again.
        if (convertView == null) {
            holder = new LabelViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_choose, null);
            holder.labelButton = convertView.findViewById(R.id.bt_task_choose);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }

        TaskLabelBean labelBean = (TaskLabelBean) labels.get(position);

        int drawableRes = R.drawable.shape_task_label;
		// The check is null-safe, so no row is highlighted until a topic is chosen; labels that
		// share a topic id are highlighted together.
		if (selectedTopicId != null && selectedTopicId.equals(labelBean.getTopic_id())) {
		    drawableRes = R.drawable.shape_task_label_selected;
        }
        holder.labelButton.setBackgroundResource(drawableRes);
        holder.labelButton.setText(labelBean.getName());
        holder.labelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row, which clears the old selection's
                // background.
                selectedTopicId = labelBean.getTopic_id(); //点击选择行
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches the label button of one recycled row.
     */
    public static final class LabelViewHolder {
        public Button labelButton;
    }

}
