/*
 * Hides the details activity's keyboard whenever any list item is clicked, at any position; the
 * click is not otherwise handled here.
 */
package app.topic.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;

public final class DetailItemClickListener implements AdapterView.OnItemClickListener {
    public final TopicOrHaveDetailsActivity activity;

    public DetailItemClickListener(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard();
    }
}
