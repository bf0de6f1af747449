package eu.ralravik.RalraVik_cz.db;

import androidx.k.f;
import androidx.k.h;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  // Volatile so that the unlocked first read in the accessor below sees a fully built DAO.
  private volatile NotificationDao _notificationDao;

  private volatile IndexedEntitiesDao _indexedEntitiesDao;

  @Override
  protected androidx.l.a.c_2 createOpenHelper(androidx.k.a_2 config) {
    final h _openHelper = new h(config, new h.a_2(1) {
      @Override
      public void createAllTables(androidx.l.a.b_2 db) {
        // Primary key is tag, not notificationId, so each tag has at most one row. Columns here
        // must match validateMigration exactly, or opening the database throws.
        db.c("CREATE TABLE IF NOT EXISTS `SportEventNotification` (`notificationId` INTEGER NOT NULL, `tag` TEXT NOT NULL, `notified` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
        db.c("CREATE TABLE IF NOT EXISTS `IndexedEntity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `indexedAt` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay equal to the first of the two strings passed with this callback;
        // change both together.
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e621521c27f0b931fe20c7b4f6e441da\")");
      }

      @Override
      public void dropAllTables(androidx.l.a.b_2 db) {
        db.c("DROP TABLE IF EXISTS `SportEventNotification`");
        db.c("DROP TABLE IF EXISTS `IndexedEntity`");
      }

      @Override
      protected void onCreate(androidx.l.a.b_2 db) {
        // mCallbacks may be null when none were registered. Otherwise each callback runs in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f.b_2) mCallbacks.get(_i)).a(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.l.a.b_2 db) {
        // The handle is stored and tracking is set up before any callback runs, so callbacks see a
        // fully opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f.b_2) mCallbacks.get(_i)).b(db);
          }
        }
      }

      @Override
      protected void validateMigration(androidx.l.a.b_2 db) {
        // Expected SportEventNotification schema: name, type, not-null flag and primary-key
        // position (tag is 1, the rest 0), with no foreign keys or indices.
        final HashMap<String, androidx.k.b.a_2.a_3> _columnsSportEventNotification = new HashMap<String, androidx.k.b.a_2.a_3>(3);
        _columnsSportEventNotification.put("notificationId", new androidx.k.b.a_2.a_3("notificationId", "INTEGER", true, 0));
        _columnsSportEventNotification.put("tag", new androidx.k.b.a_2.a_3("tag", "TEXT", true, 1));
        _columnsSportEventNotification.put("notified", new androidx.k.b.a_2.a_3("notified", "INTEGER", true, 0));
        final HashSet<androidx.k.b.a_2.b_2> _foreignKeysSportEventNotification = new HashSet<androidx.k.b.a_2.b_2>(0);
        final HashSet<androidx.k.b.a_2.d_2> _indicesSportEventNotification = new HashSet<androidx.k.b.a_2.d_2>(0);
        final androidx.k.b.a_2 _infoSportEventNotification = new androidx.k.b.a_2("SportEventNotification", _columnsSportEventNotification, _foreignKeysSportEventNotification, _indicesSportEventNotification);
        final androidx.k.b.a_2 _existingSportEventNotification = androidx.k.b.a_2.a(db, "SportEventNotification");
        // Any difference from the live table fails the open rather than letting queries run
        // against a mismatched table.
        if (! _infoSportEventNotification.equals(_existingSportEventNotification)) {
          throw new IllegalStateException("Migration didn't properly handle SportEventNotification(eu.ralravik.RalraVik_cz.db.entity.SportEventNotification).\n"
                  + " Expected:\n" + _infoSportEventNotification + "\n"
                  + " Found:\n" + _existingSportEventNotification);
        }
        final HashMap<String, androidx.k.b.a_2.a_3> _columnsIndexedEntity = new HashMap<String, androidx.k.b.a_2.a_3>(5);
        _columnsIndexedEntity.put("id", new androidx.k.b.a_2.a_3("id", "TEXT", true, 1));
        _columnsIndexedEntity.put("url", new androidx.k.b.a_2.a_3("url", "TEXT", true, 0));
        _columnsIndexedEntity.put("indexedAt", new androidx.k.b.a_2.a_3("indexedAt", "INTEGER", true, 0));
        _columnsIndexedEntity.put("validUntil", new androidx.k.b.a_2.a_3("validUntil", "INTEGER", true, 0));
        _columnsIndexedEntity.put("typeId", new androidx.k.b.a_2.a_3("typeId", "INTEGER", true, 0));
        final HashSet<androidx.k.b.a_2.b_2> _foreignKeysIndexedEntity = new HashSet<androidx.k.b.a_2.b_2>(0);
        final HashSet<androidx.k.b.a_2.d_2> _indicesIndexedEntity = new HashSet<androidx.k.b.a_2.d_2>(0);
        final androidx.k.b.a_2 _infoIndexedEntity = new androidx.k.b.a_2("IndexedEntity", _columnsIndexedEntity, _foreignKeysIndexedEntity, _indicesIndexedEntity);
        final androidx.k.b.a_2 _existingIndexedEntity = androidx.k.b.a_2.a(db, "IndexedEntity");
        if (! _infoIndexedEntity.equals(_existingIndexedEntity)) {
          throw new IllegalStateException("Migration didn't properly handle IndexedEntity(eu.ralravik.RalraVik_cz.db.entity.IndexedEntity).\n"
                  + " Expected:\n" + _infoIndexedEntity + "\n"
                  + " Found:\n" + _existingIndexedEntity);
        }
      }
    }, "e621521c27f0b931fe20c7b4f6e441da", "39331de30e917f22b829d210bb1d9b9e");
    final androidx.l.a.c_2.b_2 _sqliteConfig = androidx.l.a.c_2.b_2.a(config.b)
        .a(config.c)
        .a(_openHelper)
        .a();
    final androidx.l.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.k.d_2 createInvalidationTracker() {
    // Must list every table in the schema; add new tables here too.
    return new androidx.k.d_2(this, "SportEventNotification","IndexedEntity");
  }

  @Override
  public void clearAllTables() {
    // Not allowed on the main thread, since it empties every table and may vacuum the file.
    super.assertNotMainThread();
    final androidx.l.a.b_2 _db = super.getOpenHelper().a();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so both tables are emptied or neither is.
      _db.c("DELETE FROM `SportEventNotification`");
      _db.c("DELETE FROM `IndexedEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a rolled-back delete. The checkpoint's result cursor is closed
      // at once.
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.d()) {
        _db.c("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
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
