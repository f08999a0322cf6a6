/*
 * Collects voice ad records and uploads them in batches through AdBizRequest, with one shared
 * instance from getInstance. recordAdBizInfo requires only adId and node, serializes the record,
 * stores it with writeStat and starts sendRequest unless the running flag shows an upload in
 * progress. The queued task reads stored strings with getStatRecords, parses them back into
 * AdBizInfo objects and sends them. On success it records lastRequestTime and reports the batch
 * size to onUploaded. The flow matches the fill statistics manager, but it uses its own storage
 * files and request type.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo;
import com.hz.wzsdk.implarchitecture.util.DebugLogger;
import dispatch.Task;
import callback.AdBizResponseCallback;
import request.AdBizRequest;
import json.AdBizInfoJson;
import storage.AdStoragePaths;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.List;

public class VoiceAdBizStatManager extends BaseAnalysisManager {

    public static VoiceAdBizStatManager instance;

    /**
     * Locking at method level makes the null check and construction atomic, so concurrent first
     * calls share one instance.
     */
    public synchronized static VoiceAdBizStatManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAdBizStatManager.class) {
                instance = new VoiceAdBizStatManager();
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
        // Set before the task is queued so recordAdBizInfo does not start a second upload while
        // this task waits or runs; each early exit clears it again.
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

                // Counted from the batch read just above; records written while the request runs
                // are not included in the number given to onUploaded.
                itemCount = statRecords.size();

                JSet<AdBizInfo> adBizInfos = new JSet<>();
                for (String adBizStr : statRecords) {
                    adBizInfos.add(AdBizInfoJson.fromJson(adBizStr, AdBizInfo.class));
                }

                try {
                    AdBizRequest request = new AdBizRequest(adBizInfos);
                    request.send("YOUR_VOICE_AD_BIZ_KEY", new AdBizResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            DebugLogger.info("[stat] voice ad biz response, success: " + response);
                            // The timestamp and onUploaded run only on this success path; the
                            // catch below just logs and clears the flag.
                            lastRequestTime = System.currentTimeMillis();
                            onUploaded(itemCount);
                            running = false;
                        }
                    });
                } catch (Throwable e) {
                    DebugLogger.error("[stat] voice ad biz request node fail", e);
                    running = false;
                }
            }
        });
    }

    @Override
    public File getTmpFile() {
        return new File(AdStoragePaths.getStorageDir(), "voiceAdBizStatTmp.bat");
    }

    public synchronized void recordAdBizInfo(AdBizInfo adBizInfo) {
        // Unlike the fill manager, adType is not checked here; only a null record or an empty adId
        // or node is rejected.
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adId) || TextUtils.isEmpty(adBizInfo.node)) {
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
        // Storage happens first, so skipping here still keeps the record; only a second concurrent
        // upload is avoided.
        if (running) {
            return;
        }

        sendRequest();
    }

    @Override
    public File getStatFile() {
        return new File(AdStoragePaths.getStorageDir(), "voiceAdBizStat.bat");
    }
}
