/*
 * Stand-in for the short-drama SDK's drama-detail parameters (com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams):
 * the drama id, the episode to start at (from 1), the detail config, the position in that episode (ms). The real SDK
 * loads the drama from its content service; the stand-in is handed it by the app with drama().
 */
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {

    /** Where the viewer came from. */
    public enum DJXDramaEnterFrom {
        DEFAULT,
        SKIT_MIXED,
        DRAMA_HISTORY,
        DRAMA_CARD,
        DRAMA_HOME
    }

    public final long id;
    public final int index;
    public final DJXDramaDetailConfig config;
    public int currentDuration;
    public String fromGid;
    public DJXDramaEnterFrom from = DJXDramaEnterFrom.DEFAULT;
    public DJXDrama drama;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig config) {
        this.id = id;
        this.index = index;
        this.config = config;
    }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(id, index, config);
    }

    public DJXWidgetDramaDetailParams currentDuration(int ms) {
        currentDuration = ms;
        return this;
    }

    public DJXWidgetDramaDetailParams fromGid(String gid) {
        fromGid = gid;
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom enterFrom) {
        from = enterFrom;
        return this;
    }

    /** The stand-in's content: the drama to play (its id is this id). */
    public DJXWidgetDramaDetailParams drama(DJXDrama content) {
        drama = content;
        return this;
    }
}
