/*
 * Stand-in for the short-drama SDK's drama-detail config (com.bytedance.sdk.djx.model.DJXDramaDetailConfig): the unlock
 * mode, how many episodes are free (freeSet: episodes 1..freeSet play without unlocking), the listeners, the back
 * button's action and an optional custom draw-ad provider. Layout switches are kept and not honoured.
 */
package com.bytedance.sdk.djx.model;

import android.view.View;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {

    public final DJXDramaUnlockAdMode mode;
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener listener;
    public Object adListener;
    public boolean hideRewardDialog;
    public boolean hideLikeButton;
    public boolean hideFavorButton;
    public boolean infiniteScroll = true;
    public boolean hideBack;
    public View.OnClickListener backListener;
    public IDJXAdCustomProvider adCustomProvider;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.mode = mode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(mode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener dramaListener) {
        listener = dramaListener;
        return this;
    }

    /** The SDK's own ad listener (unused in MODE_SPECIFIC). */
    public DJXDramaDetailConfig adListener(Object sdkAdListener) {
        adListener = sdkAdListener;
        return this;
    }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) {
        hideRewardDialog = hide;
        return this;
    }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) {
        hideLikeButton = hide;
        return this;
    }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) {
        hideFavorButton = hide;
        return this;
    }

    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScroll = enabled;
        return this;
    }

    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener listener) {
        hideBack = hide;
        backListener = listener;
        return this;
    }

    public DJXDramaDetailConfig adCustomProvider(IDJXAdCustomProvider provider) {
        adCustomProvider = provider;
        return this;
    }
}
