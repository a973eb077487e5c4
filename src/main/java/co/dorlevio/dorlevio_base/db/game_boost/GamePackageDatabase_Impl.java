/*
 * Connects GamePackageDatabase to SQLite through Room. It supplies the open helper that creates,
 * validates and drops the package table, the invalidation tracker that watches that table, a
 * clear-all routine, and a DAO that is built on first use. On open, the delegate stores the
 * database, sets up the tracker on it and only then notifies any registered callbacks. The table
 * described in createAllTables must match the one in onValidateSchema column for column and index
 * for index, or opening an existing file fails validation.
 */
package co.dorlevio.dorlevio_base.db.game_boost;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GamePackageDatabase_Impl extends GamePackageDatabase {
  /**
   * Volatile, so threads that read the field without the lock see the DAO fully built.
   */
  private volatile GamePackageDao _gamePackageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version, and the first string passed after the
    // delegate must equal the one written to room_master_table in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps uids rising and never reuses the uid of a deleted row; package_name
        // may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `package` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT)");
        // Makes a second insert of the same nonnull package name fail; several NULL names are
        // still allowed by SQLite.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_package_package_name` ON `package` (`package_name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so running creation again overwrites the stored
        // identity string instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc565fa5b5ca74e73f9203f276876359')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `package`");
        // Callbacks are told of the destructive migration only after the table is gone.
        if (GamePackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = GamePackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            GamePackageDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (GamePackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = GamePackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            GamePackageDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        GamePackageDatabase_Impl.this.mDatabase = db;
        GamePackageDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (GamePackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = GamePackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            GamePackageDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Drops any leftover full-text sync triggers after a migration; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPackage = new HashMap<String, TableInfo.Column>(2);
        // The first five arguments are the name, the type, whether the column is not null, its
        // position in the primary key (1 for uid, 0 for other columns) and the default value,
        // which is none.
        _columnsPackage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPackage.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackage = new HashSet<TableInfo.Index>(1);
        // The index must be unique and cover package_name alone, as created above.
        _indicesPackage.add(new TableInfo.Index("index_package_package_name", true, Arrays.asList("package_name")));
        final TableInfo _infoPackage = new TableInfo("package", _columnsPackage, _foreignKeysPackage, _indicesPackage);
        final TableInfo _existingPackage = TableInfo.read(db, "package");
        // TableInfo.read loads the stored table; any difference in columns, foreign keys or
        // indexes fails, and the message prints both shapes side by side.
        if (! _infoPackage.equals(_existingPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "package(co.dorlevio.dorlevio_base.db.game_boost.GamePackage).\n"
                  + " Expected:\n" + _infoPackage + "\n"
                  + " Found:\n" + _existingPackage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cc565fa5b5ca74e73f9203f276876359", "2c003d3bfa7e9e7c1f4afe8d9237cd5d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Neither shadow tables nor views exist, so the package table is the only one tracked for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "package");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk work, so calling it from the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `package`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete ends, a full WAL checkpoint and then VACUUM shrink the file; VACUUM is
      // skipped while an outer transaction is still open, because SQLite refuses to VACUUM inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GamePackageDao getDao() {
    // Double-checked creation builds the DAO at most once even when threads race.
    if (_gamePackageDao != null) {
      return _gamePackageDao;
    } else {
      synchronized(this) {
        if(_gamePackageDao == null) {
          _gamePackageDao = new GamePackageDao_Impl(this);
        }
        return _gamePackageDao;
      }
    }
  }
}
