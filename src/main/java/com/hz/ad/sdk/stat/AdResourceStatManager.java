/*
 * Stores ad resource records on disk and uploads them in batches. addResourceInfo saves a record
 * and calls flush. flush allows at most one report per second and needs an app key, then runs a
 * task that reads every stored record, wraps them in a JSet and sends them. Only the success
 * callback removes the sent records, stamps lastReportTime and clears the busy flag. A send that
 * throws goes to retryUpload, which pauses and resends the same batch until the retry limit is
 * hit.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.model.AdResourceInfo;
import config.AdBizConfig;
import dispatch.Task;
import request.AdResourceRequest;
import callback.AdBizResponseCallback;
import storage.AdStoragePaths;

public class AdResourceStatManager extends BaseAnalysisManager {
    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    public static AdResourceStatManager instance;
    /**
     * Time in milliseconds of the last acknowledged upload; it starts at 0, so the first flush is
     * never throttled.
     */
    public long lastReportTime;
    /**
     * Counts failed sends in a row; a successful resend resets it to 0, as retryUpload does when
     * it gives up.
     */
    public int retryCount;
    public Map<Integer, Integer> codeCounts = new HashMap<>();

    public static synchronized AdResourceStatManager getInstance() {
        if (instance == null) {
            synchronized (AdResourceStatManager.class) {
                instance = new AdResourceStatManager();
            }
        }
        return instance;
    }

    // Retries the upload after a short pause; gives up once the retry counter reaches three.
    private void retryUpload(final JSet<AdResourceInfo> jSet, final List<AdResourceInfo> list) {
        // Worked example with the counter at 0: the first failure makes it 1 and resends after 2
        // s, the second makes it 2 and resends, the third reaches 3 and stops; the records were
        // never removed, so they stay stored for a later flush.
        int i = this.retryCount + 1;
        this.retryCount = i;
        if (i >= 3) {
            // Clearing busy lets a later flush read the same unremoved records again.
            this.busy = false;
            this.retryCount = 0;
            return;
        }
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            new AdResourceRequest(jSet).send("YOUR_APP_KEY", new AdBizResponseCallback() {
                @Override // callback.AdBizResponseCallback
                public void onSuccess(String str) {
                    DebugLogger.info("[stat] ad resource response, success: " + str);
                    AdResourceStatManager.this.lastReportTime = System.currentTimeMillis();
                    AdResourceStatManager.this.removeResourceInfos(list);
                    AdResourceStatManager.this.retryCount = 0;
                    AdResourceStatManager.this.busy = false;
                }
            });
        } catch (Throwable th) {
            DebugLogger.error("[stat] ad resource request node fail", th);
            // Each further throw recurses with the same batch and the same shared counter.
            retryUpload(jSet, list);
        }
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public File getFile() {
        return new File(AdStoragePaths.getStorageDir(), "adResourceStat.bat");
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public File getTmpFile() {
        return new File(AdStoragePaths.getStorageDir(), "adResourceStatTmp.bat");
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public int getAnalysisType() {
        return 1;
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public void flush() {
        // Throttle example: with lastReportTime at 10,000 and now at 10,500 the gap is 500 < 1000,
        // so nothing is sent.
        if (this.busy || System.currentTimeMillis() - this.lastReportTime < 1000) {
            return;
        }
        // Without a configured app key no upload starts, and saved records keep accumulating.
        if (TextUtils.isEmpty(AdBizConfig.getAppKey())) {
            return;
        }
        // busy is set before the task is queued, so flush and addResourceInfo calls skip while
        // this batch is in flight.
        this.busy = true;
        execute(new Task() {
            @Override // task.TaskCallback
            public void run(Object... objArr) {
                final List<AdResourceInfo> infos = AdResourceStatManager.this.readResourceInfos();
                // With nothing stored, clear busy and return so no empty request is sent.
                if (infos.isEmpty()) {
                    AdResourceStatManager.this.busy = false;
                    return;
                }
                // The JSet and the list read from disk are both handed to retryUpload, so a retry
                // resends exactly this batch.
                JSet<AdResourceInfo> jSet = new JSet<>();
                for (AdResourceInfo adResourceInfo : infos) {
                    jSet.add(adResourceInfo);
                }
                try {
                    new AdResourceRequest(jSet).send("YOUR_APP_KEY", new AdBizResponseCallback() {
                        @Override // callback.AdBizResponseCallback
                        public void onSuccess(String str) {
                            DebugLogger.info("[stat] ad resource response, success: " + str);
                            AdResourceStatManager.this.lastReportTime = System.currentTimeMillis();
                            // Only the records read for this batch are removed; records saved
                            // after the read stay for the next flush.
                            AdResourceStatManager.this.removeResourceInfos(infos);
                            AdResourceStatManager.this.busy = false;
                        }
                    });
                } catch (Throwable th) {
                    DebugLogger.error("[stat] ad resource request node fail", th);
                    AdResourceStatManager.this.retryUpload(jSet, infos);
                }
            }
        });
    }

    /**
     * Null records and records with an empty adId are dropped without being saved. The method is
     * synchronized on the instance, so concurrent adds are serialized.
     */
    public synchronized void addResourceInfo(AdResourceInfo adResourceInfo) {
        if (adResourceInfo != null) {
            if (!TextUtils.isEmpty(adResourceInfo.adId)) {
                saveResourceInfo(adResourceInfo);
                // While an upload runs, the record is only stored and goes out with a later batch.
                if (this.busy) {
                    return;
                }
                flush();
                return;
            }
        }
    }
}
