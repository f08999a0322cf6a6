/*
 * Collects ad fill records and uploads them in batches through AdPlatFillRequest, with one shared
 * instance handed out by getInstance. recordAdBizInfo checks a record, turns it into a JSON
 * string, passes it to writeStat and, unless an upload is already in flight, calls sendRequest.
 * sendRequest does its work in a Task given to execute. The task reads the stored strings back
 * with getStatRecords, parses each one into an AdBizInfo and sends the set. On success it stamps
 * lastRequestTime and passes the batch size to onUploaded. The shared running flag links these two
 * paths.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo;
import com.hz.wzsdk.implarchitecture.util.DebugLogger;
import dispatch.Task;
import callback.AdBizResponseCallback;
import request.AdPlatFillRequest;
import json.AdBizInfoJson;
import storage.AdStoragePaths;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.List;

public class AdPfStatManager extends BaseAnalysisManager {

    public static AdPfStatManager instance;

    /**
     * The static synchronized modifier already locks the class, so the null check and the creation
     * happen as one step and concurrent first callers get the same object.
     */
    public synchronized static AdPfStatManager getInstance() {
        if (instance == null) {
            synchronized (AdPfStatManager.class) {
                instance = new AdPfStatManager();
            }
        }
        return instance;
    }

    @Override
    public int getStatType() {
        return 1;
    }

    @Override
    public void sendRequest() {
        // Raised before the task is queued and cleared on every early return, on success and on
        // a thrown error. recordAdBizInfo only starts a new upload when it is false.
        running = true;
        execute(new Task() {
            @Override
            public void run(Object... params) {

                if (!isEnabled()) {
                    running = false;
                    return;
                }

                List<String> statRecords = getStatRecords();
                if (statRecords.isEmpty()) {
                    running = false;
                    return;
                }

                // Taken when the batch is read, so onUploaded gets this batch's size: 5 records
                // read here report 5, even if more are written while the request is pending.
                itemCount = statRecords.size();

                JSet<AdBizInfo> adBizInfos = new JSet<>();
                for (String adBizStr : statRecords) {
                    adBizInfos.add(AdBizInfoJson.fromJson(adBizStr, AdBizInfo.class));
                }

                try {
                    AdPlatFillRequest request = new AdPlatFillRequest(adBizInfos);
                    request.send("YOUR_AD_PLAT_FILL_KEY", new AdBizResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            DebugLogger.info("[stat] ad plat fill response, success: " + response);
                            lastRequestTime = System.currentTimeMillis();
                            onUploaded(itemCount);
                            running = false;
                        }
                    });
                } catch (Throwable e) {
                    DebugLogger.error("[stat] ad plat fill request node fail", e);
                    running = false;
                }
            }
        });
    }

    @Override
    public File getTmpFile() {
        return new File(AdStoragePaths.getStorageDir(), "adPFStatStatTmp.bat");
    }

    public synchronized void recordAdBizInfo(AdBizInfo adBizInfo) {
        // A record missing any of adId, adType or node is dropped before anything is written.
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adId) || TextUtils.isEmpty(adBizInfo.adType) || TextUtils.isEmpty(adBizInfo.node)) {
            return;
        }

        if (!statSwitchOn) {
            return;
        }

        String adBizStr = AdBizInfoJson.toJson(adBizInfo).toString();
        if (TextUtils.isEmpty(adBizStr)) {
            return;
        }

        writeStat(adBizStr);
        // The record is written before this check, so a call made during an upload still stores it
        // and only the start of a new upload is skipped.
        if (running) {
            return;
        }

        sendRequest();
    }

    @Override
    public File getStatFile() {
        return new File(AdStoragePaths.getStorageDir(), "adPFStat.bat");
    }

}
