/*
 * Concrete Room database for the package table. getDao lazily creates one shared DAO.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates the table and its unique index on
 * first use, validates the on-disk schema on each open, and forwards create, open and
 * destructive-migration events to registered callbacks. The invalidation tracker watches the
 * package table for writes, and clearAllTables empties it.
 */
package top.lanletia.applock.db.package_locked;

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

public final class LockedPackageDatabase_Impl extends LockedPackageDatabase {
  /**
   * volatile so a thread that sees a non-null value also sees the fully constructed DAO.
   */
  private volatile LockedPackageDao _dao;

  @Override
  public LockedPackageDao getDao() {
    if (_dao != null) {
      return _dao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a DAO.
      synchronized(this) {
        if(_dao == null) {
          _dao = new LockedPackageDao_Impl(this);
        }
        return _dao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread; the delete, checkpoint and VACUUM below are blocking
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `package`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed: a full WAL checkpoint copies logged pages into the main
      // file, and VACUUM, which SQLite refuses inside a transaction, runs only when no outer
      // transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "package");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the validation in onValidateSchema() or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `package` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT, `locked` INTEGER NOT NULL, `setUnLock` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_package_package_name` ON `package` (`package_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that is also passed to RoomOpenHelper below; on open, Room
        // compares the stored hash with it to notice a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0356f86381d880555a3c6176269f07f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room discards the schema; callbacks hear of it only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `package`");
        if (LockedPackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LockedPackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LockedPackageDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (LockedPackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LockedPackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LockedPackageDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle and starts invalidation tracking before any callback's onOpen
        // runs.
        LockedPackageDatabase_Impl.this.mDatabase = _db;
        LockedPackageDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LockedPackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LockedPackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LockedPackageDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPackage = new HashMap<String, TableInfo.Column>(4);
        // uid is the only primary-key column and is not null, package_name alone may be null, and
        // both flags are NOT NULL integers with no default.
        _columnsPackage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPackage.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        _columnsPackage.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        _columnsPackage.put("setUnLock", new TableInfo.Column("setUnLock", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackage = new HashSet<TableInfo.Index>(1);
        _indicesPackage.add(new TableInfo.Index("index_package_package_name", true, Arrays.asList("package_name")));
        final TableInfo _infoPackage = new TableInfo("package", _columnsPackage, _foreignKeysPackage, _indicesPackage);
        // Reads the live table's columns, foreign keys and indices. Any difference, such as a
        // non-unique package_name index, fails validation with a message listing the expected and
        // found definitions, and Room then refuses to open the database.
        final TableInfo _existingPackage = TableInfo.read(_db, "package");
        if (! _infoPackage.equals(_existingPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "package(top.lanletia.applock.db.package_locked.LockedPackage).\n"
                  + " Expected:\n" + _infoPackage + "\n"
                  + " Found:\n" + _existingPackage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d0356f86381d880555a3c6176269f07f", "05e518df3b2556f194e9e588305989dc");
    // The helper opens the file named in the configuration and routes its lifecycle events to the
    // RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
