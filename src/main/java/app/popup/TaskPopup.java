/*
 * Fills a bottom dialog that the caller has already built with a list of text options and a cancel
 * row, and sends a tap on either to a TaskPopCallback. The dialog's layout must contain
 * lv_task_pop and rl_task_pop_cancel. A TaskAdapter renders the strings and colours two action
 * words red. TaskPopItemClickListener and TaskPopCancelListener close the dialog before calling
 * back.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;

import java.util.ArrayList;
import java.util.List;

import dialog.BaseViewDialog;

public final class TaskPopup {

    public static void showTaskPopup(Context context,
                                     ArrayList items,
                                     TaskPopCallback callback,
                                     BaseViewDialog dialog) {

        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;

        View popView = dialog.contentView;
        // The dialog is shown before the adapter and listeners are attached, so they are set on
        // views that are already on screen.
        dialog.show();
        ListView popList = popView.findViewById(R.id.lv_task_pop);
        RelativeLayout popCancel = popView.findViewById(R.id.rl_task_pop_cancel);

        TaskAdapter adapter = new TaskAdapter();
        // items is used as a List<String>. A non-String element fails with ClassCastException when
        // getView sets its text.
        adapter.items = items;
        adapter.context = context;
        popList.setAdapter(adapter);

        popList.setOnItemClickListener(new TaskPopItemClickListener(dialog, callback));
        popCancel.setOnClickListener(new TaskPopCancelListener(dialog, callback));
    }

    public interface TaskPopCallback {
        void onItemSelected(int position);

        void onCancel();
    }

    public static final class TaskAdapter extends BaseAdapter {

        public List<String> items;
        public Context context;

        @Override
        public int getCount() {
            return (null == items) ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TaskItemHolder holder;
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // holder is kept in the view's tag for reuse.
            if (convertView == null) {
                holder = new TaskItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_task_pop, null);
                RelativeLayout mainLayout = convertView.findViewById(R.id.rl_item_task_pop);
                holder.label = convertView.findViewById(R.id.tv_item_task_pop);
                convertView.setTag(holder);
            } else {
                holder = (TaskItemHolder) convertView.getTag();
            }

            holder.label.setText(items.get(position));
            // The colour is reset to black on every bind, because a recycled row may still be red
            // from an earlier item.
            holder.label.setTextColor(context.getResources().getColor(R.color.black, null));

            // Items exactly equal to 举报 (report) or 删除 (delete) turn red. In a list of 编辑 and 删除,
            // only the second row is red.
            if ("举报".equals(items.get(position))
                    || "删除".equals(items.get(position))) {
                holder.label.setTextColor(Color.parseColor("#ff3838"));
            }
            return convertView;
        }

        public final class TaskItemHolder {
            public TextView label;
        }
    }

}
