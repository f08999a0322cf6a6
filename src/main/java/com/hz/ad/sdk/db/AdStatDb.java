/*
 * Declares the Room database with the single `AdBizInfo` entity at schema version 6. Its helper
 * methods forward directly to the DAO, so each inherits that DAO method's transaction and thread
 * rules.
 */
package com.hz.ad.sdk.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import java.util.List;

@Database(entities = AdStatEntities.AdBizInfo.class, version = 6, exportSchema = false)
public abstract class AdStatDb extends RoomDatabase {
    public abstract AdStatDao adStatDao();

    public void delete(AdStatEntities.AdBizInfo bean) {
        adStatDao().delete(bean);
    }
    public void deleteList(List<AdStatEntities.AdBizInfo> beans) {
        adStatDao().deleteList(beans);
    }

    public void put(AdStatEntities.AdBizInfo bean) {
        adStatDao().insert(bean);
    }

    public void putList(List<AdStatEntities.AdBizInfo> adBizList) {
        adStatDao().insertList(adBizList);
    }

    public List<AdStatEntities.AdBizInfo> queryAll() {
        return adStatDao().queryAll();
    }

}
