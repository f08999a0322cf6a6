/*
 * Enum singleton that tracks the app's current ad or popup status and a queue of pending events,
 * so that ad popups can be kept from overlapping. setNewStatus records each non-idle status in
 * statusList and notifies every registered observer, and switching to IDLE clears that list.
 * Callers queue events with addEvent and take them with getLastEvent, which picks by the order the
 * events are declared in. isIdle needs both IDLE status and an empty queue. The instance registers
 * itself as its first observer when it is built.
 */
package com.hz.wzsdk.implarchitecture.event;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * APP状态变化维护
 */
public enum AppEventManager implements AppStatusObserver {
    INSTANCE;

    private static final String TAG = "puppy";

    /**
     * Holds each non-idle status entered since the last switch to IDLE, with no duplicates, in the
     * order first entered.
     */
    private final List<AppStatus> statusList;//状态列表
    private AppStatus appStatus;//当前状态
    private final LinkedList<AppEvent> appEvents;//事件列表
    private final List<AppStatusObserver> observers;

    AppEventManager() {
        appStatus = AppStatus.IDLE;
        appEvents = new LinkedList<>();
        observers = new ArrayList<>();
        statusList = new ArrayList<>();
        // Because this is added first, its changeToIdle log runs before any other observer is told
        // about a switch to IDLE.
        registerStatusObserver(this);
    }

    /**
     * 新增一个事件
     */
    public void addEvent(AppEvent appEvent) {
        appEvents.add(appEvent);
    }

    /**
     * @return 目标状态
     */
    public AppStatus getAppStatus() {
        return appStatus;
    }

    /**
     * 设置新的状态
     */
    public void setNewStatus(AppStatus newStatus) {
        DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>预期切换到新状态---" + newStatus);
        // Setting the status it already has does nothing: the list is not changed and no observer
        // is notified.
        if (newStatus == appStatus) {
            return;
        }
        // Example: TIMER_AD then REWARD_VIDEO leaves statusList [TIMER_AD, REWARD_VIDEO] with
        // REWARD_VIDEO current; a later IDLE empties the list.
        if (newStatus != AppStatus.IDLE) {
            if (!statusList.contains(newStatus)) {
                statusList.add(newStatus);
            }
            DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>状态列表---" + statusList);
            appStatus = newStatus;
        } else {
            DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>状态列表---" + statusList);
            statusList.clear();
            appStatus = AppStatus.IDLE;
        }
        DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>实际切换到新状态---" + appStatus);
        if (!observers.isEmpty()) {
            boolean isFree = appStatus == AppStatus.IDLE;
            // Observers must not register or unregister from inside these callbacks, because this
            // ArrayList is being iterated at that moment.
            for (AppStatusObserver observer : observers) {
                if (isFree) {
                    observer.changeToIdle();
                } else {
                    observer.changeToStatus(appStatus);
                }
            }
        }
    }

    /**
     * 注册一个监听者
     */
    public void registerStatusObserver(AppStatusObserver statusObserver) {
        if (statusObserver != null) {
            // Duplicates are not filtered, so an observer added twice is notified twice, and one
            // unregister call removes only one of its entries.
            observers.add(statusObserver);
        }
    }

    /**
     * 取消一个监听者
     */
    public void unRegisterObserver(AppStatusObserver statusObserver) {
        if (statusObserver != null) {
            observers.remove(statusObserver);
        }
    }

    /**
     * 是否在空闲状态下
     */
    public boolean isIdle() {
        // Differs from isIdleStatus: it is false while events are still queued, even in IDLE
        // status.
        return appStatus == AppStatus.IDLE && appEvents.isEmpty();
    }

    /**
     * 仅仅是否在空闲状态下，不考虑是否存在事件
     */
    public boolean isIdleStatus() {
        return appStatus == AppStatus.IDLE;
    }

    /**
     * Empty because the manager needs no action of its own for non-idle changes.
     */
    @Override
    public void changeToStatus(AppStatus status) {

    }

    /**
     * 切换到空闲状态了
     */
    @Override
    public void changeToIdle() {
        DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>切换到空闲状态");
    }

    public boolean hasEvent() {
        return !appEvents.isEmpty();
    }

    /**
     * 获取最新位置的事件
     */
    public AppEvent getLastEvent() {
        if (hasEvent()) {
            DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>事件队列排序前---" + appEvents);
            // Enums sort by declaration order, so REWARD_POINT comes before TIMER_AD and PAGE_AD.
            // Example: the queue [PAGE_AD, REWARD_POINT] returns REWARD_POINT and leaves
            // [PAGE_AD].
            Collections.sort(appEvents);
            DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>事件队列排序后---" + appEvents);
            return appEvents.poll();
        }
        return null;
    }

    /**
     * 删除事件
     */
    public void removeEvent(AppEvent appEvent) {
        if (appEvents == null || appEvents.isEmpty()) {
            return;
        }
        DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>删除事件---" + appEvent);
        // Removes every queued copy of the event, not just the first. appEvent must not be null
        // when the queue has entries.
        for (ListIterator<AppEvent> iterator = appEvents.listIterator(); iterator.hasNext(); ) {
            AppEvent tempEvent = iterator.next();
            if (appEvent.name().equals(tempEvent.name())) {
                iterator.remove();
            }
        }
        DebugLogger.INSTANCE.log(TAG, "广告弹窗互斥===>删除事件后列表---" + appEvents);
    }

    /**
     * 是否存在某个事件
     */
    public boolean hasEvent(AppEvent appEvent) {
        if (appEvents != null && !appEvents.isEmpty()) {
            for (AppEvent event : appEvents) {
                if (appEvent.name().equals(event.name())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否存在某个状态
     */
    public boolean hasStatus(AppStatus status) {
        if (statusList != null && !statusList.isEmpty()) {
            // Always false right after a switch to IDLE, because that switch clears the list.
            return statusList.contains(status);
        }
        return false;
    }

    public enum AppStatus {
        IDLE("空闲"),
        TIMER_AD("定时广告"),
        PAGE_AD("页面切换广告"),
        REWARD_VIDEO("激励视频广告"),
        FULL_VIDEO("全屏广告"),
        INTERSTITIAL_VIDEO("插屏广告"),
        REWARD_POINT("定时场景红包");

        /**
         * The label is not stored anywhere.
         */
        AppStatus(String name) {
        }
    }

    /**
     * The order of these constants sets which event getLastEvent returns first.
     */
    public enum AppEvent {
        //金币弹窗红包事件
        REWARD_POINT,
        //定时广告事件
        TIMER_AD,
        //页面切换广告事件
        PAGE_AD,
    }
}
