/*
 * Stores ad business records in the `AdBizInfo` table and reads them back, using Room's statement
 * adapters and cursor helpers. The constructor builds one insert adapter and one delete adapter on
 * the shared database, and every write method wraps its adapter call in its own transaction. The
 * insert `bind` and `queryAll` must agree on which field maps to which column, because both lean
 * on the same column list. Each method checks that it is not called inside a suspending
 * transaction before touching the database.
 */
package com.hz.ad.sdk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AdStatDao_Impl implements AdStatDao {
  /**
   * Shared by the two adapters and every DAO method; all transactions and queries in this class
   * run on it.
   */
  public final RoomDatabase db;

  /**
   * Reused by `insert` and `insertList`; for each entity it fills the 31 placeholders of its query
   * through `bind`.
   */
  public final EntityInsertionAdapter<AdStatEntities.AdBizInfo> insertAdapter;

  /**
   * Used by `delete` and `deleteList`; it deletes by primary key alone.
   */
  public final EntityDeletionOrUpdateAdapter<AdStatEntities.AdBizInfo> deleteAdapter;

  public AdStatDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<AdStatEntities.AdBizInfo>(db) {
      @Override
      public String createQuery() {
        // On a conflicting key, OR REPLACE overwrites the existing row instead of failing.
        // `nullif(?, 0)` turns a `rowId` of 0 into NULL, so an entity whose id was never set is
        // inserted with a NULL id rather than the literal 0. The column order here fixes the
        // placeholder numbers that `bind` uses.
        return "INSERT OR REPLACE INTO `AdBizInfo` (`id`,`adType`,`adId`,`adpId`,`placeId`,`actionType`,`adShowId`,`createType`,`appId`,`adProviderKey`,`takuNetworkId`,`ecpm`,`icpm`,`tagId`,`loadTime`,`uuid`,`timestamp`,`capSign`,`startStamp`,`endStamp`,`showId`,`adSourceId`,`adSourceIndex`,`requestId`,`segmentId`,`aBTestId`,`expireTimestamp`,`segmentName`,`customJson`,`encEcpmInfo`,`secretId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdStatEntities.AdBizInfo value) {
        // Bound as a long even when it is 0; the `nullif` in the query handles that case.
        stmt.bindLong(1, value.rowId);
        // Each nullable String field gets an explicit `bindNull` instead of passing null to
        // `bindString`. A null field is therefore stored as SQL NULL and `queryAll` returns it as
        // null.
        if (value.adType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.adType);
        }
        if (value.adId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.adId);
        }
        if (value.adpId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.adpId);
        }
        if (value.placeId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.placeId);
        }
        // Position 6 is the `actionType` column, so field `node` is stored there. `queryAll` reads
        // `node` back from that same column, so a write followed by a read keeps the value.
        if (value.node == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.node);
        }
        // Position 7 is the `adShowId` column, so field `actionType` is stored there; `queryAll`
        // reads it back from `adShowId` as well.
        if (value.actionType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.actionType);
        }
        // Primitive fields are bound as they are and never as NULL. An unset int is stored as 0.
        stmt.bindLong(8, value.createType);
        stmt.bindLong(9, value.appId);
        if (value.adProviderKey == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.adProviderKey);
        }
        stmt.bindLong(11, value.takuNetworkId);
        if (value.ecpm == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ecpm);
        }
        if (value.icpm == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.icpm);
        }
        if (value.tagId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.tagId);
        }
        stmt.bindLong(15, value.loadTime);
        if (value.uuid == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.uuid);
        }
        stmt.bindLong(17, value.timestamp);
        if (value.capSign == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.capSign);
        }
        stmt.bindLong(19, value.startStamp);
        stmt.bindLong(20, value.endStamp);
        if (value.showId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.showId);
        }
        if (value.adSourceId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.adSourceId);
        }
        stmt.bindLong(23, value.adSourceIndex);
        if (value.requestId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.requestId);
        }
        if (value.segmentId == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.segmentId);
        }
        stmt.bindLong(26, value.aBTestId);
        stmt.bindLong(27, value.expireTimestamp);
        if (value.segmentName == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.segmentName);
        }
        if (value.customJson == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.customJson);
        }
        if (value.encEcpmInfo == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.encEcpmInfo);
        }
        // The last placeholder. Adding a column means adding it to the column list, the VALUES
        // list, this bind sequence and `queryAll`, all at the same position.
        stmt.bindLong(31, value.secretId);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AdStatEntities.AdBizInfo>(db) {
      @Override
      public String createQuery() {
        // Matches on `id` only; an entity whose id is not in the table deletes nothing.
        return "DELETE FROM `AdBizInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdStatEntities.AdBizInfo value) {
        // Only `rowId` is read. The other fields of the passed entity have no effect on which row
        // is deleted.
        stmt.bindLong(1, value.rowId);
      }
    };
  }

  /**
   * Writes one record inside its own transaction. If the insert throws, `setTransactionSuccessful`
   * is skipped and `endTransaction` rolls the write back.
   */
  @Override
  public void insert(final AdStatEntities.AdBizInfo bean) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(bean);
      // Must come after the adapter call. `endTransaction` commits only when this flag was set, so
      // the order decides commit or rollback.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<AdStatEntities.AdBizInfo> beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the delete statement once per element; the count of deleted rows it returns is
      // dropped.
      deleteAdapter.handleMultiple(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-record form of `deleteList`, with the same transaction wrapping.
   */
  @Override
  public void delete(final AdStatEntities.AdBizInfo bean) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handle(bean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AdStatEntities.AdBizInfo> queryAll() {
    final String _sql = "select * from AdBizInfo";
    // The statement comes from Room's pool with 0 bind arguments. It must go back through
    // `release` once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // `false` asks for no copy of the cursor into memory, and `null` means no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are found by name, so the `select *` column order does not matter. A column
      // missing from the schema throws here, before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfAdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "adpId");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      // The `node` and `actionType` fields are read from the `actionType` and `adShowId` columns,
      // mirroring the positions used in `bind`.
      final int _cursorIndexOfNode = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "adShowId");
      final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "adProviderKey");
      final int _cursorIndexOfTakuNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "takuNetworkId");
      final int _cursorIndexOfEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "ecpm");
      final int _cursorIndexOfIcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "icpm");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCapSign = CursorUtil.getColumnIndexOrThrow(_cursor, "capSign");
      final int _cursorIndexOfStartStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startStamp");
      final int _cursorIndexOfEndStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endStamp");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfAdSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceId");
      final int _cursorIndexOfAdSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceIndex");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
      final int _cursorIndexOfABTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "aBTestId");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfSegmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentName");
      final int _cursorIndexOfCustomJson = CursorUtil.getColumnIndexOrThrow(_cursor, "customJson");
      final int _cursorIndexOfEncEcpmInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "encEcpmInfo");
      final int _cursorIndexOfSecretId = CursorUtil.getColumnIndexOrThrow(_cursor, "secretId");
      // Presized from the row count, so one row per loop pass fills the list without it growing.
      final List<AdStatEntities.AdBizInfo> _result = new ArrayList<AdStatEntities.AdBizInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdStatEntities.AdBizInfo _item;
        _item = new AdStatEntities.AdBizInfo();
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.adType = _cursor.getString(_cursorIndexOfAdType);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.adpId = _cursor.getString(_cursorIndexOfAdpId);
        _item.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        _item.node = _cursor.getString(_cursorIndexOfNode);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        // A NULL stored in an int or long column comes back as 0, so these fields cannot tell NULL
        // apart from 0.
        _item.createType = _cursor.getInt(_cursorIndexOfCreateType);
        _item.appId = _cursor.getInt(_cursorIndexOfAppId);
        _item.adProviderKey = _cursor.getString(_cursorIndexOfAdProviderKey);
        _item.takuNetworkId = _cursor.getInt(_cursorIndexOfTakuNetworkId);
        _item.ecpm = _cursor.getString(_cursorIndexOfEcpm);
        _item.icpm = _cursor.getString(_cursorIndexOfIcpm);
        _item.tagId = _cursor.getString(_cursorIndexOfTagId);
        _item.loadTime = _cursor.getLong(_cursorIndexOfLoadTime);
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.capSign = _cursor.getString(_cursorIndexOfCapSign);
        _item.startStamp = _cursor.getLong(_cursorIndexOfStartStamp);
        _item.endStamp = _cursor.getLong(_cursorIndexOfEndStamp);
        _item.showId = _cursor.getString(_cursorIndexOfShowId);
        _item.adSourceId = _cursor.getString(_cursorIndexOfAdSourceId);
        _item.adSourceIndex = _cursor.getInt(_cursorIndexOfAdSourceIndex);
        _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.segmentId = _cursor.getString(_cursorIndexOfSegmentId);
        _item.aBTestId = _cursor.getInt(_cursorIndexOfABTestId);
        _item.expireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _item.segmentName = _cursor.getString(_cursorIndexOfSegmentName);
        _item.customJson = _cursor.getString(_cursorIndexOfCustomJson);
        _item.encEcpmInfo = _cursor.getString(_cursorIndexOfEncEcpmInfo);
        _item.secretId = _cursor.getInt(_cursorIndexOfSecretId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws. Closing the cursor first, then releasing the
      // statement, keeps a pooled statement from being reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertList(final List<AdStatEntities.AdBizInfo> adBizList) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Binds and runs the insert once per element, with the same replace-on-conflict and `nullif`
      // id rules as a single insert.
      insertAdapter.insert(adBizList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
