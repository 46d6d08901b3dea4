/*
 * Binds one server line row showing its name, its measured ping with an ms suffix and a selected
 * marker. It installs a LineSelectListener that applies the line when the row is tapped.
 */
package inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.TestSpeedModel;

import callback.ResultCallback;

public final class SpeedLineViewHolder extends RecyclerView.ViewHolder implements ResultCallback<TestSpeedModel, live.spectator.ResultCallback<Integer>> {
    public TextView nameView;
    public TextView pingView;
    public ImageView selectView;
    public View rootView;

    public SpeedLineViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Both arguments are cast unchecked. The new listener captures the position, so a tap reports
     * this row's index; the third row, for example, reports 2.
     */
    @Override
    public void accept(int position, Object entity, Object extra) {
        TestSpeedModel line = (TestSpeedModel) entity;
        live.spectator.ResultCallback<Integer> listener = (live.spectator.ResultCallback<Integer>) extra;
        nameView.setText(line.getLineName());
        pingView.setText(line.getPingRtt() + "ms");
        if (line.isSelect()) {
            selectView.setImageResource(R.drawable.speed_select);
        } else {
            selectView.setImageResource(R.drawable.speed_no_select);
        }
        rootView.setOnClickListener(new LineSelectListener(line, listener, position));
    }
}
