/*
 * Stand-in for the short-drama SDK's drama-home parameters (com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams):
 * the stand-in's home widget is a feed of the dramas the app hands it.
 */
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDrama;
import java.util.ArrayList;
import java.util.List;

public class DJXWidgetDramaHomeParams {

    public final List<DJXDrama> dramas = new ArrayList<>();

    public static DJXWidgetDramaHomeParams obtain() {
        return new DJXWidgetDramaHomeParams();
    }

    public DJXWidgetDramaHomeParams dramas(List<DJXDrama> list) {
        dramas.clear();
        dramas.addAll(list);
        return this;
    }
}
