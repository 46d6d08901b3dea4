// Stand-in of the NetEase IM SDK's database access (obfuscated name kept): the stand-in keeps messages in memory, so its database is an empty in-memory one.
package com.netease.nimlib.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class e_2 {
    private static e_2 instance;
    private SQLiteDatabase db;

    public static synchronized e_2 a() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    /** The message database. */
    public e_2 d() {
        return this;
    }

    /** Runs a raw query on it. */
    public synchronized Cursor b(String sql) {
        if (db == null) {
            db = SQLiteDatabase.create(null);
        }
        return db.rawQuery(sql, null);
    }
}
