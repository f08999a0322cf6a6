/*
 * Uploads one timed custom event per call and works out its duration from a remembered start. Each
 * call dispatches a task that stores timeType 0 entries in the events set and matches later
 * entries to a stored start by eventTag. It then wraps the single entry in a JSet and sends it as
 * an EventDetailsRequest. On success the response reaches the caller's callback through the
 * request callback, and an exception thrown while building or sending goes to onFail.
 */
package app.stat.upload;

import android.text.TextUtils;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.hz.sdk.core.json.JSet;
import com.hz.stat.bean.CustomEventDetailsInfo;

import dispatch.Task;
import dispatch.TaskDispatcher;
import callback.AdBizResponseCallback;
import listener.ResponseCallback;
import request.EventDetailsRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * 自定义事件时长上报
 *
 */
public class EventDetailsUploader {

    public static EventDetailsUploader instance;
    /**
     * Holds the start entries that later reports are matched against by tag.
     */
    public final Set<CustomEventDetailsInfo> events = new HashSet<>();

    public static synchronized EventDetailsUploader getInstance() {
        if (instance == null) {
            synchronized (EventDetailsUploader.class) {
                instance = new EventDetailsUploader();
            }
        }
        return instance;
    }


    public synchronized void uploadDetails(final CustomEventDetailsInfo details, final ResponseCallback callback) {
        // A null entry or empty key returns without calling the callback.
        if (details == null || TextUtils.isEmpty(details.eventKey)) {
            return;
        }
        TaskDispatcher.getInstance().execute(new Task(details, callback) {
            @Override
            public void run(Object... args) {
                synchronized (this) {
                    final CustomEventDetailsInfo eventInfo = (CustomEventDetailsInfo) args[0];
                    final ResponseCallback callback = (ResponseCallback) args[1];
                    // timeType 0 marks the start of a timed event
                    if (eventInfo.timeType == 0) {
                        events.add(eventInfo);
                    }
                    // Example: a start stamped 1000 and an end with the same tag stamped 4500 give
                    // a duration of 3500. With no matching start the duration is left unset, and
                    // if several stored starts share the tag, the last one iterated wins.
                    if (eventInfo.timeType != 0) {
                        for(CustomEventDetailsInfo info:events){
                            if (TextUtils.equals(info.eventTag, eventInfo.eventTag)){
                                eventInfo.duration = eventInfo.timeStamp - info.timeStamp;
                            }
                        }
                    }
                    // Only this one entry is sent. Start entries are sent too, without a duration.
                    JSet<CustomEventDetailsInfo> eventInfoJSet = new JSet<CustomEventDetailsInfo>();
                    eventInfoJSet.add(eventInfo);
                    try {
                        EventDetailsRequest upload = new EventDetailsRequest(eventInfoJSet);
                        upload.send("YOUR_APP_KEY", new AdBizResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                DebugLogger.info("[stat] game event details request success, response: " + response);

                                if (callback != null) {
                                    callback.onSuccess(response);
                                }

                            }
                        });
                    } catch (Throwable error) {
                        // Only exceptions thrown while building or starting the request arrive
                        // here. Their message goes to onFail if a callback was given.
                        DebugLogger.error("[stat] game event details request fail", error);
                        if (callback != null) {
                            callback.onFail(error.getMessage());
                        }
                    }
                }
            }
        });
    }
}
