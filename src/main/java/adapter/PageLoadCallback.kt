/*
 * Adds a loaded list of paths to the adapter and refreshes it, but only for page 0 with a non-null
 * result; other pages are ignored.
 */
package adapter

import com.jalnonix.utils.view_util.helper.SimpleCallback

class PageLoadCallback(val adapter: MediaGridAdapter) : SimpleCallback<Any?> {

    override fun onResult(code: Int, result: Any?, pageIndex: Int) {
        val paths = result as List<String>?
        if (pageIndex == 0) {
            if (paths != null) {
                if (paths.size > 0) {
                    adapter.mediaPaths?.addAll(paths)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
