/* Stand-in for the short-drama SDK's ad result (com.bytedance.sdk.djx.DJXRewardAdResult): was the reward earned. */
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {

    public final boolean verified;

    public DJXRewardAdResult(boolean verified) {
        this.verified = verified;
    }
}
