/*
 * Opens the app's SQLite files through two helpers, each created on first use and sharing one
 * schema. getInstance uses DB_SUFFIX as the file name, and getAlternateInstance uses the name
 * returned by HttpL.withTestPrefix. Either file gets the dkv key-value table in onCreate the first
 * time it is opened, and DBL reaches both through getWritableDatabase.
 */
package com.garsatro.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garsatro.common.S;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.util.LogU;

/**
 * This class helps open, create, and upgrade the database file.
 */
public class DBHelper extends SQLiteOpenHelper {

	//////////////////////////////////数据库版本号////////////////////////////////////
	/**
	 * 数据库版本号
	 */
	protected static final int DATABASE_VERSION = 1;

	/**
	 * 数据库名后缀
	 */
	private static final String DB_SUFFIX = "my_common" + ".db";

	///////////////////////////////////////创建实例/////////////////////////////////////////
	/**
	 * 默认实例
	 */
	public static DBHelper instance;

	/**
	 * Synchronized so that threads racing on the first call share one helper instead of each
	 * building its own.
	 */
	public synchronized static DBHelper getInstance() {
		if(instance == null)
			instance = new DBHelper(S.getContext(), DB_SUFFIX, DATABASE_VERSION);
		return instance;
	}

	/**
	 * 另一个实例，库名经 HttpL.withTestPrefix 处理
	 */
	public static DBHelper alternateInstance;

	public synchronized static DBHelper getAlternateInstance() {
		if(alternateInstance == null)
			alternateInstance = new DBHelper(S.getContext(), HttpL.withTestPrefix(DB_SUFFIX), DATABASE_VERSION);
		return alternateInstance;
	}

	public DBHelper(Context context, String databaseSuffix, int databaseVersion) {
		super(context, databaseSuffix, null, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogU.g("DBHelper", "onCreate");
		// SQLite does not enforce the VARCHAR(10) length, so keys longer than ten characters are
		// stored as given.
		db.execSQL("CREATE TABLE IF NOT EXISTS dkv(id INTEGER PRIMARY KEY AUTOINCREMENT,qid VARCHAR(10),qvalue TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogU.h("DBHelper", "onUpgrade version", oldVersion + " -> " + newVersion);
	}
}
