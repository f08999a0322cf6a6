/*
 * Stand-in for the TopOn/AnyThink SDK's per-ad-source callbacks (com.anythink.core.api.ATAdSourceStatusListener):
 * a bidding source goes attempt → filled/fail through the bidding pair, every source through the load pair.
 */
package com.anythink.core.api;

public interface ATAdSourceStatusListener {

    void onAdSourceBiddingAttempt(ATAdInfo atAdInfo);

    void onAdSourceBiddingFilled(ATAdInfo atAdInfo);

    void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError);

    void onAdSourceAttempt(ATAdInfo atAdInfo);

    void onAdSourceLoadFilled(ATAdInfo atAdInfo);

    void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError);
}
