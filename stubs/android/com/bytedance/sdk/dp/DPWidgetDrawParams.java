/*
 * Stand-in for the short-video content SDK's feed parameters (com.bytedance.sdk.dp.DPWidgetDrawParams). The real SDK
 * fills its feed from its own content service; the stand-in is handed the videos' titles by the app with videos().
 */
package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.List;

public class DPWidgetDrawParams {

    public final List<String> videos = new ArrayList<>();

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    /** The stand-in's content: the titles of the feed's videos, in order. */
    public DPWidgetDrawParams videos(List<String> titles) {
        videos.clear();
        videos.addAll(titles);
        return this;
    }
}
