/*
 * Declares event statistics calls: a keyed event with parameters, a behavior action logged under a
 * path, and a keyed event with a time type, each answering through a ResponseCallback.
 */
package app.stat.event;

import listener.ResponseCallback;

import java.util.Map;

/**
 * 事件统计接口：自定义事件、行为事件与时长事件。
 */
public interface EventApi {

    void report(String eventKey, Map<String, Object> params, ResponseCallback callback);

    void logAction(int behavior, String path, ResponseCallback callback);

    void reportDetails(String eventKey, int timeType, Map<String, Object> params, ResponseCallback callback);
}
