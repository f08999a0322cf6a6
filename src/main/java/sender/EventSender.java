/*
 * A singleton that hands each send to TaskDispatcher's cached pool, so the call returns at once
 * and reports may run concurrently. It turns StatEventRequest's success callback, or an error it
 * throws, into ResponseCallback calls.
 */
package sender;

import callback.AdBizResponseCallback;
import config.AdBizConfig;
import dispatch.Task;
import dispatch.TaskDispatcher;
import listener.ResponseCallback;
import stat.event.StatEventRequest;

/**
 * 行为事件的发送：在后台线程以 StatEventRequest 上报，结果交给回调（可为 null）。
 */
public final class EventSender {

    private static final EventSender INSTANCE = new EventSender();

    private EventSender() {
    }

    public static EventSender getInstance() {
        return INSTANCE;
    }

    public void send(int behavior, String path, ResponseCallback callback) {
        TaskDispatcher.getInstance().execute(new Task() {
            @Override
            public void run(Object... args) {
                try {
                    // The app key is read on the worker thread when the task runs, not when send
                    // is called.
                    new StatEventRequest(behavior, path).send(AdBizConfig.getAppKey(), new AdBizResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
                } catch (Throwable error) {
                    // Anything StatEventRequest throws lands here. A null message becomes the text
                    // "null", as String.valueOf returns for a null object.
                    if (callback != null) {
                        callback.onFail(String.valueOf(error.getMessage()));
                    }
                }
            }
        });
    }
}
