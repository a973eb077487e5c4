/*
 * Carries out the GamePackageDao operations against a RoomDatabase with SQL on the package table.
 * The constructor builds two adapters once, and the write methods reuse them inside a transaction,
 * so a batch insert either commits whole or rolls back. The read methods acquire a pooled query,
 * walk a cursor into GamePackage objects and release both in a finally block. Every method shares
 * the same database object passed in.
 */
package co.dorlevio.dorlevio_base.db.game_boost;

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

public final class GamePackageDao_Impl implements GamePackageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GamePackage> __insertionAdapterOfGamePackage;

  private final EntityDeletionOrUpdateAdapter<GamePackage> __deletionAdapterOfGamePackage;

  public GamePackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGamePackage = new EntityInsertionAdapter<GamePackage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL so the database generates the key.
        return "INSERT OR ABORT INTO `package` (`uid`,`package_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamePackage value) {
        // The uid is bound even for new rows; any nonzero uid is written as given, so reusing a
        // uid already in the table aborts the insert.
        stmt.bindLong(1, value.getUid());
        // A null package name is stored as SQL NULL; a package name that is already stored makes
        // the insert abort on the unique index.
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
      }
    };
    this.__deletionAdapterOfGamePackage = new EntityDeletionOrUpdateAdapter<GamePackage>(__db) {
      @Override
      public String createQuery() {
        // Only the uid identifies the row, and a stored uid is never 0 because inserts turn 0 into
        // a new key, so a GamePackage with uid 0 deletes nothing.
        return "DELETE FROM `package` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamePackage value) {
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  @Override
  public void insert(GamePackage... packages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each package is inserted in turn; if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back the packages before it in this call.
      __insertionAdapterOfGamePackage.insert(packages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GamePackage> getAll() {
    final String _sql = "SELECT * FROM package";
    // Zero bind arguments; the query object goes back to Room's pool only through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable, so it holds the result until closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      // An empty table yields an empty list, never null.
      final List<GamePackage> _result = new ArrayList<GamePackage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The constructor takes only the name, so the uid is set afterwards from the row.
        final GamePackage _item = new GamePackage(_cursor.getString(_cursorIndexOfPackageName));
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(GamePackage gamePackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGamePackage.handle(gamePackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GamePackage findByPackageName(String packageName) {
    final String _sql = "SELECT * FROM package WHERE package_name = ?";
    // With one bind argument, a null name binds SQL NULL, and because NULL = NULL is never true in
    // SQL, findByPackageName(null) returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
      final GamePackage _result;
      // Only the first row is read; the unique index on package_name allows at most one match for
      // a nonnull name.
      if(_cursor.moveToFirst()) {
        _result = new GamePackage(_cursor.getString(_cursorIndexOfPackageName));
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
      } else {
        // No matching row gives null, which callers have to check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
