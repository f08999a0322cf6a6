/*
 * Links a native-ad loader to the base native adapter, so the host SDK can load native ads, read
 * them back, check readiness, report auction results and release them. loadAd builds the loader
 * with this adapter as owner and listener. Results return through onNativeAdLoadSuccess and
 * onNativeAdFailToLoad, which hand the list, price and errors on to the base class. The other
 * methods go through the nativeAdLoader field and return null or false, or skip their work, while
 * it is null.
 */
package com.lp.sdk.sigmob.octopus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import octopusloader.NativeAdLoader;
import octopusloader.OctopusNativeAdLoader;

import java.util.List;
import java.util.Map;

public class OctopusATNativeAdapter extends WMCustomNativeAdapter implements NativeAdLoader.LoadListener {

    public NativeAdLoader nativeAdLoader;
    public String logTag = getClass().getSimpleName();

    @Override
    public void destroyAd() {
        // Clearing the field afterwards sends isReady back to false and getNativeAdDataList back
        // to null.
        if(nativeAdLoader != null){
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }


    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return nativeAdLoader != null ?nativeAdLoader.getNativeAdDataList() : null;
    }


    @Override
    public boolean isReady() {
        return nativeAdLoader != null?nativeAdLoader.isReady():false;
    }



    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {

        // Any Throwable, such as a null serverExtra or a non-String placementId, becomes one adapter load
        // failure. The context is not forwarded; this loader takes only the placement and both
        // maps.
        try {
            String placementId = (String) serverExtra.get("placementId");
            Log.d(logTag, "loadAd:"+placementId+":"+placementId);
            nativeAdLoader = new OctopusNativeAdLoader(this,this);
            nativeAdLoader.loadAd(placementId, localExtra, serverExtra);
        }catch (Throwable e){
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object o) {
        Log.d(logTag, "onNativeAdLoadSuccess:"+o);
        // A price is sent ahead of the success call only when getBiddingType returns 1. A null
        // price object becomes "0", and any other object is turned to text with String.valueOf.
        if (getBiddingType() == 1) {
            String price = "0";
            if (o != null) {
                price = String.valueOf(o);
            }
            callLoadBiddingSuccess(new BidPrice(price));
        }
        callLoadSuccess(list);
    }

    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        Log.d(logTag, "onNativeAdFailToLoad:"+error.toString());
        callLoadFail(error);
    }

    @Override
    public void notifyBiddingResult(boolean win, String price, Map<String, Object> map) {
        super.notifyBiddingResult(win, price, map);
        Log.d(logTag, "notifyBiddingResult:"+win+":"+price);
        if (nativeAdLoader != null) {
            // A null or empty price becomes "0" and is sent as 0.0. A win passes only the price,
            // while a loss also passes the fixed code "102" and an empty string.
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            if(win){
                nativeAdLoader.notifyWin(Double.parseDouble(price));
            }else {
                nativeAdLoader.notifyLoss(Double.parseDouble(price),"102","");
            }

        }
    }
}
