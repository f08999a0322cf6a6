/*
 * Sends one custom event to the server per call. uploadEvent drops null or keyless events, then
 * dispatches a task that wraps the event in a JSet, builds an EventRequest and sends it. On
 * success it logs the response and forwards it to the caller's callback. An exception thrown while
 * building or sending is logged and its message goes to onFail.
 */
package app.stat.upload;

import android.text.TextUtils;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.hz.sdk.core.json.JSet;
import com.hz.stat.bean.CustomEventInfo;

import dispatch.Task;
import dispatch.TaskDispatcher;
import callback.AdBizResponseCallback;
import listener.ResponseCallback;
import request.EventRequest;

/**
 * 自定义事件上报
 *
 */
public class EventUploader {

    public static EventUploader instance;

    public static synchronized EventUploader getInstance() {
        if (instance == null) {
            synchronized (EventUploader.class) {
                instance = new EventUploader();
            }
        }
        return instance;
    }


    public synchronized void uploadEvent(CustomEventInfo info, final ResponseCallback callback) {
        // Returns silently, so the callback gets neither success nor failure for such input.
        if (info == null || TextUtils.isEmpty(info.eventKey)) {
            return;
        }
        TaskDispatcher.getInstance().execute(new Task(info, callback) {
            @Override
            public void run(Object... args) {
                synchronized (this) {
                    final CustomEventInfo eventInfo = (CustomEventInfo) args[0];
                    final ResponseCallback callback = (ResponseCallback) args[1];
                    JSet<CustomEventInfo> eventInfoJSet = new JSet<CustomEventInfo>();
                    // The request takes a set, but here the set holds exactly this one event.
                    eventInfoJSet.add(eventInfo);
                    try {
                        EventRequest upload = new EventRequest(eventInfoJSet);
                        upload.send("YOUR_APP_KEY", new AdBizResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // The raw response is logged before the caller sees it, whether or
                                // not a callback was given.
                                DebugLogger.info("[stat] game event request success, response: " + response);

                                if (callback != null) {
                                    callback.onSuccess(response);
                                }

                            }
                        });
                    } catch (Throwable error) {
                        // Only exceptions thrown while building or starting the request reach
                        // here, and the callback may be null.
                        DebugLogger.error("[stat] game action, request fail", error);
                        if (callback != null) {
                            callback.onFail(error.getMessage());
                        }
                    }
                }
            }
        });
    }
}
