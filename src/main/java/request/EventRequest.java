/*
 * Passes the CustomEventInfo items, with the event stat path, to BatchRequest as one batch.
 */
package request;

import com.hz.stat.bean.CustomEventInfo;

import java.util.Collection;

/**
 * 自定义事件的上报。
 */
public class EventRequest extends BatchRequest {

    public EventRequest(Collection<CustomEventInfo> items) {
        super(items, "/app/api/wz/app/stat/event");
    }
}
