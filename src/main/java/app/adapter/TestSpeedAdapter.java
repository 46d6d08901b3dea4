/*
 * Shows a list of speed-test lines with single selection. Each holder fills itself from its model
 * and reports a chosen index back through the callback passed on bind. The adapter then marks only
 * that model selected and redraws every row.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import app.banner.ViewInflater;
import inbox.SpeedLineViewHolder;
import listener.ItemResultCallback;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.TestSpeedModel;

import java.util.List;

public final class TestSpeedAdapter extends RecyclerView.Adapter {

    public List<TestSpeedModel> speeds;

    @Override
    public final int getItemCount() {
        // A null or empty list yields zero rows.
        return ListUtils.isEmpty(speeds) ? 0 : speeds.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultCallback) holder).accept(position, speeds.get(position), new ItemResultCallback<Integer>() {
            @Override
            public final void onResult(Object position, boolean succeed) {
                int result = (Integer) position;
                // Every selection is cleared before one is set, so only one model stays selected.
                // For example, with 3 lines and a reported 2, entries 0 and 1 become false and
                // entry 2 true.
                for (int i = 0; i < speeds.size(); i++) {
                    speeds.get(i).setSelect(false);
                }
                speeds.get(result).setSelect(true);
                // A full refresh is needed because the previously selected row, anywhere in the
                // list, must redraw as unselected.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = ViewInflater.inflate(parent, R.layout.test_speed_item, parent, false);
        SpeedLineViewHolder vh = new SpeedLineViewHolder(root);
        vh.rootView = root;
        vh.nameView = root.findViewById(R.id.circuitName);
        vh.pingView = root.findViewById(R.id.speed);
        vh.selectView = root.findViewById(R.id.selectTag);
        return vh;
    }
}
