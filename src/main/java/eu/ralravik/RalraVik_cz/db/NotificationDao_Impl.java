/*
 * Records the notification id issued for each tag, looks it up again by tag and purges rows whose
 * notified value is below a cutoff. The insert goes through an insertion adapter and the purge
 * through one shared prepared statement, each inside a transaction; the lookup queries without
 * one.
 */
package eu.ralravik.RalraVik_cz.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import eu.ralravik.RalraVik_cz.db.entity.SportEventNotification;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportEventNotification> __insertionAdapterOfSportEventNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldEntries;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEventNotification = new EntityInsertionAdapter<SportEventNotification>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: saving a second row for a tag that already exists, the primary key,
        // throws a constraint error and saveEmitId rolls back.
        return "INSERT OR ABORT INTO `SportEventNotification`(`notificationId`,`tag`,`notified`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SportEventNotification value) {
        stmt.bindLong(1, value.getNotificationId());
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        // getDate fills the notified column, the value deleteOldEntries compares with its cutoff.
        stmt.bindLong(3, value.getDate());
      }
    };
    this.__preparedStmtOfDeleteOldEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case name still reaches SportEventNotification because SQLite matches table
        // names without regard to case.
        final String _query = "DELETE FROM sporteventnotification WHERE notified < ?";
        return _query;
      }
    };
  }

  @Override
  public void saveEmitId(final SportEventNotification notification) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSportEventNotification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldEntries(final long timeToDelete) {
    // The shared statement is compiled once and reused; release in the finally returns it even
    // when the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldEntries.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The comparison is strict: with timeToDelete 1000, a row with notified 999 is deleted and
      // one with 1000 is kept.
      _stmt.bindLong(_argIndex, timeToDelete);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldEntries.release(_stmt);
    }
  }

  @Override
  public Integer[] getEmitIdByTag(final String tag) {
    // With tag as primary key and LIMIT 1, the array has one element when the tag exists and is
    // empty otherwise, so callers check its length, not null.
    final String _sql = "SELECT notificationId FROM sporteventnotification WHERE tag=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer[] _result = new Integer[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is notificationId, the only selected column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
