/*
 * Room database with one table, Document, at schema version 1. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates that table. The delegate also
 * records an identity hash in room_master_table, which is compared on later opens to detect schema
 * changes. The other overrides supply an invalidation tracker watching Document, no type
 * converters or auto migrations, a delete of all rows, and one lazily created DocumentDao shared
 * by every caller.
 */
package com.tools.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile DocumentDao documentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The first of the two hashes passed after this delegate equals
    // the one stored by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id may be NULL. As the AUTOINCREMENT primary key, SQLite assigns it when a row is
        // inserted with a null id. Every other column is NOT NULL with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `savedPdfPath` TEXT NOT NULL, `savedWordPath` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is a fixed key, so INSERT OR REPLACE keeps a single row holding the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45c4b72c5f1f2857abc67676b41c631b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Document`");
        // Callbacks hear of the destructive migration only after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialised and the callbacks run, so both see the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(11);
        // The third and fourth arguments are the not-null flag and the primary-key position. Only
        // id has false and 1; every other column has true and 0, matching the CREATE statement.
        _columnsDocument.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDocument.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsDocument.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsDocument.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, 1));
        _columnsDocument.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsDocument.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsDocument.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("editTime", new TableInfo.Column("editTime", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("savedPdfPath", new TableInfo.Column("savedPdfPath", "TEXT", true, 0, null, 1));
        _columnsDocument.put("savedWordPath", new TableInfo.Column("savedWordPath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        // Reads the live table's columns, keys and indices. Any difference from the expected
        // description, such as a missing column, yields a failed result whose message shows both.
        final TableInfo _existingDocument = TableInfo.read(_db, "Document");
        if (! _infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "Document(com.tools.app.db.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "45c4b72c5f1f2857abc67676b41c631b", "1e6c38659989198494d9024029a8d12a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. The checkpoint and VACUUM sit in finally after
      // endTransaction, so they run even if the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Document`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so observers are notified only of changes to Document.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Document");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's list is empty, so no converters must be supplied for it.
    _typeConvertersMap.put(DocumentDao.class, DocumentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public DocumentDao documentDao() {
    // Double-checked locking on a volatile field. The unlocked read serves the common case, and
    // the second check under the lock stops two racing threads from each creating a
    // DocumentDaoImpl.
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new DocumentDaoImpl(this);
        }
        return documentDao;
      }
    }
  }
}
