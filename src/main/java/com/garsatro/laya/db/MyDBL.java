/*
 * Reads and writes user profile rows in the profile table of the database from MyDBHelper. query
 * and update run the DBL row helpers inside a shared lock, with rows keyed by the uid column as a
 * string; saveUser, updateUser and queryUser build on those two and convert between UserModel
 * fields and columns. Extra user fields travel as a JSON string in the data column, which
 * queryUser feeds to UserModel.read.
 */
package com.garsatro.laya.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsatro.common.S;
import com.garsatro.common.db.DBL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.model.UserModel;

import org.json.JSONObject;

public class MyDBL {
    public static final Object lock = new Object();

    public synchronized static SQLiteDatabase getWritableDb() {
        return MyDBHelper.getInstance().getWritableDatabase();
    }

    /**
     * The returned cursor outlives the lock, so the caller must close it, as queryUser does.
     */
    public static Cursor query(String tableName, String key, String value) {
        synchronized (lock) {
            return DBL.queryRow(getWritableDb(), tableName, key, value);
        }
    }

    public static void update(String tableName, ContentValues values, String key, String value) {
        synchronized (lock) {
            DBL.updateOrInsertRow(getWritableDb(), tableName, values, key, value);
        }
    }

    public static void saveUser(UserModel userModel, String dataJson) {
        ContentValues values = new ContentValues();

        values.put("type", userModel.type);
        values.put("uid", userModel.uid);
        values.put("suid", userModel.suid);
        values.put("name", userModel.name);
        values.put("head", userModel.head);
        values.put("gender", userModel.gender);

        // A null dataJson leaves the data column out of the values, so an existing row keeps its
        // stored data JSON.
        if (dataJson != null) {
            values.put("data", dataJson);
        }
        update("profile", values, "uid", String.valueOf(userModel.uid));
    }

    /**
     * Only String, Integer and Long values are written; null or any other type, such as a Boolean,
     * is logged and skipped without touching the row.
     */
    public static void updateUser(long uid, String fieldName, Object fieldValue) {
        if (fieldValue == null) {
            LogU.warn("MyDBL", "updateUser value is NULL");
            return;
        }
        ContentValues values = new ContentValues();

        if (fieldValue instanceof String) {
            values.put(fieldName, (String) fieldValue);
        } else if (fieldValue instanceof Integer) {
            values.put(fieldName, (Integer) fieldValue);
        } else if (fieldValue instanceof Long) {
            values.put(fieldName, (Long) fieldValue);
        } else {
            LogU.warn("MyDBL", "updateUser unknow");
            return;
        }
        update("profile", values, "uid", String.valueOf(uid));
    }

    /**
     * containData controls whether the data JSON is parsed into the model; a parse failure is
     * logged and the column fields are still filled.
     */
    public static UserModel queryUser(long uid, boolean containData) {
        Cursor cursor = query("profile", "uid", String.valueOf(uid));

        if (cursor != null) {
            UserModel userModel = new UserModel();

            if (containData) {
                String dataJson = DBL.getStringColumn(cursor, "data", "");

                if (S.isNotEmpty(dataJson)) {
                    try {
                        JSONObject dataObj = new JSONObject(dataJson);

                        userModel.read(dataObj);
                    } catch (Exception e) {
                        LogU.logException(e);
                    }
                }
            }
            // Column values are applied after read, so they replace any same-named fields the data
            // JSON set, and uid comes from the argument rather than the row.
            userModel.uid = uid;
            userModel.type = DBL.getIntColumn(cursor, "type", 0);
            userModel.suid = DBL.getLongColumn(cursor, "suid", 0);
            userModel.name = DBL.getStringColumn(cursor, "name", "");
            userModel.head = DBL.getStringColumn(cursor, "head", "");
            userModel.gender = DBL.getIntColumn(cursor, "gender", 0);
            // Closed here because query hands the cursor back open.
            cursor.close();
            return userModel;
        }
        return null;
    }
}
