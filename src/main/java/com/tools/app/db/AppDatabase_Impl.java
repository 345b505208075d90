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

import y0.f_2;

import z0.g_2;
import z0.h_2;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile DocumentDao documentDao;

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(g_2 _db) {
        _db.O("CREATE TABLE IF NOT EXISTS `Document` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `savedPdfPath` TEXT NOT NULL, `savedWordPath` TEXT NOT NULL)");
        _db.O("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.O("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45c4b72c5f1f2857abc67676b41c631b')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.O("DROP TABLE IF EXISTS `Document`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(g_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
      }

      @Override
      public void onPostMigrate(g_2 _db) {
        y0.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        final HashMap<String, f_2.a_2> _columnsDocument = new HashMap<String, f_2.a_2>(11);
        _columnsDocument.put("id", new f_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsDocument.put("title", new f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsDocument.put("path", new f_2.a_2("path", "TEXT", true, 0, null, 1));
        _columnsDocument.put("imgPath", new f_2.a_2("imgPath", "TEXT", true, 0, null, 1));
        _columnsDocument.put("content", new f_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsDocument.put("type", new f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsDocument.put("createTime", new f_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("editTime", new f_2.a_2("editTime", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("size", new f_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("savedPdfPath", new f_2.a_2("savedPdfPath", "TEXT", true, 0, null, 1));
        _columnsDocument.put("savedWordPath", new f_2.a_2("savedWordPath", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDocument = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDocument = new HashSet<f_2.d_2>(0);
        final f_2 _infoDocument = new f_2("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final f_2 _existingDocument = f_2.a(_db, "Document");
        if (! _infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "Document(com.tools.app.db.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "45c4b72c5f1f2857abc67676b41c631b", "1e6c38659989198494d9024029a8d12a");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.context).c(config.name).b(_openCallback).a();
    final h_2 _helper = config.sqliteOpenHelperFactory.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Document");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DocumentDao.class, DocumentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends x0.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends x0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends x0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<x0.b_2> getAutoMigrations(
      final Map<Class<? extends x0.a_2>, x0.a_2> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public DocumentDao getDocumentDao() {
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
