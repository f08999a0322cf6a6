/*
 * Collects ad errors and uploads them by two paths that share one sending flag. enqueueAdError
 * queues an error and sends the oldest queued one as a single request on the task dispatcher.
 * flushPendingStats uploads a batch through postTask. While either upload is in flight, new errors
 * are dropped and flushes do nothing, until a success callback or a give-up clears the flag. A
 * failed batch goes to sendBatch, which retries and counts attempts in retryCount.
 */
package aderror;

import android.text.TextUtils;

import app.ad.model.AdErrorInfo;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;

import config.AdBizConfig;

import dispatch.Task;
import dispatch.TaskDispatcher;

import errorreport.BatchErrorRequest;
import errorreport.SingleErrorRequest;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import callback.AdBizResponseCallback;
import request.BaseRequest;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AdErrorReporter extends BaseAnalysisManager {

    /**
     * Created on the first getInstance call; because getInstance is synchronized, concurrent first
     * calls still create only one instance.
     */
    public static AdErrorReporter instance;

    /**
     * enqueueAdError adds at the tail and takes from the head, so errors go out oldest first, one
     * per call.
     */
    public LinkedList<AdErrorInfo> pendingErrors = new LinkedList<>();

    /**
     * Consecutive failed batch attempts, reset to zero on success or when sendBatch gives up.
     */
    public int retryCount;

    /**
     * Milliseconds of the last successful batch upload; it starts at zero, so the first flush is
     * never held back.
     */
    public long lastSendTime;

    public boolean sending;

    public static synchronized AdErrorReporter getInstance() {
        if (instance == null) {
            synchronized (AdErrorReporter.class) {
                instance = new AdErrorReporter();
            }
        }
        return instance;
    }


    @Override
    public int getType() {
        return 0;
    }

    public void onAdError(AdErrorInfo adErrorInfo) {

    }

    // Uploads the pending batch, at most once per second and only when no upload is running.
    @Override
    public void flushPendingStats() {
        if (!sending) {
            if (System.currentTimeMillis() - lastSendTime >= 1000L) {
                // Set before the task is queued, so that a second flush starts no second upload
                // and enqueueAdError drops new errors while this upload runs.
                sending = true;
                postTask(new Task() {
                    @Override
                    public void run(Object... args) {
                        // With nothing to send, the flag must be cleared here, or every later
                        // flush and enqueue would stay blocked.
                        List<AdErrorInfo> batch = takeBatch();
                        if (batch.isEmpty()) {
                            sending = false;
                            return;
                        }
                        try {
                            BatchErrorRequest request = new BatchErrorRequest(batch);
                            request.send("YOUR_STAT_APP_KEY",
                                    new AdBizResponseCallback() {
                                        @Override
                                        public void onSuccess(String response) {
                                            DebugLogger.info("[stat] ad error response, success: " + response);
                                            // The one-second gap is measured from this success: a
                                            // success at 5000 ms lets the next flush start at 6000
                                            // ms or later.
                                            lastSendTime = System.currentTimeMillis();
                                            markSent(batch);
                                            sending = false;
                                        }
                                    });
                        } catch (Throwable t) {
                            DebugLogger.error("[stat] ad error request node fail", t);
                            // A throwing send is retried through sendBatch on this same task
                            // thread, and sendBatch clears the flag if it gives up.
                            sendBatch(batch);
                        }
                    }
                });
            }
        }
    }

    @Override
    public File getLogFile() {
        return null;
    }

    @Override
    public File getCacheFile() {
        return null;
    }

    /**
     * While an upload is in flight, the argument is discarded rather than queued. A null argument
     * still lets an already queued error go out. Without a token nothing is sent, and the error
     * stays queued for a later call.
     */
    public void enqueueAdError(AdErrorInfo adErrorInfo) {
        if (sending) {
            return;
        }
        if (adErrorInfo != null) {
            pendingErrors.add(adErrorInfo);
        }
        if (pendingErrors.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(AdBizConfig.getToken())) {
            return;
        }
        // Polled before the task runs, so the error leaves the queue whether or not its request
        // succeeds.
        AdErrorInfo nextError = pendingErrors.poll();
        TaskDispatcher.getInstance()
                .post(new Task() {
                    @Override
                    public void run(Object... args) {
                        if (nextError != null){
                            sending = true;
                            BaseRequest errorRequest = new SingleErrorRequest(nextError.extraFlag, nextError);
                            try {
                                errorRequest.send(
                                        "YOUR_AD_ERROR_APP_KEY",
                                        new AdBizResponseCallback() {
                                            @Override
                                            public void onSuccess(String response) throws Throwable {
                                                DebugLogger.info("[aderror] ad error response, success: " + response);
                                                sending = false;
                                            }
                                        });
                            } catch (Throwable t) {
                                // Clearing the flag lets the next enqueueAdError call send again;
                                // the failed error is not put back in the queue.
                                DebugLogger.info("[aderror] ad error response, success: " + t);
                                t.printStackTrace();
                                sending = false;
                            }
                        }
                    }
                });
    }


    // Retries a failed batch upload after a pause; gives up once the counter reaches three.
    public final void sendBatch(List<AdErrorInfo> batch) {
        // The counter is reset on giving up and on a successful resend. From zero, a batch gets
        // three attempts in total: the first try plus two retries.
        retryCount++;
        if (retryCount >= 3) {
            sending = false;
            retryCount = 0;
            return;
        }
        try {
            // The two-second sleep blocks the calling thread, which is the posted task's thread
            // when reached from flushPendingStats. An interrupt is only logged, and the retry goes
            // ahead.
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            BatchErrorRequest request = new BatchErrorRequest(batch);
            request.send("YOUR_STAT_APP_KEY",
                    new AdBizResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            DebugLogger.info("[stat] ad error response, success: " + response);
                            lastSendTime = System.currentTimeMillis();
                            markSent(batch);
                            retryCount = 0;
                            sending = false;
                        }
                    });
        } catch (Throwable t) {
            DebugLogger.error("[stat] ad error request node fail", t);
            // Each failure recurses, so the depth is bounded by the three-attempt limit above.
            sendBatch(batch);
        }
    }
}
