/*
 * Static SQLite operations on the crash_info table, each taking the SQLiteOpenHelper that opens
 * the database for that call. Rows are keyed by a timestamp primary key and carry name and value
 * text columns. toContentValues and fromCursor map a CrashRecord to and from a row. Writes go
 * through getWritableDatabase, while exists, findByTimestamp and loadAll read through
 * getReadableDatabase and close their cursors before returning.
 */
package com.garvabex.crashreporter.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash数据库操作类
 */
public class CrashTable {
    public static final String tableName = "crash_info";
    /**
     * timestamp is the primary key, so two records with the same timestamp cannot both be stored.
     */
    public static final String createTableSql =
            "CREATE TABLE crash_info(" +
                    "timestamp LONG PRIMARY KEY," +
                    "name TEXT," +
                    "value TEXT)";

    //查询的列
    private static final String[] columns = new String[]{
            CrashColumns.timestampColumn,
            CrashColumns.nameColumn,
            CrashColumns.valueColumn
    };

    //数据库升级
    public static final String dropTableSql = "DROP TABLE IF EXISTS crash_info";

    //添加数据
    public static void insert(SQLiteOpenHelper helper, CrashRecord record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = toContentValues(record);
        // A duplicate timestamp makes SQLiteDatabase.insert return -1 without throwing, and the
        // existing row is left in place.
        db.insert(CrashTable.tableName, null, values);
    }

    //检查数据
    public static boolean exists(SQLiteOpenHelper helper, String timestamp) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The timestamp is bound as a string argument, and any matching row makes moveToFirst
        // succeed.
        Cursor cursor = db.query(CrashTable.tableName, columns,
                CrashColumns.timestampColumn + " =? ", new String[]{timestamp}, null, null, null);
        if (cursor.moveToFirst()) {
            Log.d(ContentValues.TAG, "缓存存在");
            cursor.close();
            return true;
        }
        Log.d(ContentValues.TAG, "缓存不存在");
        cursor.close();
        return false;
    }

    //用时间戳去查找数据
    public static CrashRecord findByTimestamp(SQLiteOpenHelper helper, String timestamp) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The final null sets no row limit. At most one row can match the primary key, and only
        // the first is read.
        Cursor cursor = db.query(CrashTable.tableName, columns,
                CrashColumns.timestampColumn + " =? ", new String[]{timestamp}, null, null, null, null);
        CrashRecord record = null;
        // With no match, record stays null and that is what callers receive.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                record = fromCursor(cursor);
            }
            cursor.close();
        }
        return record;
    }

    //用时间戳去删除数据
    public static void deleteByTimestamp(SQLiteOpenHelper helper, String timestamp) {
        // Removes the row with that timestamp; if none matches, nothing is deleted.
        helper.getWritableDatabase().delete(CrashTable.tableName,
                CrashColumns.timestampColumn + " =? ", new String[]{timestamp});
    }

    //删除全部数据
    public static void deleteAll(SQLiteOpenHelper helper) {
        // A null where clause deletes every row.
        helper.getWritableDatabase().delete(CrashTable.tableName, null, null);
    }

    //转换为ContentValues
    private static ContentValues toContentValues(CrashRecord record) {
        ContentValues values = new ContentValues();
        values.put(CrashColumns.timestampColumn, record.timestamp);
        values.put(CrashColumns.nameColumn, record.name);
        values.put(CrashColumns.valueColumn, record.value);
        return values;
    }

    //加载数据
    public static List<CrashRecord> loadAll(SQLiteOpenHelper helper) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // No ordering is given, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.query(CrashTable.tableName, columns, null, null, null, null, null, null);
        List<CrashRecord> list = new ArrayList<>();
        // A fresh cursor starts before the first row, so moveToNext visits every row including the
        // first, and an empty table gives an empty list.
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    //从游标读取一条记录
    private static CrashRecord fromCursor(Cursor cursor) {
        CrashRecord record = new CrashRecord();
        // Every caller queries with the columns projection, so all three indexes are present.
        record.timestamp = cursor.getLong(cursor.getColumnIndex(CrashColumns.timestampColumn));
        record.name = cursor.getString(cursor.getColumnIndex(CrashColumns.nameColumn));
        record.value = cursor.getString(cursor.getColumnIndex(CrashColumns.valueColumn));
        return record;
    }

    //如果冲突直接替换
    public static void replace(SQLiteOpenHelper helper, CrashRecord record) {
        // CONFLICT_REPLACE deletes any row with the same timestamp before inserting, so this both
        // adds new records and overwrites existing ones.
        helper.getWritableDatabase().insertWithOnConflict(CrashTable.tableName, null, toContentValues(record),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

}
