package top.lanletia.applock;

import androidx.annotation.g0;
import androidx.room.RoomDatabase;

import b.u.a.c_2;

class LockDatabaseCallback extends RoomDatabase.b_2 {

    final LockManager lockManager;

    LockDatabaseCallback(LockManager lockManager) {
        this.lockManager = lockManager;
    }

    @Override
    public void a(@g0 c_2 db) {
        super.a(db);
    }

    @Override
    public void c(@g0 c_2 db) {
        super.c(db);
        // Set once the database is opened; the waits in LockManager depend on this flag.
        lockManager.databaseReady = true;
    }
}
