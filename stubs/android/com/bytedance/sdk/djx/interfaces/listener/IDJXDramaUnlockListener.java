/*
 * Stand-in for the short-drama SDK's unlock listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener),
 * used in DJXDramaUnlockAdMode.MODE_SPECIFIC. When playback reaches a locked episode the SDK calls unlockFlowStart
 * (drama.index is that episode); the app answers once with UnlockCallback.onConfirm. If the answer asks for the app's
 * ad (neither adWatched nor cancel) the SDK calls showCustomAd and waits for CustomAdCallback.onRewardVerify. Then
 * unlockFlowEnd: status null when the episodes were unlocked.
 */
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import java.util.Map;

public interface IDJXDramaUnlockListener {

    enum UnlockErrorStatus {
        /** The viewer gave up. */
        CANCEL,
        /** The ad was not watched to its reward. */
        AD_FAILED
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        /** The app's ad is on screen, with its eCPM. */
        void onShow(String ecpm);

        void onRewardVerify(DJXRewardAdResult result);
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);
}
