package request;

import com.hz.stat.bean.CustomEventDetailsInfo;

import java.util.Collection;

/**
 * 时长事件的上报。
 */
public class EventDetailsRequest extends BatchRequest {

    public EventDetailsRequest(Collection<CustomEventDetailsInfo> items) {
        super(items);
    }

    @Override
    public String getRequestPath() {
        return "/app/api/wz/app/stat/eventDetails";
    }
}
