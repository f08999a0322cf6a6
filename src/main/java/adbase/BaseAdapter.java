/*
 * Base state for ad adapters, storing placement, type, platform string, a weak activity reference
 * and one AdInfo. Each m-prefixed field starts as a copy of its unprefixed twin, and subclasses
 * choose which loading flags they use.
 */
package adbase;

import android.app.Activity;

import java.lang.ref.WeakReference;

import admodel.AdInfo;

/**
 * 各类广告适配器的基类：保存广告位、广告类型、展示所用的页面和这个广告位的 AdInfo。
 * 子类沿用各自的字段名（带 m 前缀的与不带的指向同一份数据），加载状态也各用各的标志。
 */
public abstract class BaseAdapter {

    public static final String AD_SOURCE_CALLBACK = "广告源回调";

    public String placementId;
    /**
     * The two fields are independent, so a later write to one does not update the other.
     */
    public String mPlacementId;
    public int adType;
    public int mAdType;
    /** 构造时传入的第四个参数：场景、展示 id 或平台标识 */
    public String adPlatform;
    public WeakReference<Activity> activityRef;
    public WeakReference<Activity> mActivityRef;
    public AdInfo adInfo;
    public AdInfo mAdInfo;

    public boolean loaded;
    public boolean loadSuccess;
    public boolean waitingToShow;
    public boolean mLoading;
    public boolean mReady;
    public boolean adReady;
    public boolean adClicked;
    public boolean loading;
    public boolean ready;

    public BaseAdapter(Activity activity, String placementId, int adType, String adPlatform) {
        this.placementId = placementId;
        this.mPlacementId = placementId;
        this.adType = adType;
        this.mAdType = adType;
        this.adPlatform = adPlatform;
        this.activityRef = new WeakReference<>(activity);
        // This shares the same WeakReference object at first, but reassigning activityRef, as
        // show(Activity) does, leaves mActivityRef on the old activity.
        this.mActivityRef = activityRef;
        // The AdInfo records the runtime subclass through getClass(), and mAdInfo points to this
        // same object.
        this.adInfo = new AdInfo(placementId, adType);
        this.adInfo.setAdClass(getClass());
        this.mAdInfo = adInfo;
    }

    public void destroy() {
        // Only the activity references are cleared, while the flags and adInfo stay as they were.
        activityRef = null;
        mActivityRef = null;
    }
}
