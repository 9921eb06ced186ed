/*
 * Implements the import-row store on top of a Room database. The constructor builds one insert
 * adapter and two shared delete statements, which every later call reuses, while each query
 * compiles its own RoomSQLiteQuery per call. Every write runs inside its own begin,
 * setTransactionSuccessful, end bracket, so a throw leaves nothing committed. The observe methods
 * hand a Callable to the invalidation tracker, which reruns it whenever bulkImportList changes and
 * releases the query only in finalize. The plain getters and the date-range count run once and
 * release in finally. Row-to-object mapping is written out in four places and must stay in step
 * with the insert's column list.
 */
package app.autoreply.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each method binds arguments in the order of the ? placeholders in its SQL. The count passed to
 * RoomSQLiteQuery.acquire must match the number of placeholders in that text.
 */
public final class BulkImportDaoImpl implements BulkImportDao {
  /**
   * Shared by every method: it compiles statements, opens and ends transactions, and supplies the
   * invalidation tracker that drives the LiveData queries.
   */
  public final RoomDatabase __db;

  /**
   * Built once; each insert call runs createQuery's SQL and then bind for every entity passed in.
   */
  public final EntityInsertionAdapter<BulkImportList> __insertionAdapterOfBulkImportList;

  /**
   * Holds one compiled DELETE for deleteByCampaignSourceApp. acquire hands it out and release
   * returns it for reuse, so every acquire must be paired with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCampaignSourceApp;

  /**
   * Same acquire and release pairing as the statement above, used by deleteById.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only builds the adapter and statement holders; no SQL runs until a method is called.
   */
  public BulkImportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBulkImportList = new EntityInsertionAdapter<BulkImportList>(__db) {
      // SQL of the insert statement
      @Override
      public String createQuery() {
        // This column order fixes the bind positions in bind: id is 1, isSent is 5, createdAt is 12.
        // Adding or moving a column means changing both places. OR ABORT makes a constraint
        // conflict fail the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `bulkImportList` (`id`,`countryCode`,`receiver`,`message`,`isSent`,`appName`,`campaignName`,`source`,`sentTime`,`messageType`,`fileUri`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's columns to the insert statement
      @Override
      public void bind(SupportSQLiteStatement stmt, BulkImportList object) {
        BulkImportList value = (BulkImportList) object;
        // A null field takes the bindNull branch and is only passed to bindLong or bindString when set. Every nullable
        // column below follows the same pattern.
        if (value.id == null) {
          // A null id binds NULL. With the autoGenerate key declared on BulkImportList.id, SQLite
          // then assigns a new row id, so new rows are passed in with id null.
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.countryCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryCode);
        }
        if (value.receiver == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.receiver);
        }
        if (value.message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.message);
        }
        final int _tmp;
        // isSent is a primitive and has no null branch. It is stored as 1 or 0, and the readers
        // turn it back with != 0.
        _tmp = value.isSent ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.appName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.appName);
        }
        if (value.campaignName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.campaignName);
        }
        if (value.source == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.source);
        }
        if (value.sentTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sentTime);
        }
        if (value.messageType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.messageType);
        }
        if (value.fileUri == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fileUri);
        }
        if (value.createdAt == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.createdAt);
        }
      }
    };
    this.__preparedStmtOfDeleteByCampaignSourceApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders in the order campaignName, source, appName, which the method binds at
        // positions 1, 2 and 3. A row is removed only when all three columns match.
        final String _query = "DELETE FROM  bulkImportList WHERE campaignName = ? AND source =? AND appName =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, because id is the primary key.
        final String _query = "DELETE FROM  bulkImportList WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final BulkImportList... bulkImportList) {
    // Both assertions run before beginTransaction, so a failing check throws before any row is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped but endTransaction still runs in finally. Every row of the varargs array goes
    // through this one bracket.
    try {
      // With OR ABORT, a conflicting row makes insert throw. Rows inserted earlier in the same
      // call are then rolled back too, so the whole call applies all rows or none.
      __insertionAdapterOfBulkImportList.insert(bulkImportList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BulkImportList>> observeBySourceAndCampaign(String source,
      String campaignName) {
    // Rows of one campaign within one source, highest id first.
    final String _sql = "select * from bulkImportList WHERE source = ? AND campaignName = ? order by id desc";
    // The 2 matches the two placeholders. The statement is bound once here and then reused by
    // every rerun of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, source);
    _argIndex = 2;
    _statement.bindString(_argIndex, campaignName);
    // The LiveData reruns call() whenever a write touches bulkImportList, so observers get a fresh
    // list after insertAll, a delete or updateSentStatus. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bulkImportList"}, false, new Callable<List<BulkImportList>>() {
      @Override
      public List<BulkImportList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the mapping does not depend on
          // the column order of select *. A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Pre-sized to the row count. A query with no matches yields an empty list rather than
          // null.
          final List<BulkImportList> _result = new ArrayList<BulkImportList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BulkImportList _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpReceiver;
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null;
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final boolean _tmpIsSent;
            final int _tmp;
            // isSent is read with getInt and no null check; bind always writes it as 1 or 0.
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp != 0;
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final String _tmpCampaignName;
            if (_cursor.isNull(_cursorIndexOfCampaignName)) {
              _tmpCampaignName = null;
            } else {
              _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpSentTime;
            if (_cursor.isNull(_cursorIndexOfSentTime)) {
              _tmpSentTime = null;
            } else {
              _tmpSentTime = _cursor.getString(_cursorIndexOfSentTime);
            }
            final String _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            }
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The arguments must follow the constructor's parameter order, which is the same order
            // as the insert's column list.
            _item = new BulkImportList(_tmpId,_tmpCountryCode,_tmpReceiver,_tmpMessage,_tmpIsSent,_tmpAppName,_tmpCampaignName,_tmpSource,_tmpSentTime,_tmpMessageType,_tmpFileUri,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The finally block above closes only the cursor. _statement stays available for later runs
      // of this Callable and reaches release only in finalize.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BulkImportList>> observeCampaignsBySource(String source) {
    // GROUP BY campaignName returns one row per distinct campaign name within the source, so the
    // list works as a list of campaigns. The other columns of each row come from a single row of
    // that group as SQLite picks it, and order by id desc sorts the groups by that row's id.
    final String _sql = "select * from bulkImportList WHERE source = ? GROUP BY campaignName order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the source; each campaign appears once, whatever its row count.
    _statement.bindString(_argIndex, source);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bulkImportList"}, false, new Callable<List<BulkImportList>>() {
      @Override
      public List<BulkImportList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BulkImportList> _result = new ArrayList<BulkImportList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BulkImportList _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpReceiver;
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null;
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final boolean _tmpIsSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp != 0;
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final String _tmpCampaignName;
            if (_cursor.isNull(_cursorIndexOfCampaignName)) {
              _tmpCampaignName = null;
            } else {
              _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpSentTime;
            if (_cursor.isNull(_cursorIndexOfSentTime)) {
              _tmpSentTime = null;
            } else {
              _tmpSentTime = _cursor.getString(_cursorIndexOfSentTime);
            }
            final String _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            }
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The same mapping as in observeBySourceAndCampaign; a column change must be made in
            // all four mappings of this class.
            _item = new BulkImportList(_tmpId,_tmpCountryCode,_tmpReceiver,_tmpMessage,_tmpIsSent,_tmpAppName,_tmpCampaignName,_tmpSource,_tmpSentTime,_tmpMessageType,_tmpFileUri,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> observeCountBySource(String source) {
    // COUNT(id) counts the rows whose id is not null.
    final String _sql = "select COUNT(id) from bulkImportList where source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null source binds NULL. Because source = NULL is never true in SQL, the count is then 0.
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    // Observers receive a new count each time the table changes, for example after insertAll adds
    // rows for this source.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bulkImportList"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One row over all of the source's campaigns: 0 when none match.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByCampaignSourceApp(String campaignName, String source, String app) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding, and the finally block below gives it back
    // through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCampaignSourceApp.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, which no = comparison matches, so any null argument makes the
    // call delete nothing.
    if (campaignName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, campaignName);
    }
    _argIndex = 2;
    if (source == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, source);
    }
    _argIndex = 3;
    if (app == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, app);
    }
    // The main-thread check runs after binding and before the transaction opens.
    __db.assertNotMainThread();
    __db.beginTransaction();
    // release(_stmt) runs in finally after endTransaction, whether or not executeUpdateDelete throws.
    try {
      // executeUpdateDelete returns the number of rows removed, but that number is not passed
      // back, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCampaignSourceApp.release(_stmt);
    }
  }

  @Override
  public BulkImportList getByCampaign(String bulkCampaign) {
    // There is no ORDER BY, so when a campaign has several rows SQLite decides which one LIMIT 1
    // keeps. The filter uses only campaignName, so equal campaign names from different sources
    // share a match.
    final String _sql = "SELECT * FROM  bulkImportList WHERE campaignName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null campaign binds NULL and matches no row, so the method then returns null.
    if (bulkCampaign == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bulkCampaign);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread; no main-thread assertion is made here,
    // unlike the writes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final BulkImportList _result;
      // With no matching row the result is null, so callers must handle that case.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpReceiver;
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _tmpReceiver = null;
        } else {
          _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final boolean _tmpIsSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpIsSent = _tmp != 0;
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpSentTime;
        if (_cursor.isNull(_cursorIndexOfSentTime)) {
          _tmpSentTime = null;
        } else {
          _tmpSentTime = _cursor.getString(_cursorIndexOfSentTime);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpFileUri;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmpFileUri = null;
        } else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result = new BulkImportList(_tmpId,_tmpCountryCode,_tmpReceiver,_tmpMessage,_tmpIsSent,_tmpAppName,_tmpCampaignName,_tmpSource,_tmpSentTime,_tmpMessageType,_tmpFileUri,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This is a one-shot query, so _statement goes to release right after the cursor closes, unlike
      // the LiveData queries.
      _statement.release();
    }
  }

  @Override
  public void updateSentStatus(boolean isSent, ArrayList<Integer> ids, String sentTime) {
    __db.assertNotSuspendingTransaction();
    // The SQL text depends on ids.size(), so the statement is built per call through __db.compileStatement
    // instead of a prepared field.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE bulkImportList SET isSent = ");
    _stringBuilder.append("?");
    _stringBuilder.append(",sentTime=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN(");
    // Example: ids [4, 9, 12] give _inputSize 3 and the SQL "UPDATE bulkImportList SET isSent =
    // ?,sentTime=? WHERE id IN(?,?,?)". isSent binds at position 1, sentTime at 2, and the ids at
    // 3, 4 and 5.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    // Stored as 1 or 0, the same encoding the insert uses for isSent.
    _tmp = isSent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null sentTime writes NULL into every matched row.
    if (sentTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentTime);
    }
    _argIndex = 3;
    // Ids bind in list order starting at position 3. A null element binds NULL, which IN never
    // matches, so that entry updates nothing. A duplicate id simply matches the same row again.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Ids with no row are skipped without error, and the count of changed rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BulkImportList> getBySourceCampaignAndStatus(String source, String campaignName,
      boolean isSent) {
    // An exact match on all three filters with no ORDER BY, so row order is whatever SQLite
    // returns. A null source or campaignName binds NULL and yields an empty list.
    final String _sql = "select * from bulkImportList where source = ? and campaignName = ? and isSent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    _argIndex = 2;
    if (campaignName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignName);
    }
    _argIndex = 3;
    final int _tmp;
    _tmp = isSent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Runs once on the calling thread and returns a plain list. Later changes to the table are not
    // reflected in it, unlike the observe methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final List<BulkImportList> _result = new ArrayList<BulkImportList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BulkImportList _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpReceiver;
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _tmpReceiver = null;
        } else {
          _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final boolean _tmpIsSent;
        final int _tmp_1;
        // Read as an int and turned back into a boolean with != 0, matching the 1 or 0 that bind
        // writes.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpIsSent = _tmp_1 != 0;
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpSentTime;
        if (_cursor.isNull(_cursorIndexOfSentTime)) {
          _tmpSentTime = null;
        } else {
          _tmpSentTime = _cursor.getString(_cursorIndexOfSentTime);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpFileUri;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmpFileUri = null;
        } else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item = new BulkImportList(_tmpId,_tmpCountryCode,_tmpReceiver,_tmpMessage,_tmpIsSent,_tmpAppName,_tmpCampaignName,_tmpSource,_tmpSentTime,_tmpMessageType,_tmpFileUri,_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire and release pairing as deleteByCampaignSourceApp. An id with no row
    // deletes nothing and raises no error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> observeCountByStatus(boolean isSent) {
    // Counts the rows with the given flag across all sources and campaigns. The count alias has no
    // effect on reading, because the value is read at column position 0.
    final String _sql = "select COUNT(id) as count from bulkImportList where isSent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Reruns on every change to bulkImportList, so a sent or unsent counter updates after
    // updateSentStatus flips rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bulkImportList"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countSentBetween(String startDate, String endDate, boolean isSent) {
    // Both bounds are inclusive and compared as text, because createdAt is stored as a String. The
    // result follows time order only when every createdAt and both bounds use one format whose
    // text order matches time order.
    final String _sql = "select COUNT(id) as count from bulkImportList where isSent = ? AND createdAt >= ? AND createdAt <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null bound binds NULL. A comparison with NULL is never true, so the count is then 0.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Returns a primitive int, with 0 when the cursor has no row, unlike the LiveData counts,
      // which box their result.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
