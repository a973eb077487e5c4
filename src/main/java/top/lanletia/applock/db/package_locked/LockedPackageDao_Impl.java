/*
 * Implements the data-access interface on a RoomDatabase. The constructor builds three statement
 * adapters, for insert, delete and update, each holding its SQL and binding an entity's fields to
 * the placeholders. The write methods run these adapters inside a transaction, while the two reads
 * run a pooled query and map each cursor row back to a LockedPackage. Booleans cross the boundary
 * as integers: true is written as 1, and any nonzero value reads back as true.
 */
package top.lanletia.applock.db.package_locked;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LockedPackageDao_Impl implements LockedPackageDao {
  /**
   * Shared by all adapters and queries; each read and write goes through this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LockedPackage> __insertionAdapterOfLockedPackage;

  private final EntityDeletionOrUpdateAdapter<LockedPackage> __deletionAdapterOfLockedPackage;

  private final EntityDeletionOrUpdateAdapter<LockedPackage> __updateAdapterOfLockedPackage;

  public LockedPackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockedPackage = new EntityInsertionAdapter<LockedPackage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns the default uid 0 into NULL so AUTOINCREMENT picks the id: a new
        // LockedPackage("a") gets the next free uid, while uid 7 is inserted as 7. OR ABORT makes
        // a second row with the same package_name fail on the unique index.
        return "INSERT OR ABORT INTO `package` (`uid`,`package_name`,`locked`,`setUnLock`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LockedPackage value) {
        statement.bindLong(1, value.getUid());
        // A null name is stored as NULL; SQLite treats NULLs as distinct in a unique index, so
        // several nameless rows can coexist.
        if (value.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPackageName());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUnlockSet() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfLockedPackage = new EntityDeletionOrUpdateAdapter<LockedPackage>(__db) {
      @Override
      public String createQuery() {
        // Only uid identifies the row, so an entity never read back from the table (uid 0) deletes
        // nothing.
        return "DELETE FROM `package` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LockedPackage value) {
        statement.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfLockedPackage = new EntityDeletionOrUpdateAdapter<LockedPackage>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the entity, uid included; the uid is bound twice, as the
        // new value and as the WHERE key, so a row's uid stays the same.
        return "UPDATE OR ABORT `package` SET `uid` = ?,`package_name` = ?,`locked` = ?,`setUnLock` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LockedPackage value) {
        statement.bindLong(1, value.getUid());
        if (value.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPackageName());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUnlockSet() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, value.getUid());
      }
    };
  }

  @Override
  public void insertAll(LockedPackage... packages) {
    // assertNotSuspendingTransaction() checks the calling thread before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All packages are inserted in one transaction; setTransactionSuccessful() marks success and
      // endTransaction() in finally commits or rolls back.
      __insertionAdapterOfLockedPackage.insert(packages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LockedPackage locked_package) {
    // Same transaction pattern as insertAll; the adapter's row count is not returned, so callers
    // cannot tell whether a row matched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLockedPackage.handle(locked_package);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LockedPackage> getAll() {
    final String _sql = "SELECT * FROM package";
    // acquire takes a pooled statement sized for 0 arguments; release() in finally hands it back
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfUnlockSet = CursorUtil.getColumnIndexOrThrow(_cursor, "setUnLock");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<LockedPackage> _result = new ArrayList<LockedPackage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockedPackage _item;
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item = new LockedPackage(_tmpPackageName);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpUnlockSet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUnlockSet);
        _tmpUnlockSet = _tmp_1 != 0;
        _item.setUnlockSet(_tmpUnlockSet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(LockedPackage... packages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the UPDATE once per entity and sums the changed rows, so passing two
      // packages where one has uid 0 returns 1.
      _total += __updateAdapterOfLockedPackage.handleMultiple(packages);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LockedPackage findByPackageName(String packageName) {
    final String _sql = "SELECT * FROM package WHERE package_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and package_name = NULL is never true in SQL, so the lookup returns
    // null even when nameless rows exist.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfUnlockSet = CursorUtil.getColumnIndexOrThrow(_cursor, "setUnLock");
      final LockedPackage _result;
      // Only the first row is read; the unique index means a non-null name matches at most one
      // row, and no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result = new LockedPackage(_tmpPackageName);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpUnlockSet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUnlockSet);
        _tmpUnlockSet = _tmp_1 != 0;
        _result.setUnlockSet(_tmpUnlockSet);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
