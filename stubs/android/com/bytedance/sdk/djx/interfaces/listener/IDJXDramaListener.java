/*
 * Stand-in for the short-drama SDK's drama-detail listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener):
 * every callback does nothing unless overridden. The map is the one IDJXDrawListener describes; the page index is the
 * episode (from 1); onDurationChange gives the playback position in milliseconds, once a second.
 */
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDramaListener {

    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    public void onDurationChange(long current) {
    }
}
