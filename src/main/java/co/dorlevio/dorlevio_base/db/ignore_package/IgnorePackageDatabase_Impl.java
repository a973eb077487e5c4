/*
 * Concrete IgnorePackageDatabase that creates and validates the SQLite schema, wires the
 * invalidation tracker and lazily hands out one PackageDao_Impl. When the open helper opens the
 * file, RoomOpenHelper calls this delegate to create tables on a fresh file, to compare the
 * on-disk table with the expected description, and then to run onOpen. Callbacks in mCallbacks are
 * forwarded on create, open and destructive migration.
 */
package co.dorlevio.dorlevio_base.db.ignore_package;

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

public final class IgnorePackageDatabase_Impl extends IgnorePackageDatabase {
  /**
   * Volatile so the unsynchronized fast path in packageDao sees a fully built instance.
   */
  private volatile PackageDao _packageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version, and the two identity hashes passed after
    // the delegate let RoomOpenHelper tell whether the stored schema still matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types mirror the entity: uid is INTEGER AUTOINCREMENT, package_name is nullable
        // TEXT, and add is a NOT NULL INTEGER holding 0 or 1. The unique index makes a second row
        // with the same name fail, though SQLite still allows several NULL names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `package` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT, `add` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_package_package_name` ON `package` (`package_name`)");
        // room_master_table keeps the identity hash so a later open can check it against this
        // schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23e1e3f1fd5d6b2a622c4942a7289363')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the package table is dropped, and every registered callback is then told of the
        // destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `package`");
        if (IgnorePackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IgnorePackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IgnorePackageDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (IgnorePackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IgnorePackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IgnorePackageDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle must be stored and the tracker initialised before the user onOpen callbacks
        // run, because they may already query the database.
        IgnorePackageDatabase_Impl.this.mDatabase = db;
        IgnorePackageDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (IgnorePackageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IgnorePackageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IgnorePackageDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of the package table, built column by column. The Column arguments give
        // the name, the type, the not-null flag, the primary-key position (1 for uid, 0 for the
        // rest) and the default value.
        final HashMap<String, TableInfo.Column> _columnsPackage = new HashMap<String, TableInfo.Column>(3);
        _columnsPackage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPackage.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        _columnsPackage.put("add", new TableInfo.Column("add", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackage = new HashSet<TableInfo.Index>(1);
        _indicesPackage.add(new TableInfo.Index("index_package_package_name", true, Arrays.asList("package_name")));
        final TableInfo _infoPackage = new TableInfo("package", _columnsPackage, _foreignKeysPackage, _indicesPackage);
        final TableInfo _existingPackage = TableInfo.read(db, "package");
        // Any difference from the on-disk table, such as a missing index or changed nullability,
        // fails validation, and the message reports both descriptions.
        if (! _infoPackage.equals(_existingPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "package(co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackage).\n"
                  + " Expected:\n" + _infoPackage + "\n"
                  + " Found:\n" + _existingPackage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "23e1e3f1fd5d6b2a622c4942a7289363", "a8373282881cfa4c75c105f107b2017a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so only changes to
    // "package" are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "package");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, and the delete is committed before the checkpoint and VACUUM
    // run.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `package`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint folds the write-ahead log into the main file. VACUUM is skipped while an
      // outer transaction is still open, since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PackageDao packageDao() {
    // Double-checked locking: the first caller under the monitor creates the DAO, and every later
    // call returns that same instance.
    if (_packageDao != null) {
      return _packageDao;
    } else {
      synchronized(this) {
        if(_packageDao == null) {
          _packageDao = new PackageDao_Impl(this);
        }
        return _packageDao;
      }
    }
  }
}
