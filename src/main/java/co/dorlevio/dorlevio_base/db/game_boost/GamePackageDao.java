/*
 * Room data-access contract for the package table: insert one or more games, list every row,
 * delete one row matched by uid, and look one up by package name.
 */
package co.dorlevio.dorlevio_base.db.game_boost;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import co.dorlevio.dorlevio_base.db.BaseDao;

import java.util.List;

@Dao
public interface GamePackageDao extends BaseDao {

    @Insert
    void insert(GamePackage... packages);

    @Query("SELECT * FROM package")
    List<GamePackage> getAll();

    @Delete
    void delete(GamePackage gamePackage);

    @Query("SELECT * FROM package WHERE package_name = :packageName")
    GamePackage findByPackageName(String packageName);
}
