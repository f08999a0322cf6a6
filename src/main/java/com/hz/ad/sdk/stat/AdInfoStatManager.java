/*
 * Stores ad info report beans on disk and uploads them as a list. addAdInfo saves a bean and calls
 * flush. flush sends at most once per second and only with an app key, then reads all stored beans
 * on a task and posts them. Success removes the sent beans, stamps lastReportTime and clears busy.
 * A throwing send goes to retryUpload. It uses the same file paths and analysis type as
 * AdResourceStatManager in this package.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;

import java.io.File;
import java.util.List;

import app.ad.model.AdInfoReportBean;
import config.AdBizConfig;
import dispatch.Task;
import request.AdInfoRequest;
import callback.AdBizResponseCallback;
import storage.AdStoragePaths;

public class AdInfoStatManager extends BaseAnalysisManager {
    public static AdInfoStatManager instance;
    /**
     * Failed sends in a row; reset when a resend succeeds or retryUpload gives up.
     */
    public int retryCount;
    /**
     * Millisecond time of the last successful upload; 0 until the first one.
     */
    public long lastReportTime;

    public static synchronized AdInfoStatManager getInstance() {
        if (instance == null) {
            synchronized (AdInfoStatManager.class) {
                instance = new AdInfoStatManager();
            }
        }
        return instance;
    }

    // Retries the upload after a short pause; gives up once the retry counter reaches three.
    private void retryUpload(final List<AdInfoReportBean> list) {
        // Counting from 0, the third failure brings the counter to 3, so at most two resends
        // follow the first try, each after a 2 s pause.
        int i = this.retryCount + 1;
        this.retryCount = i;
        if (i >= 3) {
            // The beans stay stored because removal happens only on success, so the next flush
            // retries them.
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
            new AdInfoRequest(list).send("YOUR_APP_KEY", new AdBizResponseCallback() {
                @Override // callback.AdBizResponseCallback
                public void onSuccess(String str) {
                    DebugLogger.info("[stat] ad info response, success: " + str);
                    AdInfoStatManager.this.lastReportTime = System.currentTimeMillis();
                    AdInfoStatManager.this.removeAdInfos(list);
                    AdInfoStatManager.this.retryCount = 0;
                    AdInfoStatManager.this.busy = false;
                }
            });
        } catch (Throwable th) {
            DebugLogger.error("[stat] ad info request node fail", th);
            // Recursion repeats the pause and send with the same list until success or the limit.
            retryUpload(list);
        }
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public File getFile() {
        return new File(AdStoragePaths.getStorageDir(), "adInfoStat.bat");
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public File getTmpFile() {
        return new File(AdStoragePaths.getStorageDir(), "adInfoStatTmp.bat");
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public int getAnalysisType() {
        return 1;
    }

    @Override // com.hz.ad.sdk.stat.base.BaseAnalysisManager
    public void flush() {
        // Skip while busy or when under 1000 ms since the last success, e.g. 300 ms after an
        // upload.
        if (this.busy || System.currentTimeMillis() - this.lastReportTime < 1000) {
            return;
        }
        if (TextUtils.isEmpty(AdBizConfig.getAppKey())) {
            return;
        }
        // Marking busy before the task is queued keeps addAdInfo and flush from starting a
        // second upload meanwhile.
        this.busy = true;
        execute(new Task() {
            @Override // task.TaskCallback
            public void run(Object... objArr) {
                final List<AdInfoReportBean> adInfos = AdInfoStatManager.this.readAdInfos();
                // Nothing stored: release busy without sending.
                if (adInfos.isEmpty()) {
                    AdInfoStatManager.this.busy = false;
                    return;
                }
                try {
                    new AdInfoRequest(adInfos).send("YOUR_APP_KEY", new AdBizResponseCallback() {
                        @Override // callback.AdBizResponseCallback
                        public void onSuccess(String str) {
                            DebugLogger.info("[stat] ad info response, success: " + str);
                            AdInfoStatManager.this.lastReportTime = System.currentTimeMillis();
                            // Removes just the beans sent here; beans added after the read remain.
                            AdInfoStatManager.this.removeAdInfos(adInfos);
                            AdInfoStatManager.this.busy = false;
                        }
                    });
                } catch (Throwable th) {
                    DebugLogger.error("[stat] ad info request node fail", th);
                    AdInfoStatManager.this.retryUpload(adInfos);
                }
            }
        });
    }

    /**
     * Null beans are ignored. Unlike addResourceInfo, no field of the bean is checked before
     * saving.
     */
    public synchronized void addAdInfo(AdInfoReportBean adInfoReportBean) {
        if (adInfoReportBean != null) {
            saveAdInfo(adInfoReportBean);
            // During an upload the bean is only saved and will go with a later batch.
            if (this.busy) {
                return;
            }
            flush();
        }
    }
}
