/*
 * Stand-in for the WindMill SDK's filter base (com.velrilio.sdk.models.WMFilter): the rules a filter holds (one map of
 * conditions each) and the answer for one ad source, an error that blocks it or null.
 */
package com.velrilio.sdk.models;

import android.util.Log;

import com.velrilio.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WMFilter {

    protected final List<Map<String, Object>> stack = new ArrayList<>();

    public abstract WindMillError doFilter(WaterfallFilterData filterData);

    protected void printFilterInfo(WaterfallFilterData filterData, int ruleIndex, WindMillError error) {
        Log.d("WindMill", "filter rule " + ruleIndex + " blocks " + filterData.getChannelId() + "/"
                + filterData.getAdnPlacementId() + ": " + error.getMessage());
    }
}
