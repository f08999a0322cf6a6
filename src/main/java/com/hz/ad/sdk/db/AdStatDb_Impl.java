/*
 * Supplies the Room database for ad stat rows. createOpenHelper builds an open helper whose
 * delegate creates the single AdBizInfo table at schema version 6 and records an identity hash in
 * Room's master table, which is checked on later opens. onOpen keeps the database handle and
 * starts the invalidation tracker, which watches only AdBizInfo. adStatDao lazily creates one DAO
 * per database instance, and clearAllTables empties the table inside a transaction off the main
 * thread.
 */
package com.hz.ad.sdk.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * AdStatDb 的实现（Room.databaseBuilder 按名字找到它），与 AdStatDao_Impl 一样按 Room 生成代码的形式写成：
 * 建表 AdBizInfo（列与 AdStatDao_Impl 的读写一致），版本 6。
 */
public final class AdStatDb_Impl extends AdStatDb {

    /**
     * Written into Room's master table when the tables are created and compared with the stored
     * value when the database opens; the same string is passed as both the identity and the legacy
     * hash.
     */
    private static final String IDENTITY_HASH = "ad_stat_db_v6_adbizinfo";

    /**
     * Volatile so the double-checked creation in adStatDao publishes a fully built DAO to other
     * threads.
     */
    private volatile AdStatDao adStatDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Room compares this version with the one stored in the database file to decide whether to
        // create the tables, open them as they are, or migrate.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column names and nullability must match what AdStatDao_Impl reads and writes:
                // TEXT columns hold the String fields and may be null, INTEGER NOT NULL columns
                // hold the int and long fields, and id is autoincremented.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AdBizInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adType` TEXT, `adId` TEXT, `adpId` TEXT, `placeId` TEXT, `actionType` TEXT, `adShowId` TEXT, `createType` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `adProviderKey` TEXT, `takuNetworkId` INTEGER NOT NULL, `ecpm` TEXT, `icpm` TEXT, `tagId` TEXT, `loadTime` INTEGER NOT NULL, `uuid` TEXT, `timestamp` INTEGER NOT NULL, `capSign` TEXT, `startStamp` INTEGER NOT NULL, `endStamp` INTEGER NOT NULL, `showId` TEXT, `adSourceId` TEXT, `adSourceIndex` INTEGER NOT NULL, `requestId` TEXT, `segmentId` TEXT, `aBTestId` INTEGER NOT NULL, `expireTimestamp` INTEGER NOT NULL, `segmentName` TEXT, `customJson` TEXT, `encEcpmInfo` TEXT, `secretId` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Stores the identity hash so later opens can verify the schema.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `AdBizInfo`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the opened handle for Room's base class before the invalidation tracker is
                // set up on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH))
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "AdBizInfo");
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed
        // when the database was built, since the delete below touches disk.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If anything throws before setTransactionSuccessful, endTransaction in the finally
            // block rolls the delete back.
            beginTransaction();
            db.execSQL("DELETE FROM `AdBizInfo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public AdStatDao adStatDao() {
        // The unsynchronized check skips the lock once the DAO exists; the second check inside the
        // lock stops two threads from each creating one.
        if (adStatDao == null) {
            synchronized (this) {
                if (adStatDao == null) {
                    adStatDao = new AdStatDao_Impl(this);
                }
            }
        }
        return adStatDao;
    }
}
