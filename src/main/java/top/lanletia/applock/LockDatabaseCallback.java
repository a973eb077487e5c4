/*
 * Room callback that marks LockManager's database as ready once it opens. That releases any thread
 * polling in waitForDatabase.
 */
package top.lanletia.applock;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

class LockDatabaseCallback extends RoomDatabase.Callback {

    final LockManager lockManager;

    LockDatabaseCallback(LockManager lockManager) {
        this.lockManager = lockManager;
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        super.onOpen(db);
        // Set after the superclass hook, so waiting threads proceed only once opening has
        // completed.
        lockManager.databaseReady = true;
    }
}
