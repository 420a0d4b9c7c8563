/*
 * Lazily builds one SQLite helper at schema version 1, over a file named by
 * HttpL.withTestPrefix("my_room.db"). It creates the music table that RoomDBL reads and writes.
 */
package com.garsatro.laya.room.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.garsatro.common.AppHelper;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.util.LogU;

public class RoomDBHelper extends SQLiteOpenHelper {
    public static RoomDBHelper instance;

    public RoomDBHelper(@Nullable Context context, @Nullable String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper.
     */
    public synchronized static RoomDBHelper getInstance() {
        if (instance == null) {
            instance = new RoomDBHelper(AppHelper.getContext(), HttpL.withTestPrefix("my_room.db"), 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // qid holds the model id that RoomDBL matches and deletes on; the autoincrement id is
        // never read back.
        db.execSQL("CREATE TABLE IF NOT EXISTS music(id INTEGER PRIMARY KEY AUTOINCREMENT,qid INTEGER,title TEXT,duration INTEGER,url TEXT,name TEXT)");
        LogU.log("RoomDBHelper", "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs and changes no schema, so raising the version alone leaves the music table as
        // it is.
        LogU.logArgs("RoomDBHelper", "onUpgrade version", oldVersion + " -> " + newVersion);
    }

}
