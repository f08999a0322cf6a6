/*
 * Keeps local timing and once-per-day bookkeeping for events, then routes them either to
 * EventManager.logAction or to the local EventStore. recordStart and recordEnd share startTimes.
 * The end call subtracts the stored start and sends the elapsed milliseconds as the path of a
 * behavior log, so a start must be recorded first for the same action. trackEvent and sendEvent
 * instead queue an EventStat into EventStore, and flush delegates to EventStore under a class
 * lock.
 */
package app.stat.event;

import android.text.format.DateUtils;

import com.hz.wzsdk.implarchitecture.sp.SPUtils;

import com.hz.stat.bean.EventStat;

import dispatch.Task;
import dispatch.TaskDispatcher;
import listener.ResponseCallback;
import store.EventStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 事件统计api
 */
public class EventStats {

    /**
     * Start times in milliseconds, keyed by action. A repeated start overwrites the entry, and an
     * end leaves it in place, so a second end measures from the same start.
     */
    public static final Map<Integer, Long> startTimes = new HashMap<>();

    /**
     * 刷新事件
     */
    public static void flush() {
        synchronized (EventStats.class) {
            EventStore.getInstance().flush();
        }

    }

    /**
     * 新增事件的开始事件
     *
     * @param startAction 事件的开始事件
     */
    public static void addStartAction(int startAction) {

        recordStart(startAction, null);
    }

    /**
     * 记录事件的开始时间
     *
     * @param startAction 开始事件
     * @param callback 结果回调
     */
    public static void recordStart(int startAction, final ResponseCallback callback) {
        // nanoTime is monotonic, so the measured span is not affected by wall-clock changes;
        // dividing by 1,000,000 gives milliseconds.
        startTimes.put(startAction, System.nanoTime() / 1000000);
        if (callback != null) {
            callback.onSuccess("event action: " + startAction +"start time update success!");
        }
    }

    public static void recordEnd(int startAction, final ResponseCallback callback) {

        if (startTimes != null && startTimes.containsKey(startAction)) {
            try {
                // Example: a start stored as 5000 and a current value of 7250 give 2250, which is
                // sent as the string "2250" in the path argument.
                long endTime = System.nanoTime() / 1000000 - startTimes.get(startAction);
                logActionWithCallback(startAction, endTime + "", callback);
            } catch (Throwable error) {
                callback.onFail("add event end action fail: " + error.getMessage());
            }
        } else {
            if (callback != null) {
                // A missing start is reported only through the callback, and with a null callback
                // nothing is sent.
                callback.onFail("event action:" + startAction + "please call addEventStartAction()!!!");
            }
        }

    }

    public static void endEvent(int startAction) {
        recordEnd(startAction, null);
    }


    /**
     * 事件记录
     *
     * @param action     事件 key
     * @param param      事件参数
     * @param isSingle   为 true 时同一事件每天只记录一次
     */
    public static void trackEvent(String action, String param, boolean isSingle) {

        if (isSingle) {
            // The key is action and param joined together. The default 0 is never today, so the
            // first call for a key always sends.
            long lastDay = SPUtils.INSTANCE.get(action + param, 0L);
            if (!DateUtils.isToday(lastDay)) {
                sendEvent(action, param);
                // Saved after sending, so a later call on the same calendar day skips the event.
                SPUtils.INSTANCE.put(action + param, System.currentTimeMillis());
            }
        } else {

            sendEvent(action, param);
        }

    }

    public static void sendEvent(String action, String param) {
        TaskDispatcher.getInstance().submit(new Task(action, param) {
            @Override
            public void run(Object... args) {

                String action = (String) args[0];
                String param = (String) args[1];

                // The EventStat is built and saved inside the task, so the store sees it only when
                // the dispatcher runs the task, not during the caller's call.
                EventStat eventStat = new EventStat();
                eventStat.eventKey = action;
                eventStat.eventParam = param;

                EventStore.getInstance().save(eventStat);
            }
        });

    }



    public static void logAction(int behavior, String path) {
        EventManager.getInstance().logAction(behavior, path, null);
    }

    public static void logActionWithCallback(int behavior, String path, ResponseCallback callback) {
        EventManager.getInstance().logAction(behavior, path, callback);
    }
}
