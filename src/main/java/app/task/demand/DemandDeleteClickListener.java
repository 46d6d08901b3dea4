/*
 * Forwards a click to the adapter's handleAction with action code 2 and the list captured at
 * construction; the clicked view is ignored.
 */
package app.task.demand;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class DemandDeleteClickListener implements View.OnClickListener {
    public final TaskListAdapter adapter;
    public final List items;

    public DemandDeleteClickListener(TaskListAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        adapter.handleAction(2, items);
    }
}
