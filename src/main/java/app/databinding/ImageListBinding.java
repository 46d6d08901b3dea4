/*
 * Holds one RecyclerView passed in by the caller, with no lookup or binding state.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {

    public ImageListBinding(@NonNull RecyclerView rv) {
        recyclerView = rv;
    }

    @NonNull
    public final RecyclerView recyclerView;
}
