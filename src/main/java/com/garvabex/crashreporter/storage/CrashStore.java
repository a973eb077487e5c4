/*
 * Thin layer over CrashTable that holds one SQLiteOpenHelper and screens arguments before reaching
 * the database. save and replace ignore a null record. An empty or null timestamp makes exists
 * return false, findByTimestamp return null and deleteByTimestamp do nothing.
 */
package com.garvabex.crashreporter.storage;

import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.List;

/**
 * 统一管理Crash数据库的增删改查
 */
public class CrashStore {

    //获取crash数据库的帮助类
    private SQLiteOpenHelper helper;

    public CrashStore(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    //保存
    public void save(CrashRecord record) {
        if (record == null) {
            return;
        }
        // If a row with this timestamp already exists it stays as it was; use replace to overwrite
        // it.
        CrashTable.insert(helper, record);
    }

    //查
    public boolean exists(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return false;
        }
        return CrashTable.exists(helper, timestamp);
    }

    public CrashRecord findByTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return null;
        }
        return CrashTable.findByTimestamp(helper, timestamp);
    }

    //删
    public void deleteByTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return;
        }
        CrashTable.deleteByTimestamp(helper, timestamp);
    }

    public void deleteAll() {
        CrashTable.deleteAll(helper);
    }

    public List<CrashRecord> loadAll() {
        return CrashTable.loadAll(helper);
    }

    //replace
    public void replace(CrashRecord record) {
        if (record == null) {
            return;
        }
        CrashTable.replace(helper, record);
    }


}
