/*
 * A singleton list guarded by its own monitor. save appends at once on the caller's thread. flush
 * queues a drain on TaskDispatcher's single-thread executor, so drains run one at a time in
 * submission order.
 */
package store;

import app.stat.event.EventManager;

import com.hz.stat.bean.EventStat;

import dispatch.TaskDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 暂存的事件：save 只记下，flush 时（排在此前的 save 之后）逐条作为自定义事件（参数 param）上报并清空。
 */
public final class EventStore {

    private static final EventStore INSTANCE = new EventStore();

    private final List<EventStat> events = new ArrayList<>();

    private EventStore() {
    }

    public static EventStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(EventStat eventStat) {
        events.add(eventStat);
    }

    /** 在已提交的 save 之后（同一后台队列）上报并清空 */
    public void flush() {
        TaskDispatcher.getInstance().submit(this::sendPending);
    }

    private void sendPending() {
        List<EventStat> pending;
        // The lock covers only the copy-and-clear, so other threads can keep saving while reports
        // run. Events saved meanwhile wait for the next flush.
        synchronized (this) {
            pending = new ArrayList<>(events);
            events.clear();
        }
        for (EventStat stat : pending) {
            EventManager.getInstance().report(stat.eventKey,
                    Collections.<String, Object>singletonMap("param", stat.eventParam), null);
        }
    }
}
