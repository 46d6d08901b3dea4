// Stand-in for LitePal's DataSupport (1.x API): models saved to and read from the SQLite store.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

public class DataSupport {
    /** Row id once saved; 0 before. */
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the model, or updates its row when it was saved or read before. */
    public synchronized boolean save() {
        // Only reflection failures give false here, and an update error is thrown; LitePal's save
        // returns false on any exception.
        try {
            SQLiteDatabase db = LitePalStore.open(getClass());
            ContentValues values = LitePalStore.values(this);
            String table = LitePalStore.table(getClass());
            if (isSaved()) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            java.lang.reflect.Field idField = LitePalStore.idField(getClass());
            if (idField != null) {
                LitePalStore.set(idField, this, id);
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /** Deletes the rows of the model's table that match conditions[0] with the values that follow. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePalStore.open(modelClass);
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        return db.delete(LitePalStore.table(modelClass), where, args(conditions));
    }

    /** All rows of the model's table, or those with the given ids, in id order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        SQLiteDatabase db = LitePalStore.open(modelClass);
        String where = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder("id in (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(ids[i]);
            }
            where = sb.append(')').toString();
        }
        try (Cursor c = db.query(LitePalStore.table(modelClass), null, where, args, null, null, "id")) {
            return LitePalStore.read(modelClass, c);
        }
    }

    /** A query on conditions[0] with the values that follow, e.g. where("name = ?", "x"). */
    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
