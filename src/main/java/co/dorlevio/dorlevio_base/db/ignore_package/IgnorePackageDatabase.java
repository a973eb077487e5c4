/*
 * Room database holding only the IgnorePackage table at schema version 1. It exposes its
 * PackageDao both directly and through the getDao override of CommonRoomDatabase.
 */
package co.dorlevio.dorlevio_base.db.ignore_package;

import androidx.room.Database;

import co.dorlevio.dorlevio_base.db.CommonRoomDatabase;

@Database(entities = {IgnorePackage.class}, version = 1, exportSchema = false)
public abstract class IgnorePackageDatabase extends CommonRoomDatabase<PackageDao> {
    public abstract PackageDao packageDao();

    @Override
    public PackageDao getDao() {
        return packageDao();
    }
}
