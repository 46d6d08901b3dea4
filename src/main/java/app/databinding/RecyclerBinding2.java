package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 {

    public RecyclerBinding2(@NonNull RecyclerView rv) {
        recyclerView = rv;
    }

    @NonNull
    public final RecyclerView recyclerView;
}
