/*
 * Hands out one shared provider that builds GamePackageDatabase objects through Room on the
 * database file named game_boost. The provider keeps only constants, so its single instance
 * carries no state between calls.
 */
package co.dorlevio.dorlevio_base.db.game_boost;

import android.content.Context;

import androidx.room.Room;

public class GamePackageDatabaseProvider {

    private static final String DATABASE_NAME = "game_boost";
    private static final GamePackageDatabaseProvider INSTANCE = new GamePackageDatabaseProvider();

    private GamePackageDatabaseProvider() {
    }

    public static GamePackageDatabaseProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new database instance on the "game_boost" file.
     */
    public GamePackageDatabase getDatabase(Context context) {
        return Room.databaseBuilder(context, GamePackageDatabase.class, DATABASE_NAME)
                .build();
    }
}
