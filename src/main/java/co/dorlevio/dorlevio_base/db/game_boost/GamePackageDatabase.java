package co.dorlevio.dorlevio_base.db.game_boost;

import androidx.room.Database;

import co.dorlevio.dorlevio_base.db.CommonRoomDatabase;

/**
 * Room database of the games added to the game boost; schema version 1 with no exported schema
 * file.
 */
@Database(entities = {GamePackage.class}, version = 1, exportSchema = false)
public abstract class GamePackageDatabase extends CommonRoomDatabase<GamePackageDao> {
}
