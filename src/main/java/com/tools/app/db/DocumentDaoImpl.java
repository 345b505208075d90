package com.tools.app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import y0.c_2;

import z0.k_2;

public final class DocumentDaoImpl implements DocumentDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Document> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Document> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<Document> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public DocumentDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Document>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Document` (`id`,`title`,`path`,`imgPath`,`content`,`type`,`createTime`,`editTime`,`size`,`savedPdfPath`,`savedWordPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final k_2 statement, final Document entity) {
        if (entity.getId() == null) {
          statement.I(1);
        } else {
          statement.A(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.I(2);
        } else {
          statement.y(2, entity.getTitle());
        }
        if (entity.getPath() == null) {
          statement.I(3);
        } else {
          statement.y(3, entity.getPath());
        }
        if (entity.getImgPath() == null) {
          statement.I(4);
        } else {
          statement.y(4, entity.getImgPath());
        }
        if (entity.getContent() == null) {
          statement.I(5);
        } else {
          statement.y(5, entity.getContent());
        }
        if (entity.getType() == null) {
          statement.I(6);
        } else {
          statement.y(6, entity.getType());
        }
        statement.A(7, entity.getCreateTime());
        statement.A(8, entity.getEditTime());
        statement.A(9, entity.getSize());
        if (entity.getSavedPdfPath() == null) {
          statement.I(10);
        } else {
          statement.y(10, entity.getSavedPdfPath());
        }
        if (entity.getSavedWordPath() == null) {
          statement.I(11);
        } else {
          statement.y(11, entity.getSavedWordPath());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Document>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Document` WHERE `id` = ?";
      }

      @Override
      public void bind(final k_2 statement, final Document entity) {
        if (entity.getId() == null) {
          statement.I(1);
        } else {
          statement.A(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Document>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Document` SET `id` = ?,`title` = ?,`path` = ?,`imgPath` = ?,`content` = ?,`type` = ?,`createTime` = ?,`editTime` = ?,`size` = ?,`savedPdfPath` = ?,`savedWordPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final k_2 statement, final Document entity) {
        if (entity.getId() == null) {
          statement.I(1);
        } else {
          statement.A(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.I(2);
        } else {
          statement.y(2, entity.getTitle());
        }
        if (entity.getPath() == null) {
          statement.I(3);
        } else {
          statement.y(3, entity.getPath());
        }
        if (entity.getImgPath() == null) {
          statement.I(4);
        } else {
          statement.y(4, entity.getImgPath());
        }
        if (entity.getContent() == null) {
          statement.I(5);
        } else {
          statement.y(5, entity.getContent());
        }
        if (entity.getType() == null) {
          statement.I(6);
        } else {
          statement.y(6, entity.getType());
        }
        statement.A(7, entity.getCreateTime());
        statement.A(8, entity.getEditTime());
        statement.A(9, entity.getSize());
        if (entity.getSavedPdfPath() == null) {
          statement.I(10);
        } else {
          statement.y(10, entity.getSavedPdfPath());
        }
        if (entity.getSavedWordPath() == null) {
          statement.I(11);
        } else {
          statement.y(11, entity.getSavedWordPath());
        }
        if (entity.getId() == null) {
          statement.I(12);
        } else {
          statement.A(12, entity.getId());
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
    final k_2 _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.g();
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
      _total += this.updateAdapter.handle(doc);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _total;
  }

  @Override
  public void delete(final Document doc) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deletionAdapter.handle(doc);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Document get(final String path) {
    final String _sql = "select * from Document where path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.I(_argIndex);
    } else {
      _statement.y(_argIndex, path);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = y0.b_2.e(_cursor, "id");
      final int _cursorIndexOfTitle = y0.b_2.e(_cursor, "title");
      final int _cursorIndexOfPath = y0.b_2.e(_cursor, "path");
      final int _cursorIndexOfImgPath = y0.b_2.e(_cursor, "imgPath");
      final int _cursorIndexOfContent = y0.b_2.e(_cursor, "content");
      final int _cursorIndexOfType = y0.b_2.e(_cursor, "type");
      final int _cursorIndexOfCreateTime = y0.b_2.e(_cursor, "createTime");
      final int _cursorIndexOfEditTime = y0.b_2.e(_cursor, "editTime");
      final int _cursorIndexOfSize = y0.b_2.e(_cursor, "size");
      final int _cursorIndexOfSavedPdfPath = y0.b_2.e(_cursor, "savedPdfPath");
      final int _cursorIndexOfSavedWordPath = y0.b_2.e(_cursor, "savedWordPath");
      final Document _result;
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
        _result.setThumbnail(_tmpSavedPdfPath);
        final String _tmpSavedWordPath;
        if (_cursor.isNull(_cursorIndexOfSavedWordPath)) {
          _tmpSavedWordPath = null;
        } else {
          _tmpSavedWordPath = _cursor.getString(_cursorIndexOfSavedWordPath);
        }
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final Document doc) {
    DocumentDao.DefaultImpls.save(this, doc);
  }
}
