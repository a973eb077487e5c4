/*
 * Carries out NotificationDao against a RoomDatabase. Inserts bind each HiddenNotification field
 * into one prepared INSERT, deleteAll reuses a shared DELETE statement, and getAll maps each
 * cursor row back into an entity. Both writes run inside a transaction that commits only when the
 * statement finishes without throwing. The boolean checked flag travels as 1 or 0 in both
 * directions.
 */
package co.dorlevio.dorlevio_base.db.hidden_notifications;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HiddenNotification> __insertionAdapterOfHiddenNotification;

  /**
   * One prepared DELETE kept for reuse; each acquire must be paired with a release so the
   * statement is handed back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHiddenNotification = new EntityInsertionAdapter<HiddenNotification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `hidden_notification` (`uid`,`title`,`content`,`package_name`,`checked`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HiddenNotification value) {
        // nullif turns a uid of 0 into NULL so a new entity gets a fresh key; a nonzero uid
        // already in the table aborts the insert.
        stmt.bindLong(1, value.getUid());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        final int _tmp;
        // true is stored as 1 and false as 0, fitting the INTEGER NOT NULL column.
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hidden_notification";
        return _query;
      }
    };
  }

  @Override
  public void insert(HiddenNotification... notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert throws, the success flag is never set and endTransaction rolls back every
      // row of this call.
      __insertionAdapterOfHiddenNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after it
    // ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; on an empty table it simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<HiddenNotification> getAll() {
    final String _sql = "SELECT * FROM hidden_notification";
    // Zero bind arguments; the pooled query object is returned through release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      // An empty table gives an empty list, never null.
      final List<HiddenNotification> _result = new ArrayList<HiddenNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HiddenNotification _item;
        // The no-argument constructor and the setters fill every field, the uid included.
        _item = new HiddenNotification();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        final int _tmp;
        // Any nonzero stored value reads as true, so 1 gives checked and 0 gives unchecked.
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _item.setChecked(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
