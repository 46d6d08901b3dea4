// Stand-in for LitePal's table and column mapping: one SQLite table per model class, a column per field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class LitePalStore {
    static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> ready = new HashSet<>();

    static synchronized SQLiteDatabase db() {
        if (helper == null) {
            // The name and version are fixed here and litepal.xml is not read. LitePal takes both
            // from litepal.xml and creates the listed tables when the database is made. On a
            // version rise it also drops and retypes columns, where open here only adds them.
            helper = new SQLiteOpenHelper(LitePalApplication.getContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    static String table(Class<?> cls) {
        return quote(cls.getSimpleName().toLowerCase(Locale.US));
    }

    /** Quotes a table or column name, so that names like "when" or "order" work. */
    static String quote(String name) {
        return '"' + name + '"';
    }

    /** The stored fields of a model: non-static, non-transient, of a type SQLite holds; not the base id. */
    static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Column annotations such as ignore, unique or default values are not read here,
                // unlike LitePal.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null
                        || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    /** The model's own "id" field, which LitePal maps to the id column, or null. */
    static Field idField(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())
                        && (f.getType() == int.class || f.getType() == long.class
                        || f.getType() == Integer.class || f.getType() == Long.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == byte[].class) {
            return "blob";
        }
        // Other types, such as java.util.Date, get no column here; LitePal stores a Date as its
        // milliseconds.
        return null;
    }

    /** Creates the model's table, and adds columns for fields that a table made earlier lacks. */
    static synchronized SQLiteDatabase open(Class<?> cls) {
        SQLiteDatabase db = db();
        if (ready.add(cls)) {
            String table = table(cls);
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                    .append(" (id integer primary key autoincrement");
            for (Field f : fields(cls)) {
                sql.append(", ").append(quote(f.getName().toLowerCase(Locale.US))).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> have = new HashSet<>();
            try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
                while (c.moveToNext()) {
                    have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
                }
            }
            for (Field f : fields(cls)) {
                String col = f.getName().toLowerCase(Locale.US);
                if (!have.contains(col)) {
                    db.execSQL("alter table " + table + " add column " + quote(col) + ' ' + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : fields(model.getClass())) {
            String col = quote(f.getName().toLowerCase(Locale.US));
            Object v = f.get(model);
            if (v == null) {
                cv.putNull(col);
            } else if (v instanceof Boolean) {
                cv.put(col, (Boolean) v ? 1 : 0);
            } else if (v instanceof Character) {
                cv.put(col, v.toString());
            } else if (v instanceof byte[]) {
                cv.put(col, (byte[]) v);
            } else if (v instanceof Number) {
                if (v instanceof Float || v instanceof Double) {
                    cv.put(col, ((Number) v).doubleValue());
                } else {
                    cv.put(col, ((Number) v).longValue());
                }
            } else {
                cv.put(col, v.toString());
            }
        }
        return cv;
    }

    static <T> List<T> read(Class<T> cls, Cursor c) {
        List<T> out = new ArrayList<>();
        List<Field> fields = fields(cls);
        Field idField = idField(cls);
        try {
            while (c.moveToNext()) {
                T model = cls.getDeclaredConstructor().newInstance();
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                if (model instanceof DataSupport) {
                    ((DataSupport) model).baseObjId = id;
                }
                if (idField != null) {
                    set(idField, model, id);
                }
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName().toLowerCase(Locale.US));
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(model, c.getString(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(model, c.getInt(i) != 0);
                    } else if (t == char.class || t == Character.class) {
                        String s = c.getString(i);
                        f.set(model, s.isEmpty() ? '\0' : s.charAt(0));
                    } else if (t == float.class || t == Float.class) {
                        f.set(model, c.getFloat(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(model, c.getDouble(i));
                    } else if (t == byte[].class) {
                        f.set(model, c.getBlob(i));
                    } else {
                        set(f, model, c.getLong(i));
                    }
                }
                out.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read " + cls.getName() + " from its table", e);
        }
        return out;
    }

    static void set(Field f, Object model, long v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(model, (int) v);
        } else if (t == short.class || t == Short.class) {
            f.set(model, (short) v);
        } else if (t == byte.class || t == Byte.class) {
            f.set(model, (byte) v);
        } else {
            f.set(model, v);
        }
    }
}
