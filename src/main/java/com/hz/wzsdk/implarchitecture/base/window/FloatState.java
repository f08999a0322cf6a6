/*
 * Tracks a TouchWindow's state; dragging moves the window only in SHOWN.
 */
package com.hz.wzsdk.implarchitecture.base.window;

/**
 * 悬浮窗状态：未添加、显示中、已隐藏、已移除（移除后不再显示）。
 */
public enum FloatState {
    NOT_ADDED,
    SHOWN,
    HINDED,
    REMOVED
}
