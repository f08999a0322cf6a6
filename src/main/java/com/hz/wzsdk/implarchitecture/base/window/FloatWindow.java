/*
 * Manages a floating view placed through the window manager, moving it between the NOT_ADDED,
 * SHOWN, HINDED and REMOVED values of the inherited floatState. hide() keeps the view attached but
 * shrinks it to zero size, makes it invisible, records its y in savedY and parks it at HIDDEN_Y.
 * showOrRestore() either re-adds a detached view or un-hides an attached one, choosing y from
 * savedY first and then lastY. remove() detaches the view, marks it REMOVED for good and calls
 * destroy(), which also drops the network observer registered in the constructor.
 */
package com.hz.wzsdk.implarchitecture.base.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;

public abstract class FloatWindow extends TouchWindow implements NetworkChangeReceiver.NetStateChangeObserver {

    /**
     * Last y given to setPosition; showOrRestore falls back to it when savedY is not positive.
     */
    public int lastY;
    /**
     * The y recorded by hide() before parking the window; it is never cleared, so after a hide at
     * a positive y it keeps winning over lastY in showOrRestore.
     */
    public int savedY;

    /**
     * Registers for network changes at construction; only destroy() unregisters, so an instance
     * that is never removed or destroyed stays registered.
     */
    public FloatWindow(Activity ctx) {
        super(ctx);
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    public void onConnect(boolean isFromWifi) {

    }

    @Override
    public void onDisconnect() {

    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public void destroy() {
        super.destroy();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    public final int HIDDEN_Y = -500;

    /**
     * Does nothing unless the state is neither REMOVED nor HINDED and the view is attached. The
     * state and savedY are set before updateViewLayout, so if that call throws, the window is
     * marked HINDED although it was never moved.
     */
    public void hide() {
        if (floatState != FloatState.REMOVED && floatState != FloatState.HINDED) {
            if (floatView != null && floatView.isAttachedToWindow()) {
                try {
                    ViewGroup.LayoutParams params = floatView.getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(0, 0);
                    }
                    params.width = 0;
                    params.height = 0;
                    floatView.setLayoutParams(params);
                    floatView.setVisibility(View.INVISIBLE);
                    floatState = FloatState.HINDED;
                    // 记录原位置并将窗口移出屏幕
                    savedY = windowParams.y;
                    windowParams.y = HIDDEN_Y;
                    windowManager.updateViewLayout(floatView, windowParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Unlike setPosition, this also forces bottom gravity and does not record lastY; when the
     * window is not SHOWN, the values only sit in windowParams. A later showOrRestore may replace
     * y: moveTo(10, 50) while hidden with savedY 200 comes back at y 200, x 10.
     */
    public void moveTo(int x, int y) {
        if (windowParams == null || windowManager == null || floatView == null) {
            return;
        }
        windowParams.x = x;
        windowParams.y = y;
        windowParams.gravity = Gravity.BOTTOM;
        if (floatState == FloatState.SHOWN) {
            windowManager.updateViewLayout(floatView, windowParams);
        }
    }

    public void setPosition(int x, int y) {
        // lastY is recorded even when the window is not ready, so showOrRestore can still use it later.
        this.lastY = y;
        if (windowParams == null || windowManager == null || floatView == null) {
            return;
        }
        windowParams.x = x;
        windowParams.y = y;
        if (floatState == FloatState.SHOWN) {
            windowManager.updateViewLayout(floatView, windowParams);
        }
    }

    /**
     * Calls removeViewImmediate only for HINDED or SHOWN, while NOT_ADDED goes straight to
     * REMOVED. destroy() runs even if the removal threw, and in that case the state stays as it
     * was.
     */
    public void remove() {
        if (floatState == FloatState.REMOVED) {
            return;
        }
        try {
            if (floatState == FloatState.HINDED || floatState == FloatState.SHOWN) {
                windowManager.removeViewImmediate(floatView);
            }
            floatState = FloatState.REMOVED;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        destroy();
    }

    public boolean isRemoved() {
        return floatState == FloatState.REMOVED;
    }

    /**
     * REMOVED is terminal. showOrRestore never re-adds a removed window.
     */
    public synchronized void showOrRestore() {
        if (floatState == FloatState.REMOVED) {
            return;
        }
        // If the window is already SHOWN there is nothing to do. The first branch adds the view
        // anew when it was never added or has been detached; the else branch un-hides a view that
        // is still attached, as hide() leaves it.
        if (floatState != FloatState.SHOWN) {
            if (floatState == FloatState.NOT_ADDED || !floatView.isAttachedToWindow()) {
                try {
                    if (floatState == FloatState.REMOVED) {
                        return;
                    }
                    if (windowManager != null && floatView != null && windowParams != null) {
                        // savedY wins over lastY when positive. For example, savedY 0 with lastY
                        // 120 gives y = 120. A hidden window with neither goes back to savedY.
                        // savedY is not cleared here.
                        if (savedY > 0) {
                            windowParams.y = savedY;
                        } else if (lastY > 0) {
                            windowParams.y = lastY;
                        } else if (floatState == FloatState.HINDED) {
                            windowParams.y = savedY;
                        }
                        windowManager.addView(floatView, windowParams);

                        floatView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = floatView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        floatView.setLayoutParams(params);
                        floatState = FloatState.SHOWN;
                    }
                } catch (Exception e) {
                    // On failure the state is left as before, so a later call goes through the
                    // same checks again.
                    DebugLogger.log("ball show " + e);
                }


            } else {
                // Undoes hide() by restoring visibility and WRAP_CONTENT size, then picks y with
                // the same savedY-then-lastY priority as the add path; for example, hidden at y 0
                // with no setPosition call gives savedY 0 and lastY 0, so the window returns to y
                // 0.
                if (floatView != null) {
                    floatState = FloatState.SHOWN;
                    floatView.setVisibility(View.VISIBLE);
                    //重置大小:
                    final ViewGroup.LayoutParams params = floatView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    floatView.setLayoutParams(params);
                    if (savedY > 0) {
                        windowParams.y = savedY;
                        windowManager.updateViewLayout(floatView, windowParams);
                    } else if (lastY > 0) {
                        windowParams.y = lastY;
                        windowManager.updateViewLayout(floatView, windowParams);
                    } else {
                        // hide() moved the window to HIDDEN_Y; put it back where it was.
                        windowParams.y = savedY;
                        windowManager.updateViewLayout(floatView, windowParams);
                    }
                }
            }

        }
    }

    /**
     * A HINDED window is still attached but reports false here.
     */
    public boolean isShown() {
        return floatState == FloatState.SHOWN;
    }
}
