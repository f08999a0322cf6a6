/*
 * Turns custom-event and behavior calls into dispatched tasks and hands each one to an upload
 * path. report builds a CustomEventInfo for EventUploader, and reportDetails builds a timed
 * CustomEventDetailsInfo for EventDetailsUploader. logAction forwards straight to EventSender.
 * Each method posts a Task that carries its arguments, and the Task's run reads them back by
 * position, so the casts depend on the order given to the Task constructor. The shared eventTags
 * map links the start of a timed event to its later reports: a timeType 0 call stores a fresh tag
 * for the event key, and every later call for that key reads it.
 */
package app.stat.event;

import android.text.TextUtils;

import logging.TimeUtil;

import com.hz.sdk.core.json.JList;
import com.hz.stat.bean.CustomEventDetailsInfo;
import com.hz.stat.bean.CustomEventInfo;

import dispatch.Task;
import dispatch.TaskDispatcher;
import app.stat.upload.EventDetailsUploader;
import app.stat.upload.EventUploader;
import sender.EventSender;
import listener.ResponseCallback;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** 自定义事件与行为事件的上报实现
 *
 */
public class EventManager implements EventApi {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    public static EventManager instance = new EventManager();

    /**
     * Holds the latest tag for each event key, and a new timeType 0 call for the same key
     * overwrites the old tag. It is a concurrent map because dispatched tasks both read and write
     * it.
     */
    public static final Map<String, String> eventTags = new ConcurrentHashMap<String, String>();

    public static EventManager getInstance() {
        return instance;
    }

    public static Map getEventTags() {
        return eventTags;
    }

    @Override
    public void report(final String eventKey, final Map<String, Object> params, final ResponseCallback callback) {
        TaskDispatcher.getInstance().post(new Task(eventKey, params, callback) {

            @Override
            public void run(Object... args) {

                // The positions match the Task constructor above: key, params, callback.
                String action = (String) args[0];
                Map<String, Object> param = (Map<String, Object>) args[1];

                ResponseCallback callback = (ResponseCallback) args[2];

                CustomEventInfo info = new CustomEventInfo();
                info.eventKey = action;
                // The time is stamped when the task runs, not when report is called, so any
                // queueing delay is part of the time.
                info.timeStamp = System.currentTimeMillis();

                // Null or empty params leave eventParams unset rather than an empty list. Each
                // value is converted with String.valueOf, so 3 is sent as "3" and a null value as
                // the text "null".
                if (param != null && param.size() > 0) {
                    info.eventParams = new JList<CustomEventInfo.CustomEventParam>();

                    for (String key : (Set<String>) param.keySet()) {

                        CustomEventInfo.CustomEventParam gameEventParam = new CustomEventInfo.CustomEventParam();
                        gameEventParam.paramKey = key;
                        gameEventParam.paramValue = String.valueOf(param.get(key));

                        info.eventParams.add(gameEventParam);
                    }
                }

                // The callback is passed on unchanged, and EventUploader decides whether and when
                // it fires.
                EventUploader.getInstance().uploadEvent(info, callback);
            }
        });
    }

    @Override
    public void logAction(int behavior, String path, ResponseCallback callback) {
        TaskDispatcher.getInstance().post(new Task(behavior, path, callback) {

            @Override
            public void run(Object... args) {

                int behavior = (int) args[0];
                String path = (String) args[1];

                ResponseCallback callback = (ResponseCallback) args[2];

                // Behavior and path go to EventSender exactly as given, with no event object built
                // here.
                EventSender.getInstance().send(behavior, path, callback);
            }
        });
    }

    @Override
    public void reportDetails(final String eventKey, final int timeType, final Map<String, Object> params, final ResponseCallback callback) {

        // A null or empty key is dropped before any tag is created, and the callback is never
        // called.
        if (TextUtils.isEmpty(eventKey)) { return; }

        TaskDispatcher.getInstance().post(new Task(eventKey, timeType, params, callback) {

            @Override
            public void run(Object... args) {

                String action = (String) args[0];
                int type = (int) args[1];
                Map<String, Object> param = (Map<String, Object>) args[2];

                ResponseCallback callback = (ResponseCallback) args[3];

                // timeType 0 starts a timed event and gets a new tag
                if (type == 0) {
                    // This runs before the tag is read below, so the start report carries its own
                    // new tag.
                    EventManager.getEventTags().put(action, TimeUtil.getTag());
                }

                CustomEventDetailsInfo info = new CustomEventDetailsInfo();
                info.eventKey = action;
                info.timeStamp = System.currentTimeMillis();
                info.timeType = type;
                // For a non-zero type this is the tag of the most recent start for this key, or
                // null if none was ever started. The uploader matches on it to compute the
                // duration.
                info.eventTag = (String) EventManager.getEventTags().get(action);

                // Same conversion as in report: null or empty params leave eventParams unset, and
                // values become strings.
                if (param != null && param.size() > 0) {
                    info.eventParams = new JList<>();

                    for (String key : (Set<String>) param.keySet()) {

                        CustomEventInfo.CustomEventParam gameEventParam = new CustomEventInfo.CustomEventParam();
                        gameEventParam.paramKey = key;
                        gameEventParam.paramValue = String.valueOf(param.get(key));

                        info.eventParams.add(gameEventParam);
                    }
                }

                EventDetailsUploader.getInstance().uploadDetails(info, callback);
            }
        });


    }

}
