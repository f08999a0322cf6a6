/*
 * Adapts the UBiX banner manager to the base banner adapter. loadAd creates a banner manager,
 * registers an anonymous listener and then starts the load. The listener turns the manager's load,
 * exposure, close and click events into the base class's banner callbacks. The loaded view is kept
 * in bannerView, which getBannerView returns and isReady checks together with bannerManager.
 * destroyAd clears both fields.
 */
package com.lp.sdk.sigmob.ubix;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.banner.UBiXBannerAdListener;
import com.ubix.ssp.open.banner.UBiXBannerManager;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public class UbixATBannerAdapter extends WMCustomBannerAdapter  {

    /**
     * Set only when a load succeeds with a non-null view, so it stays null after a failed load.
     */
    public View bannerView;
    public UBiXBannerManager bannerManager;

    public String logTag = getClass().getSimpleName();

    @Override
    public void destroyAd() {
        if (bannerManager != null) {
            bannerManager.destroy();
            bannerManager = null;
            bannerView = null;
        }
    }



    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            String placementId = (String) serverExtra.get("placementId");
            bannerManager = UBiXAdManager.createBannerAd();

            // The listener reads the manager through the bannerManager field at callback time, not
            // through a captured copy.
            bannerManager.loadBannerAd(activity, placementId, new UBiXBannerAdListener() {
                @Override
                public void onAdLoadSucceed() {
                    View ads = bannerManager.getBannerView();

                    if (ads != null) {
                        bannerView = ads;
                        // With bidding type 1 the price is reported before the load success.
                        // String concatenation turns it into text, so a price of 15 is sent as
                        // "15".
                        if (getBiddingType() == 1) {
                            callLoadBiddingSuccess(new BidPrice(""+bannerManager.getPrice()));
                        }
                        callLoadSuccess();

                    } else {
                        WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "ads is null or size be 0");
                        callLoadFail(error);
                    }

                }

                @Override
                public void onAdLoadFailed(AdError error) {
                    Log.d(logTag, "onAdLoadFailed:"+error.getErrorCode()+":"+error.getErrorMessage());
                    callLoadFail(new WMAdapterError(error.getErrorCode(), error.getErrorMessage()));

                }

                @Override
                public void onAdExposed() {
                    callBannerAdShow();

                }

                @Override
                public void onAdClosed() {
                    callBannerAdClosed();

                }

                @Override
                public void onAdClicked() {
                    callBannerAdClick();

                }
            });
            bannerManager.loadAd();
        } catch (Throwable e) {
            // Any Throwable, including a null serverExtra or a non-String placementId, becomes one
            // adapter load failure carrying the exception message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean win, String price, Map<String, Object> map) {
        Log.d(logTag, "notifyBiddingResult "+win+":"+price);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return bannerManager != null && bannerView != null;
    }
}
