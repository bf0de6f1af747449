package eu.ralravik.RalraVik_cz.db;

import android.database.Cursor;

import androidx.k.c_2;
import androidx.k.f;
import androidx.k.i;
import androidx.k.j;

import eu.ralravik.RalraVik_cz.db.entity.SportEventNotification;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final f __db;

  private final c_2<SportEventNotification> __insertionAdapterOfSportEventNotification;

  private final j __preparedStmtOfDeleteOldEntries;

  public NotificationDao_Impl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEventNotification = new c_2<SportEventNotification>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: a tag that already exists makes the insert fail rather than replace the
        // row, unlike IndexedEntity.
        return "INSERT OR ABORT INTO `SportEventNotification`(`notificationId`,`tag`,`notified`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.l.a.f stmt, SportEventNotification value) {
        stmt.a(1, value.getNotificationId());
        if (value.getTag() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTag());
        }
        // getDate is stored in notified, the column that deleteOldEntries compares against.
        stmt.a(3, value.getDate());
      }
    };
    this.__preparedStmtOfDeleteOldEntries = new j(__db) {
      @Override
      public String createQuery() {
        // Removes only rows strictly older than the argument; a row equal to it is kept.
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
    // The shared statement is released in finally, so later calls can reuse it even after a
    // failure.
    final androidx.l.a.f _stmt = __preparedStmtOfDeleteOldEntries.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, timeToDelete);
      _stmt.a();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldEntries.release(_stmt);
    }
  }

  @Override
  public Integer[] getEmitIdByTag(final String tag) {
    final String _sql = "SELECT notificationId FROM sporteventnotification WHERE tag=? LIMIT 1";
    final i _statement = i.a(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, tag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // LIMIT 1 caps the array at one element. An unknown or null tag gives an empty array, never
      // null.
      final Integer[] _result = new Integer[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Integer _item;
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
      _statement.a();
    }
  }
}
