/*
 * position is the index of the tapped row in the result list as shown.
 */
package contract;

/**
 * Told which row of a search result list was tapped.
 */
public interface SearchItemListener {
    void onItemClick(int position);
}
