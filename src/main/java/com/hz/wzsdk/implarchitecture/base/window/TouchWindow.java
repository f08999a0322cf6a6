package com.hz.wzsdk.implarchitecture.base.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 页面内的悬浮窗：用 getLayoutId 的布局作为窗口视图，加在所属 Activity 的窗口之上（左上角为原点）；
 * draggable 时可拖动。创建时依次调用 updateLayoutParams、initView。
 */
public abstract class TouchWindow {

    protected final WeakReference<Activity> activityRef;
    protected final WindowManager windowManager;
    protected final WindowManager.LayoutParams windowParams;
    protected final View floatView;
    protected FloatState floatState = FloatState.NOT_ADDED;
    protected boolean draggable;

    private float downX;
    private float downY;
    private int startX;
    private int startY;

    @SuppressLint("ClickableViewAccessibility")
    public TouchWindow(Activity ctx) {
        activityRef = new WeakReference<>(ctx);
        windowManager = ctx.getWindowManager();
        floatView = LayoutInflater.from(ctx).inflate(getLayoutId(), null, false);
        floatView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        windowParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.TOP | Gravity.START;
        floatView.setOnTouchListener((v, event) -> draggable && drag(event));
        updateLayoutParams(windowParams);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** 创建时可调整窗口参数 */
    protected void updateLayoutParams(WindowManager.LayoutParams params) {
    }

    /** 子类加载窗口内的广告 */
    protected void loadAd() {
    }

    public View getRootView() {
        return floatView;
    }

    public void setVisible(boolean visible) {
        floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void destroy() {
        activityRef.clear();
    }

    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = windowParams.x;
                startY = windowParams.y;
                return false;
            case MotionEvent.ACTION_MOVE:
                windowParams.x = startX + (int) (event.getRawX() - downX);
                windowParams.y = startY + (int) (event.getRawY() - downY);
                if (floatState == FloatState.SHOWN) windowManager.updateViewLayout(floatView, windowParams);
                return true;
            default:
                return false;
        }
    }
}
