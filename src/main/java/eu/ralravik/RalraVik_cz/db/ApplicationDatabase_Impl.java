/*
 * Concrete Room database that creates the two tables, checks their shape after a migration,
 * empties them on request and lazily builds one instance of each DAO. createOpenHelper plugs a
 * RoomOpenHelper delegate into the SQLite helper factory from the configuration, and the
 * delegate's callbacks run when the file is created or opened. createInvalidationTracker names
 * both tables so that writes to them can be observed. The two DAO getters use this database object
 * as their lock and the volatile fields as their cache.
 */
package eu.ralravik.RalraVik_cz.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  // Volatile so that the unlocked first check in notificationsDao sees a fully built DAO published
  // by another thread.
  private volatile NotificationDao _notificationDao;

  private volatile IndexedEntitiesDao _indexedEntitiesDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // Schema version 1; the two hash strings passed at the end are the schema identity values
    // RoomOpenHelper checks against the stored one.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // tag is the primary key, so each tag can have at most one row; notified is the integer
        // that the delete of old entries compares against a cutoff.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SportEventNotification` (`notificationId` INTEGER NOT NULL, `tag` TEXT NOT NULL, `notified` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `IndexedEntity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `indexedAt` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Stores the same identity hash that is passed to RoomOpenHelper below, in Room's
        // bookkeeping table.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e621521c27f0b931fe20c7b4f6e441da\")");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `SportEventNotification`");
        db.execSQL("DROP TABLE IF EXISTS `IndexedEntity`");
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mCallbacks is null when no callback was registered on the builder, so it must be checked
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so code in
        // those callbacks already sees a usable database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file; any difference after a migration throws instead of letting queries run
        // against wrong columns. The last Column argument is the primary-key position, 1 for tag
        // and 0 for non-key columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSportEventNotification = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsSportEventNotification.put("notificationId", new androidx.room.util.TableInfo.Column("notificationId", "INTEGER", true, 0));
        _columnsSportEventNotification.put("tag", new androidx.room.util.TableInfo.Column("tag", "TEXT", true, 1));
        _columnsSportEventNotification.put("notified", new androidx.room.util.TableInfo.Column("notified", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSportEventNotification = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSportEventNotification = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoSportEventNotification = new androidx.room.util.TableInfo("SportEventNotification", _columnsSportEventNotification, _foreignKeysSportEventNotification, _indicesSportEventNotification);
        final androidx.room.util.TableInfo _existingSportEventNotification = androidx.room.util.TableInfo.read(db, "SportEventNotification");
        if (! _infoSportEventNotification.equals(_existingSportEventNotification)) {
          throw new IllegalStateException("Migration didn't properly handle SportEventNotification(eu.ralravik.RalraVik_cz.db.entity.SportEventNotification).\n"
                  + " Expected:\n" + _infoSportEventNotification + "\n"
                  + " Found:\n" + _existingSportEventNotification);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsIndexedEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsIndexedEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsIndexedEntity.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", true, 0));
        _columnsIndexedEntity.put("indexedAt", new androidx.room.util.TableInfo.Column("indexedAt", "INTEGER", true, 0));
        _columnsIndexedEntity.put("validUntil", new androidx.room.util.TableInfo.Column("validUntil", "INTEGER", true, 0));
        _columnsIndexedEntity.put("typeId", new androidx.room.util.TableInfo.Column("typeId", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysIndexedEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesIndexedEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoIndexedEntity = new androidx.room.util.TableInfo("IndexedEntity", _columnsIndexedEntity, _foreignKeysIndexedEntity, _indicesIndexedEntity);
        final androidx.room.util.TableInfo _existingIndexedEntity = androidx.room.util.TableInfo.read(db, "IndexedEntity");
        if (! _infoIndexedEntity.equals(_existingIndexedEntity)) {
          throw new IllegalStateException("Migration didn't properly handle IndexedEntity(eu.ralravik.RalraVik_cz.db.entity.IndexedEntity).\n"
                  + " Expected:\n" + _infoIndexedEntity + "\n"
                  + " Found:\n" + _existingIndexedEntity);
        }
      }
    }, "e621521c27f0b931fe20c7b4f6e441da", "39331de30e917f22b829d210bb1d9b9e");
    // The factory from the configuration creates the real SQLite helper, with the RoomOpenHelper
    // as its callback so the delegate above runs on create and open.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above, or writes to a missing one would not notify
    // observers.
    return new androidx.room.InvalidationTracker(this, "SportEventNotification","IndexedEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SportEventNotification`");
      _db.execSQL("DELETE FROM `IndexedEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log back into the main file;
      // VACUUM then shrinks the file, but it cannot run inside a transaction, so it is skipped
      // while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationsDao() {
    // Double-checked locking: once built, the DAO is returned without locking; the second null
    // check inside the lock stops two threads from each creating one.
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

  @Override
  public IndexedEntitiesDao indexedEntitiesDao() {
    // Same double-checked pattern as notificationsDao, locking on the same database object.
    if (_indexedEntitiesDao != null) {
      return _indexedEntitiesDao;
    } else {
      synchronized(this) {
        if(_indexedEntitiesDao == null) {
          _indexedEntitiesDao = new IndexedEntitiesDao_Impl(this);
        }
        return _indexedEntitiesDao;
      }
    }
  }
}
