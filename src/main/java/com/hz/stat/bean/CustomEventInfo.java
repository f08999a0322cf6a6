/*
 * Report bean for one custom event, each field keyed by its JField name.
 */
package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JList;

/**
 * 自定义事件：事件 key、发生时间与参数。
 */
public class CustomEventInfo {

    @JField(name = "eventKey")
    public String eventKey;
    @JField(name = "timeStamp")
    public long timeStamp;
    @JField(name = "eventParams")
    public JList<CustomEventParam> eventParams;

    /**
     * One parameter as a pair of strings; a JList of these forms eventParams.
     */
    public static class CustomEventParam {
        @JField(name = "paramKey")
        public String paramKey;
        @JField(name = "paramValue")
        public String paramValue;
    }
}
