/*
 * Plain report bean whose fields reach JSON only through their JField keys; parameters are
 * CustomEventInfo.CustomEventParam entries held in a JList.
 */
package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JList;

/**
 * 时长事件：timeType 0 为开始，其余记录按 eventTag 与开始配对并带上 duration（毫秒）。
 */
public class CustomEventDetailsInfo {

    @JField(name = "eventKey")
    public String eventKey;
    @JField(name = "timeStamp")
    public long timeStamp;
    @JField(name = "timeType")
    public int timeType;
    @JField(name = "eventTag")
    public String eventTag;
    @JField(name = "duration")
    public long duration;
    @JField(name = "eventParams")
    public JList<CustomEventInfo.CustomEventParam> eventParams;
}
