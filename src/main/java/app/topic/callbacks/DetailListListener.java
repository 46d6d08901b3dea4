/*
 * Declares no members of its own and only serves as a DetailListView.Listener instance.
 */
package app.topic.callbacks;

import com.obmetra.paradise.ui.widget.topic_view.DetailListView;

public final class DetailListListener implements DetailListView.Listener {
}
