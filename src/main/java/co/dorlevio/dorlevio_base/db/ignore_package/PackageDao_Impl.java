/*
 * PackageDao over a RoomDatabase, with insert and delete adapters prepared once in the constructor
 * and read queries that map cursor rows back to IgnorePackage objects. Writes run inside a
 * transaction, so a batch insert is all or nothing. Reads acquire a pooled RoomSQLiteQuery and
 * release it together with the cursor in finally blocks.
 */
package co.dorlevio.dorlevio_base.db.ignore_package;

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

public final class PackageDao_Impl implements PackageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IgnorePackage> __insertionAdapterOfIgnorePackage;

  private final EntityDeletionOrUpdateAdapter<IgnorePackage> __deletionAdapterOfIgnorePackage;

  public PackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnorePackage = new EntityInsertionAdapter<IgnorePackage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset uid of 0 into NULL so SQLite allocates the key. OR ABORT
        // makes a duplicate package_name throw.
        return "INSERT OR ABORT INTO `package` (`uid`,`package_name`,`add`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnorePackage value) {
        // Placeholders are 1-based and follow the column list: uid, then package_name (NULL when
        // the name is null), then add as 1 or 0.
        stmt.bindLong(1, value.getUid());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        final int _tmp;
        _tmp = value.isAdd() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfIgnorePackage = new EntityDeletionOrUpdateAdapter<IgnorePackage>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by uid. Since nullif never lets 0 be stored, an IgnorePackage
        // whose uid is still 0 deletes nothing.
        return "DELETE FROM `package` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnorePackage value) {
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  @Override
  public void insertAll(IgnorePackage... packages) {
    // The whole batch shares one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the earlier rows as well.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIgnorePackage.insert(packages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IgnorePackage> getAll() {
    final String _sql = "SELECT * FROM package";
    // The query takes zero bind arguments, and the pooled statement is released in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, and the lookup throws if a
      // column is missing.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "add");
      // The list is presized from the row count, and an empty table yields an empty list, not
      // null.
      final List<IgnorePackage> _result = new ArrayList<IgnorePackage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IgnorePackage _item;
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item = new IgnorePackage(_tmpPackageName);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final boolean _tmpAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAdd);
        // Any non-zero stored value reads back as true.
        _tmpAdd = _tmp != 0;
        _item.setAdd(_tmpAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(IgnorePackage ignorePackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIgnorePackage.handle(ignorePackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IgnorePackage findByPackageName(String packageName) {
    final String _sql = "SELECT * FROM package WHERE package_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds NULL. Because package_name = NULL is never true in SQL, the lookup then
    // returns null even when a row with a null name exists.
    if (packageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "add");
      final IgnorePackage _result;
      // Only the first row is read, and the result is null when no row matches.
      if(_cursor.moveToFirst()) {
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result = new IgnorePackage(_tmpPackageName);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final boolean _tmpAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAdd);
        _tmpAdd = _tmp != 0;
        _result.setAdd(_tmpAdd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
