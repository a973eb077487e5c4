/*
 * Room data-access interface for the package table. Update and delete match rows by uid, lookup by
 * name yields null on no match, and inserting a name already stored aborts.
 */
package top.lanletia.applock.db.package_locked;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LockedPackageDao {

    @Insert
    void insertAll(LockedPackage... packages);

    @Delete
    void delete(LockedPackage locked_package);

    @Query("SELECT * FROM package")
    List<LockedPackage> getAll();

    @Update
    int update(LockedPackage... packages);

    @Query("SELECT * FROM package WHERE package_name = :packageName")
    LockedPackage findByPackageName(String packageName);
}
