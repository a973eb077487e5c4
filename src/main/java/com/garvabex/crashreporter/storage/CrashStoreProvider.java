/*
 * Process-wide holder of a single CrashStore backed by a CrashDbHelper, created on the first
 * getInstance call.
 */
package com.garvabex.crashreporter.storage;

import android.content.Context;

public class CrashStoreProvider {

    private static volatile CrashStoreProvider instance;

    private CrashStore store;

    private CrashStoreProvider(Context context) {
        CrashDbHelper helper = new CrashDbHelper(context);
        this.store = new CrashStore(helper);
    }

    // 使用了单例模式，所有的请求都由实例化一个CrashStoreProvider
    //多线程操作进行加锁，保证线程安全
    public static CrashStoreProvider getInstance(Context context) {
        // Only the first call's context builds the helper; contexts passed on later calls are
        // ignored.
        synchronized (CrashStoreProvider.class) {
            if (instance == null) {
                instance = new CrashStoreProvider(context);
            }
        }
        return instance;
    }

    public CrashStore getStore() {
        return store;
    }
}
