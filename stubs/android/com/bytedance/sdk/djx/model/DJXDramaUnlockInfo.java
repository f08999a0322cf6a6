/*
 * Stand-in for the short-drama SDK's answer to an unlock request (com.bytedance.sdk.djx.model.DJXDramaUnlockInfo),
 * given to UnlockCallback.onConfirm: how many episodes to unlock from the locked one, and whether the app has already
 * shown its ad (unlock now), wants the SDK to ask for its ad (showCustomAd), or gives up (cancel).
 */
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {

    public final long dramaId;
    /** Episodes to unlock, from the locked one on. */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    /** The app's own ad was watched: unlock at once. */
    public final boolean adWatched;
    public final String extra;
    /** The viewer gave up: nothing is unlocked. */
    public final boolean cancel;
    public final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean adWatched, String extra,
                              boolean cancel, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.adWatched = adWatched;
        this.extra = extra;
        this.cancel = cancel;
        this.modeType = modeType;
    }
}
