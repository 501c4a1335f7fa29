package com.ixrotra.livelaw.database;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.internal.measurement.b8_2;

import d1.g_2;
import d1.q;

import dao.BookmarkDao;
import dao.BookmarkDaoImpl;

import h1.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import m9.h_2;
import m9.k_2;

import n9.f_2;

import v9.e;

/**
 * Validates the BookmarkedNews table schema when the database opens and creates the bookmark DAO
 * lazily.
 */
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  public volatile BookmarkDaoImpl _bookmarkDao;

  @Override
  public c_2 d(d1.b_2 config) {
    final q _openCallback = new q(config, new q.a_2() {
      @Override
      public q.b_2 a(i1.c_2 db) {
        final HashMap<String, f1.a_2.a_3> _columnsBookmarkedNews = new HashMap<String, f1.a_2.a_3>(7);
        // generatedId is the only primary-key column, at position 1. id is NOT NULL, and the other
        // columns are nullable TEXT.
        _columnsBookmarkedNews.put("generatedId", new f1.a_2.a_3("generatedId", "INTEGER", true, 1, null, 1));
        _columnsBookmarkedNews.put("id", new f1.a_2.a_3("id", "INTEGER", true, 0, null, 1));
        _columnsBookmarkedNews.put("title", new f1.a_2.a_3("title", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("source", new f1.a_2.a_3("source", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("time", new f1.a_2.a_3("time", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("media_id", new f1.a_2.a_3("media_id", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("url", new f1.a_2.a_3("url", "TEXT", false, 0, null, 1));
        final HashSet<f1.a_2.b_2> _foreignKeysBookmarkedNews = new HashSet<f1.a_2.b_2>(0);
        final HashSet<f1.a_2.d_2> _indicesBookmarkedNews = new HashSet<f1.a_2.d_2>(0);
        final f1.a_2 _infoBookmarkedNews = new f1.a_2(_columnsBookmarkedNews, _foreignKeysBookmarkedNews, _indicesBookmarkedNews);

        // Columns of the existing table
        Map _existingColumns;
        // table_info returns one row per column. A cursor with no columns yields the empty map.
        final Cursor _columnsCursor = db.u("PRAGMA table_info(`BookmarkedNews`)");
        try {
          if (_columnsCursor.getColumnCount() <= 0) {
            _existingColumns = k_2.a;
          } else {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            final n9.b_2<String, f1.a_2.a_3> _columns = new n9.b_2<>();
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              // SQLite reports notnull as 0 or 1.
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              e.e(_name, "name");
              e.e(_type, "type");
              _columns.put(_name, new f1.a_2.a_3(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
            _columns.c();
            _columns.l = true;
            _existingColumns = _columns;
          }
        } catch (Throwable error) {
          b8_2.s(_columnsCursor, error);
          throw error;
        }
        b8_2.s(_columnsCursor, null);

        // Foreign keys of the existing table
        f_2<f1.a_2.b_2> _existingForeignKeys;
        // foreign_key_list has one row per column of each key. Rows that share an id form one key,
        // and seq gives each column's position within it.
        final Cursor _foreignKeysCursor = db.u("PRAGMA foreign_key_list(`BookmarkedNews`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          final int _referenceIdIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _referenceSeqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _fromIndex = _foreignKeysCursor.getColumnIndex("from");
          final int _toIndex = _foreignKeysCursor.getColumnIndex("to");
          final n9.a_2<f1.a_2.c_2> _references = new n9.a_2<>();
          while (_foreignKeysCursor.moveToNext()) {
            final int _id = _foreignKeysCursor.getInt(_referenceIdIndex);
            final int _sequence = _foreignKeysCursor.getInt(_referenceSeqIndex);
            final String _from = _foreignKeysCursor.getString(_fromIndex);
            e.e(_from, "cursor.getString(fromColumnIndex)");
            final String _to = _foreignKeysCursor.getString(_toIndex);
            e.e(_to, "cursor.getString(toColumnIndex)");
            _references.add(new f1.a_2.c_2(_from, _id, _sequence, _to));
          }
          if (_references.e_3 != null) {
            throw new IllegalStateException();
          }
          _references.e();
          _references.d = true;
          List _sortedReferences;
          // References are put in their own sort order so multi-column keys list their columns
          // consistently. With at most one reference, no sort is needed.
          if (_references.c <= 1) {
            _sortedReferences = h_2.y0(_references);
          } else {
            final Comparable[] _referenceArray = _references.toArray(new Comparable[0]);
            if (_referenceArray.length > 1) {
              Arrays.sort(_referenceArray);
            }
            _sortedReferences = Arrays.asList(_referenceArray);
            e.e(_sortedReferences, "asList(this)");
          }
          // This second pass over the same rows builds one entry per key from the references
          // gathered in the first pass.
          _foreignKeysCursor.moveToPosition(-1);
          _existingForeignKeys = new f_2<>();
          while (_foreignKeysCursor.moveToNext()) {
            // Only the first row of each foreign key starts a new entry
            if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
              continue;
            }
            final int _id = _foreignKeysCursor.getInt(_idIndex);
            final ArrayList<String> _columnNames = new ArrayList<>();
            final ArrayList<String> _referenceColumnNames = new ArrayList<>();
            final ArrayList<f1.a_2.c_2> _matchingReferences = new ArrayList<>();
            // Collects every reference that carries this key's id. Their from and to columns
            // become the key's column lists.
            for (Object _reference : _sortedReferences) {
              if (((f1.a_2.c_2) _reference).a == _id) {
                _matchingReferences.add((f1.a_2.c_2) _reference);
              }
            }
            for (f1.a_2.c_2 _reference : _matchingReferences) {
              _columnNames.add(_reference.c);
              _referenceColumnNames.add(_reference.d);
            }
            final String _table = _foreignKeysCursor.getString(_tableIndex);
            e.e(_table, "cursor.getString(tableColumnIndex)");
            final String _onDelete = _foreignKeysCursor.getString(_onDeleteIndex);
            e.e(_onDelete, "cursor.getString(onDeleteColumnIndex)");
            final String _onUpdate = _foreignKeysCursor.getString(_onUpdateIndex);
            e.e(_onUpdate, "cursor.getString(onUpdateColumnIndex)");
            _existingForeignKeys.add(new f1.a_2.b_2(_table, _onDelete, _onUpdate, _columnNames, _referenceColumnNames));
          }
          b8_2.o(_existingForeignKeys);
        } catch (Throwable error) {
          b8_2.s(_foreignKeysCursor, error);
          throw error;
        }
        b8_2.s(_foreignKeysCursor, null);

        // Indices of the existing table, null when they can't be read
        f_2<f1.a_2.d_2> _existingIndices;
        // If index_list lacks the name, origin or unique column, the indices stay null rather than
        // empty.
        final Cursor _indicesCursor = db.u("PRAGMA index_list(`BookmarkedNews`)");
        try {
          final int _indexNameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_indexNameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = new f_2<>();
            while (_indicesCursor.moveToNext()) {
              if (!e.a("c", _indicesCursor.getString(_originIndex))) {
                continue;
              }
              final String _indexName = _indicesCursor.getString(_indexNameIndex);
              final boolean _unique = _indicesCursor.getInt(_uniqueIndex) == 1;
              e.e(_indexName, "name");
              final Cursor _indexInfoCursor = db.u("PRAGMA index_xinfo(`" + _indexName + "`)");
              f1.a_2.d_2 _index;
              try {
                final int _seqnoIndex = _indexInfoCursor.getColumnIndex("seqno");
                final int _cidIndex = _indexInfoCursor.getColumnIndex("cid");
                final int _columnNameIndex = _indexInfoCursor.getColumnIndex("name");
                final int _descIndex = _indexInfoCursor.getColumnIndex("desc");
                if (_seqnoIndex == -1 || _cidIndex == -1 || _columnNameIndex == -1 || _descIndex == -1) {
                  _index = null;
                } else {
                  // Keyed by seqno, so columns and orders come out in index order whatever the row
                  // order. For example, rows (1, "time") and (0, "id") give [id, time].
                  final TreeMap<Integer, String> _columnsMap = new TreeMap<>();
                  final TreeMap<Integer, String> _ordersMap = new TreeMap<>();
                  while (_indexInfoCursor.moveToNext()) {
                    // Rows with a negative cid are not table columns, such as the rowid entry that
                    // index_xinfo also lists, so they are skipped.
                    if (_indexInfoCursor.getInt(_cidIndex) < 0) {
                      continue;
                    }
                    final int _seqno = _indexInfoCursor.getInt(_seqnoIndex);
                    final String _columnName = _indexInfoCursor.getString(_columnNameIndex);
                    // A desc value above 0 means descending, and anything else is treated as
                    // ascending.
                    final String _order = _indexInfoCursor.getInt(_descIndex) > 0 ? "DESC" : "ASC";
                    e.e(_columnName, "columnName");
                    _columnsMap.put(_seqno, _columnName);
                    _ordersMap.put(_seqno, _order);
                  }
                  final Collection<String> _columnValues = _columnsMap.values();
                  e.e(_columnValues, "columnsMap.values");
                  final List _columnList = h_2.y0(_columnValues);
                  final Collection<String> _orderValues = _ordersMap.values();
                  e.e(_orderValues, "ordersMap.values");
                  final List _orderList = h_2.y0(_orderValues);
                  _index = new f1.a_2.d_2(_indexName, _unique, _columnList, _orderList);
                }
              } catch (Throwable error) {
                b8_2.s(_indexInfoCursor, error);
                throw error;
              }
              b8_2.s(_indexInfoCursor, null);
              // One unreadable index makes the whole index set null and ends the scan.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
            if (_existingIndices != null) {
              b8_2.o(_existingIndices);
            }
          }
        } catch (Throwable error) {
          b8_2.s(_indicesCursor, error);
          throw error;
        }
        b8_2.s(_indicesCursor, null);

        // The expected table has no foreign keys and no indices, so any key or index read from
        // disk fails the comparison.
        final f1.a_2 _existingBookmarkedNews = new f1.a_2(_existingColumns, _existingForeignKeys, _existingIndices);
        if (! _infoBookmarkedNews.equals(_existingBookmarkedNews)) {
          return new q.b_2(false, "BookmarkedNews(com.ixrotra.livelaw.network.models.BookmarkedNews).\n"
                  + " Expected:\n" + _infoBookmarkedNews + "\n"
                  + " Found:\n" + _existingBookmarkedNews);
        }
        return new q.b_2(true, null);
      }
    });
    final Context _context = config.a;
    e.f(_context, "context");
    final c_2.b_2 _sqliteConfig = new c_2.b_2(_context, config.b, _openCallback);
    return config.c.j( _sqliteConfig);
  }

  @Override
  public g_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only BookmarkedNews is tracked. There are no shadow tables or views.
    return new g_2(this, _shadowTablesMap, _viewTables, "BookmarkedNews");
  }

  @Override
  public List<e1.a_2> e(LinkedHashMap autoMigrationSpecs) {
    // No auto-migrations are defined.
    return Arrays.asList(new e1.a_2[0]);
  }

  @Override
  public Set<Class<Object>> g() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BookmarkDao needs no type converters.
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    // Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
    // DAO, and the lock ensures at most one BookmarkDaoImpl per database.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}
