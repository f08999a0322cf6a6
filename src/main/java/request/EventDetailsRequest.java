/*
 * Passes the CustomEventDetailsInfo items, with the eventDetails stat path, to BatchRequest as one
 * batch.
 */
package request;

import com.hz.stat.bean.CustomEventDetailsInfo;

import java.util.Collection;

/**
 * 时长事件的上报。
 */
public class EventDetailsRequest extends BatchRequest {

    public EventDetailsRequest(Collection<CustomEventDetailsInfo> items) {
        super(items, "/app/api/wz/app/stat/eventDetails");
    }
}
