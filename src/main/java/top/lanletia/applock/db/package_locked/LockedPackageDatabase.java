/*
 * Room database over the single package table at schema version 1, with schema export off.
 */
package top.lanletia.applock.db.package_locked;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {LockedPackage.class}, version = 1, exportSchema = false)
public abstract class LockedPackageDatabase extends RoomDatabase {
    public abstract LockedPackageDao getDao();
}
