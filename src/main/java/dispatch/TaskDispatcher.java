/*
 * A process-wide singleton with three execution targets: the main looper, a cached thread pool and
 * a single-thread executor. Tasks given to execute may run at the same time and in any order.
 * Tasks given to submit run one at a time in the order they were submitted, because the serial
 * executor has only one thread.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 任务调度：post 到主线程执行，execute 到后台线程池执行，submit 到按序执行的后台队列。
 */
public final class TaskDispatcher {

    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool creates a new thread when none is idle, so execute does not wait behind a
     * busy task.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** submit 的任务按提交顺序逐个执行：事件的保存在其后的 flush 之前完成 */
    private final ExecutorService serial = Executors.newSingleThreadExecutor();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return serial.submit(task);
    }
}
