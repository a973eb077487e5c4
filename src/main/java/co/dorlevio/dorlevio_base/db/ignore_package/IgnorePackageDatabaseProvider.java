/*
 * Eagerly created singleton that opens the on-disk Room database file named "ignore_package", with
 * or without a RoomDatabase.Callback.
 */
package co.dorlevio.dorlevio_base.db.ignore_package;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public class IgnorePackageDatabaseProvider {
    private static final IgnorePackageDatabaseProvider INSTANCE = new IgnorePackageDatabaseProvider();
    private static final String DB_NAME = "ignore_package";

    private IgnorePackageDatabaseProvider() {
    }


    public static IgnorePackageDatabaseProvider getInstance() {
        return INSTANCE;
    }


    /**
     * Each call builds a new IgnorePackageDatabase over the same file; nothing here caches the
     * instance.
     */
    public IgnorePackageDatabase build(Context context) {
        return Room.databaseBuilder(
                context,
                IgnorePackageDatabase.class,
                DB_NAME)
                .build();
    }

    /**
     * The callback is registered before build, so it gets onCreate when the file is first made and
     * onOpen on each open.
     */
    public IgnorePackageDatabase build(Context context, RoomDatabase.Callback callback) {
        return Room.databaseBuilder(
                context,
                IgnorePackageDatabase.class,
                DB_NAME)
                .addCallback(callback)
                .build();
    }


}
