/*
 * Stand-in for the short-drama SDK's feed listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener):
 * every callback does nothing unless overridden. Video callbacks get the episode's map: drama_id (Long), index
 * (Integer, from 1), video_duration (Integer, seconds), title, type (String), total (Integer).
 */
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.List;
import java.util.Map;

public abstract class IDJXDrawListener {

    public void onChannelTabChange(int tabType) {
    }

    public void onDJXClose() {
    }

    public void onDJXPageChange(int index, Map<String, Object> map) {
    }

    public void onDJXRefreshFinish() {
    }

    public void onDJXRequestStart(Map<String, Object> map) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDJXRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoPause(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    public void onDJXVideoOver(Map<String, Object> map) {
    }
}
