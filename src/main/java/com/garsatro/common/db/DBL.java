/*
 * Wraps SQLite access for the key-value tables and for callers that pass their own tables.
 * Key-value rows keep the key in qid and the value in qvalue. The dkv table comes from
 * DBHelper.onCreate, while akv is created per user by initAkvTable with the current uid appended
 * to its name. getValue and saveKeyValue read and upsert one key, and DBKeyValueL holds LOCK
 * around each of them.
 */
package com.garsatro.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsatro.common.logic.UidL;
import com.garsatro.common.util.LogU;

public class DBL {

	//注：数据表
	public static final String TABLE_DKV = "dkv";
	public static final String TABLE_AKV = "akv";

	//注：数据库读写共用的锁
	public static final Object LOCK = new Object();

	//注：创建当前 uid 对应的 akv 表
	public static void initAkvTable() {
		synchronized (LOCK) {
			// Runs against the alternate database, the one the secure getters and setters use, so
			// it must run for a uid before those touch its table.
			createUserTable(getDatabase(), TABLE_AKV, "(id INTEGER PRIMARY KEY AUTOINCREMENT,qid VARCHAR(10),qvalue TEXT)");
		}
	}

	public static void createUserTable(SQLiteDatabase db, String tableName, String params) {
		createTable(db, suffixWithUid(tableName), params);
	}

	public static void createTable(SQLiteDatabase db, String tableName, String params) {
		if(!tableExists(db, tableName)) {
			// params is appended directly after the name, so it must begin with the opening
			// parenthesis of the column list.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + params);
			LogU.h("DBL", "createTable", tableName);
		}
	}

	public static int getIntColumn(Cursor cursor, String key, int defaultValue) {
		int index = cursor.getColumnIndex(key);
		// getColumnIndex returns -1 for a column the cursor lacks, which yields the default
		// instead of an exception.
		return index < 0 ? defaultValue : cursor.getInt(index);
	}

	public static long getLongColumn(Cursor cursor, String key, long defaultValue) {
		int index = cursor.getColumnIndex(key);
		return index < 0 ? defaultValue : cursor.getLong(index);
	}

	//注：从游标中取出一列值
	public static String getStringColumn(Cursor cursor, String key, String defaultValue) {
		int index = cursor.getColumnIndex(key);
		return index < 0 ? defaultValue : cursor.getString(index);
	}

	//注：根据 key 删除多行
	public static int deleteRows(SQLiteDatabase db, String tableName, String key, String value) {
		return db.delete(tableName, key + "=?", new String[] {value});
	}

	//注：清空数据库表
	public static void clearTable(SQLiteDatabase db, String tableName) {
		Cursor cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =?", new String[]{tableName});
        boolean tableExist = cursor.moveToNext() && cursor.getInt(0) > 0;
        if(!cursor.isClosed())
            cursor.close();

        if(tableExist) {
        	db.delete(tableName, null, null);
        	// Resetting the sqlite_sequence counter makes the next AUTOINCREMENT id start at 1
        	// again instead of continuing after the deleted rows.
        	db.execSQL("update sqlite_sequence set seq=0 where name=?", new Object[]{tableName});
        }
	}

	public static String suffixWithUid(String tableName) {
		// For example, a table name of akv and a uid of 42 give akv42.
		return tableName + UidL.currentUid();
	}

	//数据库实例
	public static SQLiteDatabase getDatabase() {
		return DBHelper.getAlternateInstance().getWritableDatabase();
	}

	public static SQLiteDatabase getDefaultDatabase() {
		return DBHelper.getInstance().getWritableDatabase();
	}

	public static String getValue(SQLiteDatabase db, String tableName, String key) {
		Cursor cursor = db.query(tableName, null, "qid=?", new String[]{key}, null, null, null);
		String value = "";
		if(cursor.moveToFirst()) {
			int index = cursor.getColumnIndex("qvalue");
			if(index >= 0)
				value = cursor.getString(index);
		}
		if(!cursor.isClosed())
			cursor.close();
		// A missing row, a missing qvalue column and a stored null all come back as an empty
		// string, so callers never receive null.
		return value == null ? "" : value;
	}

	public static long insertRow(SQLiteDatabase db, String tableName, ContentValues values) {
		return db.insert(tableName, null, values);
	}

	public static boolean tableExists(SQLiteDatabase db, String tableName) {
		Cursor cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =?", new String[]{tableName});
        boolean tableExist = cursor.moveToNext() && cursor.getInt(0) > 0;
        if(!cursor.isClosed())
            cursor.close();
		return tableExist;
	}

	//注：根据 key 取数据，找到时不关闭游标，找不到时返回 null
	public static Cursor queryRow(SQLiteDatabase db, String tableName, String key, String value) {
		Cursor cursor = db.query(tableName, null, key + "=?", new String[] {value}, null, null, null);
		// On a match the cursor is left open on its first row; the caller then owns it and must
		// close it.
		if(!cursor.moveToFirst()) {
			if(!cursor.isClosed())
				cursor.close();
			cursor = null;
		}
		return cursor;
	}

	public static void saveKeyValue(SQLiteDatabase db, String tableName, String key, String value) {
		ContentValues values = new ContentValues();
    	values.put("qid", key);
    	values.put("qvalue", value);
		try {
			// Trying an update first and inserting only when no row matched keeps one row per qid
			// for writers using this method. SQL errors are logged and not rethrown, so the caller
			// cannot tell that a save failed.
			int affectRows = db.update(tableName, values , "qid=?", new String[]{key});
			if(affectRows > 0)
				LogU.h("DBL", "saveKeyValue update", key + " = " + value);
			else {
				db.insert(tableName, null, values);
				LogU.h("DBL", "saveKeyValue insert", key + " = " + value);
			}
		} catch (Exception e) {
			LogU.e("DBL", "saveKeyValue", e);
		}
	}

	public static int updateRows(SQLiteDatabase db, String tableName, ContentValues values, String key, String value) {
		return db.update(tableName, values, key + "=?", new String[] {value});
	}

	public static void updateOrInsertRow(SQLiteDatabase db, String tableName, ContentValues values, String key, String value) {
		int affectRows = updateRows(db, tableName, values, key, value);
		if(affectRows > 0)
			LogU.h("DBL", "updateRow update", "table " + tableName + " num:" + affectRows + " " + key + ":" + value);
		else {
			long rowIndex = insertRow(db, tableName, values);
			LogU.h("DBL", "updateRow insert", "table " + tableName + " rowId " + rowIndex + " " + key + ":" + value);
		}
	}
}
