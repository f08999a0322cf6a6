/*
 * Room data access for the AdBizInfo table: single and list inserts that replace any row with the
 * same primary key, single and list deletes matched by primary key, and a read of every row.
 */
package com.hz.ad.sdk.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 广告埋点表的读写；实现为 AdStatDao_Impl。
 */
@Dao
public interface AdStatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AdStatEntities.AdBizInfo bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<AdStatEntities.AdBizInfo> adBizList);

    @Delete
    void delete(AdStatEntities.AdBizInfo bean);

    @Delete
    void deleteList(List<AdStatEntities.AdBizInfo> beans);

    @Query("select * from AdBizInfo")
    List<AdStatEntities.AdBizInfo> queryAll();
}
