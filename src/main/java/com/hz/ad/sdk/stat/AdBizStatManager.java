/*
 * Tracks per-ad-type load timestamps and limit-config ids, and saves ad business records and
 * uploads them in batches through the analysis base class it extends. Records enter through
 * saveAdBizInfo or submitAdBizInfo and are written to storage. submitAdBizInfo,
 * uploadPendingRequests and uploadCapSign then read the stored records on a thread pool, send them
 * as one AdBizRequest, and on success remove exactly that batch. The shared isRequestUploading
 * flag and lastUploadTime gate new uploads, and sendWithRetry handles sends that throw, counting
 * attempts in the shared retryCount.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo;

import config.AdBizConfig;

import storage.AdStoragePaths;

import aderror.AdErrorReporter;
import callback.AdBizResponseCallback;

import request.AdBizRequest;

import dispatch.Task;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdBizStatManager extends BaseAnalysisManager {

    /**
     * Each load*Time holds a start timestamp set by callers; the matching record*Cost method
     * subtracts it from the current time, so the setter must run first.
     */
    public long loadSplashTime;
    public long loadPatchTime;
    public long loadDrawTime;
    public long loadInfoFlowTime;
    public long loadVoiceTime;
    public long loadNovelTime;
    public long loadInterstitialTime;
    public long loadRewardVideoTime;
    public long loadFullVideoTime;
    public long loadBannerTime;
    public long loadMaterialTime;

    public long patchEndTime;
    public long patchCostTime;

    public long drawEndTime;
    public long drawCostTime;

    public long infoFlowStartTime;
    public long infoFlowCostTime;


    /**
     * Maps ad type to limit config id; a second setLimitConfig for the same type replaces the
     * earlier id.
     */
    public Map<Integer, Integer> limitConfigs = new HashMap<>();

    public static AdBizStatManager instance;

    public int retryCount;

    /**
     * The method itself is synchronized on the class, so concurrent first calls still create one
     * shared instance; the inner block takes the same monitor again.
     */
    public static synchronized AdBizStatManager getInstance() {
        if (instance == null) {
            synchronized (AdBizStatManager.class) {
                instance = new AdBizStatManager();
            }
        }

        return instance;
    }

    @Override
    public int getAnalysisType() {
        return 1;
    }

    @Override
    public File getTmpFile() {
        return new File(AdStoragePaths.getStorageDir(), "adBizStatTmp.bat");
    }

    @Override
    public File getBizFile() {
        return new File(AdStoragePaths.getStorageDir(), "adBizStat.bat");
    }

    /**
     * 设置广告配置id
     */
    public void setLimitConfig(int adType, int limitCfgId) {
        limitConfigs.put(adType, limitCfgId);
    }

    /**
     * 获取广告配置id
     */
    public Integer getLimitConfig(int adType) {
        // Returns null for a type never set, so unboxing the result into an int would throw.
        return limitConfigs.get(adType);
    }

    /**
     * 设置开屏广告加载时间
     */
    public void setLoadSplashTime(long time) {
        this.loadSplashTime = time;
    }

    public long getLoadSplashTime() {
        return this.loadSplashTime;
    }

    public void setLoadPatchTime(long time) {
        this.loadPatchTime = time;
    }

    public long getLoadPatchTime() {
        return this.loadPatchTime;
    }

    public void setLoadDrawTime(long time) {
        this.loadDrawTime = time;
    }

    public long getLoadDrawTime() {
        return this.loadDrawTime;
    }

    public void setLoadInfoFlowTime(long time) {
        this.loadInfoFlowTime = time;
    }

    public long getLoadInfoFlowTime() {
        return loadInfoFlowTime;
    }

    public void setLoadVoiceTime(long loadVoiceTime) {
        this.loadVoiceTime = loadVoiceTime;
    }

    public long getLoadVoiceTime() {
        return this.loadVoiceTime;
    }

    public void setLoadNovelTime(long loadNovelTime) {
        this.loadNovelTime = loadNovelTime;
    }

    public long getLoadNovelTime() {
        return this.loadNovelTime;
    }

    public void setLoadInterstitialTime(long loadInterstitialTime) {
        this.loadInterstitialTime = loadInterstitialTime;
    }

    public long getLoadInterstitialTime() {
        return this.loadInterstitialTime;
    }

    public void setLoadRewardVideoTime(long loadRewardVideoTime) {
        this.loadRewardVideoTime = loadRewardVideoTime;
    }

    public long getLoadRewardVideoTime() {
        return this.loadRewardVideoTime;
    }

    public void setLoadFullVideoTime(long loadFullVideoTime) {
        this.loadFullVideoTime = loadFullVideoTime;
    }

    public long getLoadFullVideoTime() {
        return this.loadFullVideoTime;
    }

    public void setLoadBannerTime(long loadBannerTime) {
        this.loadBannerTime = loadBannerTime;
    }

    public long getLoadBannerTime() {
        return this.loadBannerTime;
    }

    public long getPatchEndTime() {
        return patchEndTime;
    }

    public void recordPatchCost() {
        this.patchEndTime = System.currentTimeMillis();
        // Example: setLoadPatchTime(1000) followed by this call at 1350 gives patchCostTime 350;
        // if loadPatchTime was never set, the cost equals the full current epoch millis.
        this.patchCostTime = patchEndTime - loadPatchTime;
    }

    public long getPatchCostTime() {
        return patchCostTime;
    }

    public void recordDrawCost() {
        this.drawEndTime = System.currentTimeMillis();
        this.drawCostTime = drawEndTime - loadDrawTime;
    }

    public long getDrawEndTime() {
        return drawEndTime;
    }

    public long getDrawCostTime() {
        return drawCostTime;
    }


    public long getInfoFlowStartTime() {
        return infoFlowStartTime;
    }

    public long getInfoFlowCostTime() {
        return infoFlowCostTime;
    }

    public void recordInfoFlowCost() {
        // infoFlowStartTime receives the current time here, and the cost runs from
        // loadInfoFlowTime up to it.
        this.infoFlowStartTime = System.currentTimeMillis();
        this.infoFlowCostTime = infoFlowStartTime - loadInfoFlowTime;
    }

    /**
     * 保存广告统计信息
     */
    public synchronized void saveAdBizInfo(final AdBizInfo adBizInfo) {
        // Null records and records without adId or node are dropped silently.
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adId) || TextUtils.isEmpty(adBizInfo.node)) {
            return;
        }

        // When reporting is disabled nothing is stored, so these records are never uploaded later
        // either.
        if (!isEnable) {
            // 未开启埋点上报时，不执行缓存
            return;
        }

        // 保存数据
        saveDataToFile(adBizInfo);
    }

    /**
     * 保存并上传广告统计信息
     */
    public synchronized void submitAdBizInfo(final AdBizInfo adBizInfo) {
        // 上传广告错误日志
        AdErrorReporter.getInstance().enqueueAdError(null);

        // The error-report enqueue above runs before this check, so it happens even for null or
        // rejected records.
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adId) || TextUtils.isEmpty(adBizInfo.node)) {
            return;
        }

        if (!isEnable) {
            // 未开启埋点上报时，不执行缓存
            return;
        }

        // 保存到文件中
        saveDataToFile(adBizInfo);

        // 如果正在上传，则不执行上传
        if (isRequestUploading) {
            // The record is already saved, so a later upload will still send it.
            return;
        }

        // 上传待上传的数据
        uploadPendingRequests();
    }

    /**
     * 上传请求
     */
    @Override
    public void uploadPendingRequests() {
        if (isRequestUploading) {
            return;
        }

        // 1s内不执行上传
        if (System.currentTimeMillis() - lastUploadTime < 1000) {
            // lastUploadTime changes only on a successful send, so the window counts from the last
            // success: success at 10000 ms, a call at 10600 returns here, a call at 11000
            // proceeds.
            return;
        }

        // Raised before the task is queued, so a second call cannot queue the same records again.
        // Every exit from this task must clear the flag: the early returns below, the success
        // callback, or sendWithRetry giving up. Otherwise every later upload returns at once.
        isRequestUploading = true;
        runOnThreadPool(new Task() {
            @Override
            public void run(Object... objects) {
                // 判断是否启用埋点上报
                if (!isEnabled()) {
                    // 复位上传标识，以便下一次再次上传
                    isRequestUploading = false;
                    return;
                }

                // 取出埋点数据
                final List<AdBizInfo> all = getAdBizInfos();
                // Nothing stored means nothing to send; the flag must still be cleared here.
                if (all.isEmpty()) {
                    isRequestUploading = false;
                    return;
                }

                // The stored list is copied into a JSet, the form AdBizRequest takes.
                JSet<AdBizInfo> sets = new JSet<>();
                for (AdBizInfo info : all) {
                    sets.add(info);
                }

                // 发送广告埋点请求
                try {
                    AdBizRequest request = new AdBizRequest(sets);
                    // Only onSuccess is handled, so the flag is cleared there; the catch below
                    // covers only exceptions thrown while building or sending the request.
                    request.send("875328b28011e9a9289828a6POK3452", new AdBizResponseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            DebugLogger.info("[stat] ad biz response, success: " + data);
                            lastUploadTime = System.currentTimeMillis();
                            // 更新数据，移除该次上报数据
                            updateDataAfterUpload(all);
                            isRequestUploading = false;
                        }
                    });
                } catch (Throwable e) {
                    DebugLogger.error("[stat] ad biz request node fail", e);
                    // Retries with the same batch so the later removal still matches what was
                    // sent.
                    sendWithRetry(sets, all);
                }
            }
        });

    }

    /**
     * Runs on the worker thread. A failed first send makes retryCount 1 and resends, a second
     * failure makes it 2 and resends, a third makes it 3 and gives up, so a batch gets three sends
     * in all. Giving up clears the upload flag and leaves the records stored.
     */
    public final void sendWithRetry(final JSet<AdBizInfo> sets, final List<AdBizInfo> all) {
        // 3次尝试
        retryCount++;
        if (retryCount >= 3) {
            isRequestUploading = false;
            retryCount = 0;
            return;
        }

        // 上报失败，进行重试
        try {
            // Blocks the pool thread for 2 seconds before each resend; an interrupt only ends the
            // wait early and the resend still happens.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            AdBizRequest request = new AdBizRequest(sets);
            request.send("875328b28011e9a9289828a6POK3452", new AdBizResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    DebugLogger.info("[stat] ad biz response, success: " + data);
                    lastUploadTime = System.currentTimeMillis();
                    // 更新数据，移除该次上报数据
                    updateDataAfterUpload(all);
                    // Resetting on success gives the next failing batch its full three attempts.
                    retryCount = 0;
                    isRequestUploading = false;
                }
            });
        } catch (Throwable e) {
            DebugLogger.error("[stat] ad biz request node fail", e);
            sendWithRetry(sets, all);
        }
    }

    /**
     * 上传埋点数据，为未设置签名的数据填充签名
     */
    public void uploadCapSign(final String sign) {
        if (isRequestUploading) {
            return;
        }

        // 1s内不执行上传
        if (System.currentTimeMillis() - lastUploadTime < 1000) {
            return;
        }

        // With no upload URL configured, this returns before the flag is raised, so other uploads
        // stay unblocked.
        if (TextUtils.isEmpty(AdBizConfig.getUploadUrl())) {
            return;
        }

        isRequestUploading = true;
        runOnThreadPool(new Task() {
            @Override
            public void run(Object... objects) {
                // 判断是否启用埋点上报
                if (!isEnabled()) {
                    // 复位上传标识，以便下一次再次上传
                    isRequestUploading = false;
                    return;
                }

                // 取出埋点数据
                final List<AdBizInfo> all = getAdBizInfos();
                if (all.isEmpty()) {
                    isRequestUploading = false;
                    return;
                }

                JSet<AdBizInfo> sets = new JSet<>();
                for (AdBizInfo info : all) {
                    // Records that already carry a capSign keep it. The assignment changes the
                    // objects in all, so the signed values are also what updateDataAfterUpload
                    // receives.
                    if (TextUtils.isEmpty(info.capSign)) {
                        info.capSign = sign;
                    }
                    sets.add(info);
                }

                // 发送广告埋点请求
                try {
                    AdBizRequest request = new AdBizRequest(sets);
                    request.send("875328b28011e9a9289828a6POK3452", new AdBizResponseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            DebugLogger.info("[stat] ad biz response, success: " + data);
                            lastUploadTime = System.currentTimeMillis();
                            // 更新数据，移除该次上报数据
                            updateDataAfterUpload(all);
                            isRequestUploading = false;
                        }
                    });
                } catch (Throwable e) {
                    DebugLogger.error("[stat] ad biz request node fail", e);
                    sendWithRetry(sets, all);
                }
            }
        });
    }

    /**
     * 将埋点数据放入存储队列
     */
    public void cacheAdBizInfos() {
        // Reads every stored record and hands each to storageQueue; the upload flag and timers are
        // not touched.
        List<AdBizInfo> all = getAdBizInfos();
        if (all.isEmpty()) {
            return;
        }

        // 依次放入队列保存
        for (AdBizInfo info : all) {
            storageQueue.put(info);
        }
    }

}
