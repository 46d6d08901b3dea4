// Stand-in for LitePal's ClusterQuery: the rows that a where(...) condition selects.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ClusterQuery {
    String[] conditions;

    public <T> List<T> find(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = LitePalStore.open(modelClass);
            String where = conditions == null || conditions.length == 0 ? null : conditions[0];
            // Rows are sorted by id here; LitePal sorts only when order() is set.
            try (Cursor c = db.query(LitePalStore.table(modelClass), null, where, DataSupport.args(conditions),
                    null, null, "id")) {
                return LitePalStore.read(modelClass, c);
            }
        }
    }
}
