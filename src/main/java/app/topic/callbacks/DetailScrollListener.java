/*
 * Declares no members of its own and only serves as a DetailScrollView.Listener instance.
 */
package app.topic.callbacks;

import com.obmetra.paradise.ui.widget.topic_view.DetailScrollView;

public final class DetailScrollListener implements DetailScrollView.Listener {
}
