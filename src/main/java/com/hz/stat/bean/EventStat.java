/*
 * Stored event with key and parameter, both plain strings, keyed by JField names.
 */
package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;

/**
 * 本地暂存的事件，flush 时上报。
 */
public class EventStat {

    @JField(name = "eventKey")
    public String eventKey;
    @JField(name = "eventParam")
    public String eventParam;
}
