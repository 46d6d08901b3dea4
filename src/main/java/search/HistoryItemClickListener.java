/*
 * Handles a tap on a search-history row. The row one past the last entry deletes all stored
 * history, and any other row searches its text again. Both paths reach the search activity through
 * the adapter's callback, cast to the activity's history handler.
 */
package search;

import android.view.View;
import android.widget.EditText;

import com.obmetra.paradise.bean.SearchBean;
import com.obmetra.paradise.ui.activity.SearchActivity;

import org.litepal.crud.DataSupport;

public final class HistoryItemClickListener implements View.OnClickListener {
  public final SearchHistoryAdapter adapter;
  public final int position;

  public HistoryItemClickListener(SearchHistoryAdapter searchHistoryAdapter, int position) {
    adapter = searchHistoryAdapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // For 3 entries the clear row is position 3, the extra row the adapter adds after them.
    if (position == adapter.historyList.size()) {
      // 清除搜索历史
      SearchActivity.HistoryClickHandler callback = (SearchActivity.HistoryClickHandler) adapter.callback;
      DataSupport.deleteAll(SearchBean.class);
      SearchActivity activity = callback.activity;
      activity.historyList.clear();
      SearchHistoryAdapter historyAdapter = activity.historyAdapter;
      historyAdapter.historyList = activity.historyList;
      // Setting the adapter again redraws the emptied list, since no change notice is sent.
      activity.historyRecyclerView.setAdapter(historyAdapter);
      return;
    }

    String text = adapter.historyList.get(position).getText();
    SearchActivity activity = ((SearchActivity.HistoryClickHandler) adapter.callback).activity;
    activity.searchEdit.setText("" + text);
    EditText searchEdit = activity.searchEdit;
    // Moves the caret to the end of the restored text.
    searchEdit.setSelection(searchEdit.getText().toString().length());
    // Search type 0 searches users; any other value searches groups.
    if (activity.searchType == 0) {
      activity.searchUsers(text);
    } else {
      activity.searchGroups(text);
    }
  }
}
