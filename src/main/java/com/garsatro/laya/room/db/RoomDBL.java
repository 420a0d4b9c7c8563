/*
 * Caches a room's background-music list in the music table of RoomDBHelper's database. Each read,
 * write, delete and clear runs inside the shared lock, so table operations never overlap. Rows are
 * keyed by qid, which holds RoomAudioModel.id. saveBgm sends qid as the match key to
 * DBL.updateOrInsertRow, deleteBgm deletes by qid, and getBgmList maps each row back to a model.
 */
package com.garsatro.laya.room.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsatro.common.db.DBL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.model.RoomAudioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间缓存
 */
@SuppressLint("Range")
public class RoomDBL {
    /**
     * Guards every table operation in this class; getWritableDb synchronizes on the class monitor
     * instead.
     */
    public static final Object lock = new Object();

    public static int deleteRows(String table, String byKey, String byValue) {
        synchronized (lock) {
            return DBL.deleteRows(getWritableDb(), table, byKey, byValue);
        }
    }

    public static void clearTable(String table) {
        synchronized (lock) {
            DBL.clearTable(getWritableDb(), table);
        }
    }

    public static void deleteBgm(int id) {
        // Matches on qid as a string rather than the row's primary key, and logs only when the
        // count is positive.
        int count = deleteRows("music", "qid", String.valueOf(id));
        if (count > 0) {
            LogU.logArgs("RoomDBL", "deleteBgm id", id);
        }

    }

    public static void clearBgm() {
        clearTable("music");
    }

    /**
     * Holds the class monitor while fetching the database, separate from lock.
     */
    public synchronized static SQLiteDatabase getWritableDb() {
        return RoomDBHelper.getInstance().getWritableDatabase();
    }

    public static List<RoomAudioModel> getBgmList() {
        synchronized (lock) {
            List<RoomAudioModel> musicList = new ArrayList<>();
            SQLiteDatabase db = getWritableDb();
            // Null arguments select every column and row with no ordering, so the list follows
            // whatever order SQLite returns.
            Cursor cursor = db.query("music", null, null, null, null, null, null);
            // An empty table makes moveToFirst false, and the method returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    RoomAudioModel model = new RoomAudioModel();
                    model.id = cursor.getInt(cursor.getColumnIndex("qid"));
                    model.title = cursor.getString(cursor.getColumnIndex("title"));
                    model.duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    model.url = cursor.getString(cursor.getColumnIndex("url"));
                    // The name column maps to the anchor through setAnchor, mirroring getAnchor in
                    // saveBgm.
                    model.setAnchor(cursor.getString(cursor.getColumnIndex("name")));
                    musicList.add(model);
                    LogU.logArgs("RoomDBL", "getMusicList " + musicList.size(), model);
                } while (cursor.moveToNext());
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }

            return musicList;
        }
    }

    /**
     * Takes no lock itself; updateRows acquires it for the write.
     */
    public static void saveBgm(RoomAudioModel model) {
        ContentValues values = new ContentValues();
        values.put("qid", model.id);
        values.put("title", model.title);
        values.put("duration", model.duration);
        values.put("url", model.url);
        values.put("name", model.getAnchor());
        updateRows("music", values, "qid", String.valueOf(model.id));
    }

    /**
     * Saves each model in its own locked call, so other threads can act between items and a
     * partial list can be stored.
     */
    public static void saveBgmList(List<RoomAudioModel> list) {
        for (RoomAudioModel model : list) {
            saveBgm(model);
        }
    }

    public static void updateRows(String table, ContentValues values, String byKey, String byValue) {
        synchronized (lock) {
            DBL.updateOrInsertRow(getWritableDb(), table, values, byKey, byValue);
        }
    }
}
