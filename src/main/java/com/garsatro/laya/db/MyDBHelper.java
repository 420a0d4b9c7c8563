/*
 * Opens the app's SQLite database and creates its profile table on first use. MyDBL reaches it
 * only through getInstance, which builds one helper lazily from the app context with the file name
 * passed through HttpL.withTestPrefix.
 */
package com.garsatro.laya.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garsatro.common.S;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.util.LogU;

public class MyDBHelper extends SQLiteOpenHelper {
    public static MyDBHelper instance = null;

    public MyDBHelper(Context pContext, String pName, int pVersion) {
        super(pContext, pName, null, pVersion);
    }

    /**
     * Synchronized so concurrent first calls cannot build two helpers over the same file; later
     * calls return the cached instance.
     */
    public synchronized static MyDBHelper getInstance() {
        if (instance == null) {
            // Version 1 is passed here; raising it makes SQLiteOpenHelper call onUpgrade when an
            // older file is opened.
            instance = new MyDBHelper(S.getContext(), HttpL.withTestPrefix("my_app.db"), 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps the statement harmless if the table is already present in the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS profile(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER," + "uid INTEGER," + "suid INTEGER,"
                + "name VARCHAR(10)," + "head TEXT," + "gender INTEGER,"
                + "birthday INTEGER," + "note TEXT," + "status TEXT,"
                + "data TEXT," + "tms INTEGER)");
        LogU.info("MyDBHelper", "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogU.infoWithValue("MyDBHelper", "onUpgrade version", oldVersion + " -> " + newVersion);
    }
}
