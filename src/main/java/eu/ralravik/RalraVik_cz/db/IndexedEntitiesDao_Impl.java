/*
 * Saves, finds and removes IndexedEntity rows keyed by id. Each write runs a prepared insertion or
 * deletion adapter inside its own transaction, so a call that throws commits nothing. Reads map
 * cursor rows to IndexedEntity objects through column positions resolved by name once per query.
 * getAllEntities reads inside a transaction, whereas getEntityByUrl queries directly.
 */
package eu.ralravik.RalraVik_cz.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import eu.ralravik.RalraVik_cz.db.entity.IndexedEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IndexedEntitiesDao_Impl implements IndexedEntitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IndexedEntity> __insertionAdapterOfIndexedEntity;

  private final EntityDeletionOrUpdateAdapter<IndexedEntity> __deletionAdapterOfIndexedEntity;

  public IndexedEntitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndexedEntity = new EntityInsertionAdapter<IndexedEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: saving an entity whose id already exists replaces the old row instead
        // of failing, so saveIndexable also serves as an update.
        return "INSERT OR REPLACE INTO `IndexedEntity`(`id`,`url`,`indexedAt`,`validUntil`,`typeId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, IndexedEntity value) {
        // A null id or url is bound as SQL NULL, but both columns are NOT NULL, so such an entity
        // makes the insert throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        // Parameter indexes are 1-based and follow the column order in the INSERT above.
        stmt.bindLong(3, value.getIndexedAt());
        stmt.bindLong(4, value.getValidUntil());
        stmt.bindLong(5, value.getTypeId());
      }
    };
    this.__deletionAdapterOfIndexedEntity = new EntityDeletionOrUpdateAdapter<IndexedEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone; the other fields of the passed entity play no part.
        return "DELETE FROM `IndexedEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, IndexedEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void saveIndexable(final IndexedEntity entity) {
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfIndexedEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIndexEntity(final IndexedEntity entity) {
    __db.beginTransaction();
    try {
      // The deleted row count is discarded; an entity whose id has no row is simply a no-op.
      __deletionAdapterOfIndexedEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMultipleEntities(final List<IndexedEntity> entities) {
    __db.beginTransaction();
    try {
      // Each entity is deleted in turn within this one transaction, so a failure part way undoes
      // the earlier deletions; an empty list commits without change.
      __deletionAdapterOfIndexedEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IndexedEntity> getAllEntities() {
    final String _sql = "SELECT * FROM IndexedEntity";
    // acquire hands out a pooled query object that must be given back with release, done in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The scan runs inside a transaction that is marked successful only after every row is mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Positions are looked up by name, so SELECT * works whatever the column order; a missing
        // column throws IllegalArgumentException.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
        final int _cursorIndexOfIndexedAt = _cursor.getColumnIndexOrThrow("indexedAt");
        final int _cursorIndexOfValidUntil = _cursor.getColumnIndexOrThrow("validUntil");
        final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
        // Sized to the row count up front; an empty table yields an empty list, never null.
        final List<IndexedEntity> _result = new ArrayList<IndexedEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final IndexedEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final long _tmpIndexedAt;
          _tmpIndexedAt = _cursor.getLong(_cursorIndexOfIndexedAt);
          final long _tmpValidUntil;
          _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
          final int _tmpTypeId;
          _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
          _item = new IndexedEntity(_tmpId,_tmpUrl,_tmpIndexedAt,_tmpValidUntil,_tmpTypeId);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the statement before the outer one ends
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IndexedEntity getEntityByUrl(final String url) {
    // LIMIT 1: if several rows share the url, only one comes back, and the query does not fix
    // which.
    final String _sql = "SELECT * FROM IndexedEntity WHERE url=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // url=NULL never matches in SQL, so a null url always yields a null result.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfIndexedAt = _cursor.getColumnIndexOrThrow("indexedAt");
      final int _cursorIndexOfValidUntil = _cursor.getColumnIndexOrThrow("validUntil");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final IndexedEntity _result;
      // moveToFirst is false on an empty result, giving null rather than an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpIndexedAt;
        _tmpIndexedAt = _cursor.getLong(_cursorIndexOfIndexedAt);
        final long _tmpValidUntil;
        _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result = new IndexedEntity(_tmpId,_tmpUrl,_tmpIndexedAt,_tmpValidUntil,_tmpTypeId);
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
