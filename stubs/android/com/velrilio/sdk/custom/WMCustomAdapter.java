/*
 * Part of the WindMill (ToBid) stand-in (see WindMillAd), not an SDK class: what its custom-network adapter bases
 * share. The mediation makes one adapter per load and hands it a Listener; the adapter's call* methods report to it.
 */
package com.velrilio.sdk.custom;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public abstract class WMCustomAdapter {

    /** What the mediation hears from the adapter of one load. */
    public interface Listener {
        void onLoaded(WMCustomAdapter adapter);

        void onLoadFailed(WMAdapterError error);

        default void onBidPrice(BidPrice price) {
        }

        default void onShown() {
        }

        default void onClicked() {
        }

        default void onClosed() {
        }
    }

    protected Listener listener;
    private int biddingType;

    /** Called by the mediation before it loads: the load's listener and the source's bidding type (1 = bidding). */
    public void attach(Listener listener, int biddingType) {
        this.listener = listener;
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    /** The mediation's auction result; the adapter passes it on to its network. */
    public void notifyBiddingResult(boolean win, String price, Map<String, Object> map) {
    }

    public void callLoadFail(WMAdapterError error) {
        if (listener != null) listener.onLoadFailed(error);
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        if (listener != null) listener.onBidPrice(price);
    }

    protected void callLoaded() {
        if (listener != null) listener.onLoaded(this);
    }

    public abstract boolean isReady();

    public abstract void destroyAd();
}
