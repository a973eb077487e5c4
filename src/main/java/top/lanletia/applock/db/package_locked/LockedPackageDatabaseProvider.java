/*
 * Hands out Room databases stored in the "locked_package" file through a single provider object.
 * Each call builds a fresh database instance over that same file rather than reusing one. The
 * callback variant also registers a RoomDatabase.Callback, which the database runs on create and
 * open.
 */
package top.lanletia.applock.db.package_locked;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public class LockedPackageDatabaseProvider {

    private static final String DATABASE_NAME = "locked_package";
    private static final LockedPackageDatabaseProvider INSTANCE = new LockedPackageDatabaseProvider();

    private LockedPackageDatabaseProvider() {

    }

    public static LockedPackageDatabaseProvider getInstance() {
        return INSTANCE;
    }

    public LockedPackageDatabase getDatabase(Context context) {
        return Room.databaseBuilder(context, LockedPackageDatabase.class, DATABASE_NAME)
                .build();
    }

    public LockedPackageDatabase getDatabaseWithCallback(Context context, RoomDatabase.Callback callback) {
        return Room.databaseBuilder(context, LockedPackageDatabase.class, DATABASE_NAME)
                .addCallback(callback)
                .build();
    }
}
