/*
 * Connects HiddenNotificationDatabase to SQLite through Room. It supplies the open helper that
 * creates, validates and drops the hidden_notification table, an invalidation tracker on that
 * table, a routine that empties it, and a NotificationDao built on first use. On open, the
 * database is stored and the tracker set up before registered callbacks are notified. The column
 * list in createAllTables and the one in onValidateSchema must agree exactly, or opening an
 * existing file fails validation.
 */
package co.dorlevio.dorlevio_base.db.hidden_notifications;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class HiddenNotificationDatabase_Impl extends HiddenNotificationDatabase {
  /**
   * Volatile, so a DAO built under the lock is seen fully constructed by threads that read the
   * field without the lock.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database version; the first string passed after the delegate must
    // equal the identity string written to room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // checked is an INTEGER NOT NULL holding 0 or 1, while title, content and package_name may
        // be NULL; no unique index exists, so identical notifications are kept as separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hidden_notification` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `package_name` TEXT, `checked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE leaves one row, so creating the tables again overwrites the stored
        // identity string.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cbe2a8326f33ed0220a66bbd126e14b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Callbacks learn of the destructive migration after the table has been dropped.
        db.execSQL("DROP TABLE IF EXISTS `hidden_notification`");
        if (HiddenNotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HiddenNotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HiddenNotificationDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (HiddenNotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HiddenNotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HiddenNotificationDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        HiddenNotificationDatabase_Impl.this.mDatabase = db;
        HiddenNotificationDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (HiddenNotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HiddenNotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HiddenNotificationDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing has to run before a migration, so the hook is left empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers once a migration ends; this schema has no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Arguments per column: name, type, not-null flag, primary key position (1 for uid, 0
        // otherwise) and default value, which is none for all five.
        final HashMap<String, TableInfo.Column> _columnsHiddenNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsHiddenNotification.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsHiddenNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHiddenNotification.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsHiddenNotification.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        // checked is the one column besides uid marked not null; a stored table that lets it hold
        // NULL fails validation.
        _columnsHiddenNotification.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiddenNotification = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set, so validation fails if the stored table has gained any index.
        final HashSet<TableInfo.Index> _indicesHiddenNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiddenNotification = new TableInfo("hidden_notification", _columnsHiddenNotification, _foreignKeysHiddenNotification, _indicesHiddenNotification);
        final TableInfo _existingHiddenNotification = TableInfo.read(db, "hidden_notification");
        // TableInfo.read loads the table as it is stored; on any mismatch the message prints the
        // expected and the found shape.
        if (! _infoHiddenNotification.equals(_existingHiddenNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "hidden_notification(co.dorlevio.dorlevio_base.db.hidden_notifications.HiddenNotification).\n"
                  + " Expected:\n" + _infoHiddenNotification + "\n"
                  + " Found:\n" + _existingHiddenNotification);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6cbe2a8326f33ed0220a66bbd126e14b", "ab3086228ce499ed36f32375df60991a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The only table tracked is hidden_notification; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hidden_notification");
  }

  @Override
  public void clearAllTables() {
    // The method blocks on disk work, so it throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hidden_notification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the delete transaction ends, a full WAL checkpoint and VACUUM shrink the file; VACUUM
      // runs only when no outer transaction is still open, because SQLite cannot VACUUM inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    // The DAO is checked once without the lock and again inside it, so all callers of this
    // database share a single NotificationDao_Impl.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
