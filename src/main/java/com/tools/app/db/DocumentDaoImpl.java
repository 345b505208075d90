/*
 * Room DAO for the Document table, built on a RoomDatabase. The constructor prepares reusable
 * statements: an upsert used by both insert and save, a delete and an update keyed by id, and a
 * delete of every row. Each write runs inside its own transaction, which commits only if the
 * statement completes. get runs a parameterised query by path and maps the first row back into a
 * Document. Getters and columns are paired by position, and two pairs differ in name: getThumbnail
 * is stored in savedPdfPath and getOcrText in savedWordPath, and get reverses the same pairing.
 */
package com.tools.app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentDaoImpl implements DocumentDao {
  private final RoomDatabase database;

  /**
   * Binds all eleven columns in table order; shared by insert and save.
   */
  private final EntityInsertionAdapter<Document> insertionAdapter;

  /**
   * Binds only the id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Document> deletionAdapter;

  /**
   * Binds all eleven columns, plus the id again as parameter 12 for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Document> updateAdapter;

  /**
   * A reused statement whose acquire and release must be paired, as deleteAll does.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public DocumentDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Document>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflicting id into a replacement of the stored row. Inserting a
        // Document whose id is already present overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `Document` (`id`,`title`,`path`,`imgPath`,`content`,`type`,`createTime`,`editTime`,`size`,`savedPdfPath`,`savedWordPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Document entity) {
        // A null id binds NULL, which lets the AUTOINCREMENT key choose the next id. A non-null id
        // targets that exact row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The table declares every text column NOT NULL, so a null here makes SQLite reject the
        // row. Callers must fill in all strings.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        if (entity.getImgPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImgPath());
        }
        if (entity.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContent());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        // Primitive long getters, so these three slots are never NULL.
        statement.bindLong(7, entity.getCreateTime());
        statement.bindLong(8, entity.getEditTime());
        statement.bindLong(9, entity.getSize());
        // Parameter 10 is the savedPdfPath column, filled from getThumbnail; get reads it back
        // through setThumbnail.
        if (entity.getThumbnail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getThumbnail());
        }
        // Parameter 11 is savedWordPath, filled from getOcrText and read back through setOcrText.
        if (entity.getOcrText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOcrText());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Document>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Document` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Document entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Document>(database) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint failure, such as a null in a NOT NULL
        // column. SET id and WHERE id both take getId, so the key itself stays unchanged.
        return "UPDATE OR ABORT `Document` SET `id` = ?,`title` = ?,`path` = ?,`imgPath` = ?,`content` = ?,`type` = ?,`createTime` = ?,`editTime` = ?,`size` = ?,`savedPdfPath` = ?,`savedWordPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Document entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        if (entity.getImgPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImgPath());
        }
        if (entity.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContent());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        statement.bindLong(7, entity.getCreateTime());
        statement.bindLong(8, entity.getEditTime());
        statement.bindLong(9, entity.getSize());
        if (entity.getThumbnail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getThumbnail());
        }
        if (entity.getOcrText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOcrText());
        }
        // Parameter 12 selects the row. With a null id, WHERE id = NULL is never true, so nothing
        // is updated.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from Document";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Document doc) {
    // The upsert and the success mark both sit in the try. If insert throws, endTransaction runs
    // without success and rolls back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(doc);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement can be reused even if the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int update(final Document doc) {
    int _total = 0;
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row with that id exists, and 0 when
      // none does or the id is null.
      _total += this.updateAdapter.handle(doc);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _total;
  }

  @Override
  public int delete(final Document doc) {
    int _total = 0;
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Same count rule as update: deleting a Document whose id is absent returns 0 and changes
      // nothing.
      _total += this.deletionAdapter.handle(doc);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _total;
  }

  @Override
  public Document get(final String path) {
    final String _sql = "select * from Document where path = ?";
    // A query with one argument slot, released in finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, which matches no row under "=", so get returns null.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Throws if the result set lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSavedPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "savedPdfPath");
      final int _cursorIndexOfSavedWordPath = CursorUtil.getColumnIndexOrThrow(_cursor, "savedWordPath");
      final Document _result;
      // Only the first row is mapped. No unique index covers path, so when several rows share a
      // path the rest are ignored, and an empty result returns null.
      if (_cursor.moveToFirst()) {
        _result = new Document();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpImgPath;
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _result.setImgPath(_tmpImgPath);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final long _tmpCreateTime;
        // Read without a null check, because the NOT NULL columns always hold a value.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        _result.setEditTime(_tmpEditTime);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpSavedPdfPath;
        if (_cursor.isNull(_cursorIndexOfSavedPdfPath)) {
          _tmpSavedPdfPath = null;
        } else {
          _tmpSavedPdfPath = _cursor.getString(_cursorIndexOfSavedPdfPath);
        }
        // savedPdfPath goes into the thumbnail property, mirroring parameter 10 of the insert and
        // update bindings.
        _result.setThumbnail(_tmpSavedPdfPath);
        final String _tmpSavedWordPath;
        if (_cursor.isNull(_cursorIndexOfSavedWordPath)) {
          _tmpSavedWordPath = null;
        } else {
          _tmpSavedWordPath = _cursor.getString(_cursorIndexOfSavedWordPath);
        }
        // savedWordPath goes into the OCR text property, mirroring parameter 11.
        _result.setOcrText(_tmpSavedWordPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, so this DAO needs no type converters. AppDatabase_Impl registers this list for
   * DocumentDao.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final Document doc) {
    // Same upsert as insert: a Document with an existing id replaces that row, and one with a null
    // id is added as a new row.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(doc);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
