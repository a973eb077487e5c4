/*
 * Room DAO for the package table: batch insert, full listing, delete by entity and lookup by name.
 */
package co.dorlevio.dorlevio_base.db.ignore_package;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import co.dorlevio.dorlevio_base.db.BaseDao;

import java.util.List;

@Dao
public interface PackageDao extends BaseDao {

    @Insert
    void insertAll(IgnorePackage... packages);

    @Query("SELECT * FROM package")
    List<IgnorePackage> getAll();

    @Delete
    void delete(IgnorePackage ignorePackage);

    /**
     * Returns null when no row matches, and the unique index leaves at most one row for a non-null
     * name.
     */
    @Query("SELECT * FROM package WHERE package_name = :packageName")
    IgnorePackage findByPackageName(String packageName);
}
