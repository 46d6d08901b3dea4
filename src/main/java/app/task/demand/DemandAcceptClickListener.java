/*
 * Forwards a click to the adapter's handleAction with action code 0 and the list captured at
 * construction; the clicked view itself is ignored.
 */
package app.task.demand;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class DemandAcceptClickListener implements View.OnClickListener {
    public final TaskListAdapter adapter;
    public final List items;

    public DemandAcceptClickListener(TaskListAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        adapter.handleAction(0, items);
    }
}
