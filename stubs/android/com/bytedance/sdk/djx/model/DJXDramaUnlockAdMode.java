/* Stand-in for the short-drama SDK's unlock mode (com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode). */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    /** The SDK shows its own unlock ad. */
    MODE_COMMON,
    /** The app decides each unlock (IDJXDramaUnlockListener) and may show its own ad. */
    MODE_SPECIFIC
}
