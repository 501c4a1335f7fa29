package com.ixrotra.livelaw.database;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.BookmarkDao;
import dao.BookmarkDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  /** Stands for the schema in room_master_table; a changed schema needs a new hash and version. */
  static final String IDENTITY_HASH = "5c1a0e5f2d3b4a6978e1c0d2b3a4f5e6";

  /**
   * Created at most once, by getBookmarkDao; it is volatile so that the unlocked null check there
   * sees a fully built instance made on another thread.
   */
  public volatile BookmarkDaoImpl _bookmarkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) carries the schema version; RoomOpenHelper calls createAllTables when the file
    // is first created and checks the schema through onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // generatedId is the autoincrement row key, and id has no unique index, so the same news
        // id can be stored in several rows; only generatedId and id are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkedNews` (`generatedId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `source` TEXT, `time` TEXT, `media_id` TEXT, `url` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single identity row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only BookmarkedNews is dropped; room_master_table is not touched here.
        db.execSQL("DROP TABLE IF EXISTS `BookmarkedNews`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Keeps the open database in the base class field and starts invalidation tracking on it;
        // both happen on every open, not only on creation.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Expected columns: each Column gives the name, type, NOT NULL flag, primary-key position
        // (1 for generatedId, 0 otherwise), default value (none) and a source marker, which is 1
        // here and 2 for columns read back from the database below.
        final HashMap<String, TableInfo.Column> _columnsBookmarkedNews = new HashMap<String, TableInfo.Column>(7);
        _columnsBookmarkedNews.put("generatedId", new TableInfo.Column("generatedId", "INTEGER", true, 1, null, 1));
        _columnsBookmarkedNews.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsBookmarkedNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("media_id", new TableInfo.Column("media_id", "TEXT", false, 0, null, 1));
        _columnsBookmarkedNews.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkedNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkedNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkedNews = new TableInfo("BookmarkedNews", _columnsBookmarkedNews, _foreignKeysBookmarkedNews, _indicesBookmarkedNews);

        // Columns of the existing table
        Map _existingColumns;
        final Cursor _columnsCursor = db.query("PRAGMA table_info(`BookmarkedNews`)");
        try {
          if (_columnsCursor.getColumnCount() <= 0) {
            _existingColumns = Collections.emptyMap();
          } else {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            final HashMap<String, TableInfo.Column> _columns = new HashMap<>();
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              // notnull is 0 or 1, and pk is the 1-based position in the primary key, 0 for other
              // columns; generatedId, for example, reads pk 1.
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              Objects.requireNonNull(_name, "name");
              Objects.requireNonNull(_type, "type");
              _columns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
            _existingColumns = Collections.unmodifiableMap(_columns);
          }
        } catch (Throwable error) {
          _columnsCursor.close();
          throw error;
        }
        _columnsCursor.close();

        // Foreign keys of the existing table
        HashSet<TableInfo.ForeignKey> _existingForeignKeys;
        // foreign_key_list returns one row per column of each foreign key, sharing an id and
        // numbered by seq; a two-column key gives rows with seq 0 and 1 under one id.
        final Cursor _foreignKeysCursor = db.query("PRAGMA foreign_key_list(`BookmarkedNews`)");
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
          // The first pass collects every row so that multi-column keys can be put back together
          // in seq order.
          final ArrayList<TableInfo.ForeignKeyWithSequence> _references = new ArrayList<>();
          while (_foreignKeysCursor.moveToNext()) {
            final int _id = _foreignKeysCursor.getInt(_referenceIdIndex);
            final int _sequence = _foreignKeysCursor.getInt(_referenceSeqIndex);
            final String _from = _foreignKeysCursor.getString(_fromIndex);
            Objects.requireNonNull(_from, "cursor.getString(fromColumnIndex)");
            final String _to = _foreignKeysCursor.getString(_toIndex);
            Objects.requireNonNull(_to, "cursor.getString(toColumnIndex)");
            _references.add(new TableInfo.ForeignKeyWithSequence(_id, _sequence, _from, _to));
          }
          List _sortedReferences;
          // Sorting relies on ForeignKeyWithSequence being Comparable; with zero or one entry
          // there is nothing to sort.
          if (_references.size() <= 1) {
            _sortedReferences = new ArrayList<>(_references);
          } else {
            final Comparable[] _referenceArray = _references.toArray(new Comparable[0]);
            if (_referenceArray.length > 1) {
              Arrays.sort(_referenceArray);
            }
            _sortedReferences = Arrays.asList(_referenceArray);
            Objects.requireNonNull(_sortedReferences, "asList(this)");
          }
          // Rewinds the cursor for a second pass over the same rows.
          _foreignKeysCursor.moveToPosition(-1);
          _existingForeignKeys = new HashSet<>();
          while (_foreignKeysCursor.moveToNext()) {
            // Only the first row of each foreign key starts a new entry
            if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
              continue;
            }
            final int _id = _foreignKeysCursor.getInt(_idIndex);
            final ArrayList<String> _columnNames = new ArrayList<>();
            final ArrayList<String> _referenceColumnNames = new ArrayList<>();
            final ArrayList<TableInfo.ForeignKeyWithSequence> _matchingReferences = new ArrayList<>();
            // Gathers this key's rows from the sorted list, so the from and to columns line up
            // pair by pair.
            for (Object _reference : _sortedReferences) {
              if (((TableInfo.ForeignKeyWithSequence) _reference).getId() == _id) {
                _matchingReferences.add((TableInfo.ForeignKeyWithSequence) _reference);
              }
            }
            for (TableInfo.ForeignKeyWithSequence _reference : _matchingReferences) {
              _columnNames.add(_reference.getFrom());
              _referenceColumnNames.add(_reference.getTo());
            }
            final String _table = _foreignKeysCursor.getString(_tableIndex);
            Objects.requireNonNull(_table, "cursor.getString(tableColumnIndex)");
            final String _onDelete = _foreignKeysCursor.getString(_onDeleteIndex);
            Objects.requireNonNull(_onDelete, "cursor.getString(onDeleteColumnIndex)");
            final String _onUpdate = _foreignKeysCursor.getString(_onUpdateIndex);
            Objects.requireNonNull(_onUpdate, "cursor.getString(onUpdateColumnIndex)");
            // The expected set for BookmarkedNews is empty, so any foreign key found on disk makes
            // validation fail.
            _existingForeignKeys.add(new TableInfo.ForeignKey(_table, _onDelete, _onUpdate, _columnNames, _referenceColumnNames));
          }
        } catch (Throwable error) {
          _foreignKeysCursor.close();
          throw error;
        }
        _foreignKeysCursor.close();

        // Indices of the existing table, null when they can't be read
        HashSet<TableInfo.Index> _existingIndices;
        // index_list gives each index with its origin and unique flag; if any of those three
        // columns is missing, no indices are collected.
        final Cursor _indicesCursor = db.query("PRAGMA index_list(`BookmarkedNews`)");
        try {
          final int _indexNameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_indexNameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = new HashSet<>();
            while (_indicesCursor.moveToNext()) {
              // Origin c marks indices made by CREATE INDEX; those that come from PRIMARY KEY (pk)
              // or UNIQUE constraints (u) are skipped.
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final String _indexName = _indicesCursor.getString(_indexNameIndex);
              final boolean _unique = _indicesCursor.getInt(_uniqueIndex) == 1;
              Objects.requireNonNull(_indexName, "name");
              // index_xinfo lists both key and auxiliary columns; rows with a cid below 0, the
              // rowid entry (-1) and expression columns (-2), are skipped below.
              final Cursor _indexInfoCursor = db.query("PRAGMA index_xinfo(`" + _indexName + "`)");
              TableInfo.Index _index;
              try {
                final int _seqnoIndex = _indexInfoCursor.getColumnIndex("seqno");
                final int _cidIndex = _indexInfoCursor.getColumnIndex("cid");
                final int _columnNameIndex = _indexInfoCursor.getColumnIndex("name");
                final int _descIndex = _indexInfoCursor.getColumnIndex("desc");
                if (_seqnoIndex == -1 || _cidIndex == -1 || _columnNameIndex == -1 || _descIndex == -1) {
                  _index = null;
                } else {
                  // TreeMaps keyed by seqno keep the columns and their orders in index order
                  // whatever order the rows arrive in; a desc value above 0 gives DESC.
                  final TreeMap<Integer, String> _columnsMap = new TreeMap<>();
                  final TreeMap<Integer, String> _ordersMap = new TreeMap<>();
                  while (_indexInfoCursor.moveToNext()) {
                    if (_indexInfoCursor.getInt(_cidIndex) < 0) {
                      continue;
                    }
                    final int _seqno = _indexInfoCursor.getInt(_seqnoIndex);
                    final String _columnName = _indexInfoCursor.getString(_columnNameIndex);
                    final String _order = _indexInfoCursor.getInt(_descIndex) > 0 ? "DESC" : "ASC";
                    Objects.requireNonNull(_columnName, "columnName");
                    _columnsMap.put(_seqno, _columnName);
                    _ordersMap.put(_seqno, _order);
                  }
                  final Collection<String> _columnValues = _columnsMap.values();
                  Objects.requireNonNull(_columnValues, "columnsMap.values");
                  final List _columnList = new ArrayList<>(_columnValues);
                  final Collection<String> _orderValues = _ordersMap.values();
                  Objects.requireNonNull(_orderValues, "ordersMap.values");
                  final List _orderList = new ArrayList<>(_orderValues);
                  _index = new TableInfo.Index(_indexName, _unique, _columnList, _orderList);
                }
              } catch (Throwable error) {
                _indexInfoCursor.close();
                throw error;
              }
              _indexInfoCursor.close();
              // A single unreadable index makes the whole set null, not partly filled.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } catch (Throwable error) {
          _indicesCursor.close();
          throw error;
        }
        _indicesCursor.close();

        // The table read from disk is compared with the expected one as whole TableInfo values,
        // and on a mismatch the message prints both.
        final TableInfo _existingBookmarkedNews = new TableInfo("BookmarkedNews", _existingColumns, _existingForeignKeys, _existingIndices);
        if (! _infoBookmarkedNews.equals(_existingBookmarkedNews)) {
          return new RoomOpenHelper.ValidationResult(false, "BookmarkedNews(com.ixrotra.livelaw.network.models.BookmarkedNews).\n"
                  + " Expected:\n" + _infoBookmarkedNews + "\n"
                  + " Found:\n" + _existingBookmarkedNews);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final Context _context = config.context;
    Objects.requireNonNull(_context, "context");
    // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
    // The factory in the configuration builds the actual SQLite helper; this method only supplies
    // the name and the callback.
    return config.sqliteOpenHelperFactory.create( _sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and BookmarkedNews is the only table tracked for
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookmarkedNews");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this in the background.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BookmarkedNews`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back to the main
      // file, and VACUUM then compacts it; VACUUM can't run inside a transaction, hence the check
      // for an outer one still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so this returns an empty list whatever specs are passed in.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BookmarkDao needs no type converters, which is recorded as an empty list.
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without a lock, and the second
   * null check inside synchronized stops two threads from each creating a DAO, so every call
   * returns the same instance.
   */
  @Override
  public BookmarkDao getBookmarkDao() {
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
