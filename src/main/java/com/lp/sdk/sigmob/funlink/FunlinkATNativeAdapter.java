/*
 * Connects a native-ad loader to the base native adapter, so the host SDK can load, query, bid on
 * and destroy native ads through it. loadAd creates the loader with this adapter as both owner and
 * load listener. The loader then reports back through onNativeAdLoadSuccess or
 * onNativeAdFailToLoad. Every method works through the shared nativeAdLoader field. Before loadAd
 * runs and after destroyAd, the query methods return null or false and bidding results are not
 * forwarded.
 */
package com.lp.sdk.sigmob.funlink;

import funlinkloader.FunlinkNativeAdLoader;
import funlinkloader.NativeAdLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public class FunlinkATNativeAdapter extends WMCustomNativeAdapter implements NativeAdLoader.LoadListener {

    /**
     * Null before loadAd and again after destroyAd.
     */
    public NativeAdLoader nativeAdLoader;
    public String logTag = getClass().getSimpleName();
    @Override
    public void destroyAd() {
        // Clearing the field after destroy makes later calls to isReady, getNativeAdDataList and
        // notifyBiddingResult take their no-loader branch.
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

        // Any Throwable, such as a null serverExtra or a non-String placementId, is reported once as an
        // adapter load failure with the exception message.
        try {
            String placementId = (String) serverExtra.get("placementId");
            Log.d(logTag, "loadAd:"+placementId+":"+placementId);
            nativeAdLoader = new FunlinkNativeAdLoader(this,this);
            nativeAdLoader.loadAd(context, placementId, localExtra, serverExtra);
        }catch (Throwable e){
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }



    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object o) {
        Log.d(logTag, "onNativeAdLoadSuccess:"+o);
        // The price arrives as an untyped object and, only when getBiddingType returns 1, is
        // reported as text before the load success. For example 12.5 becomes "12.5" and null
        // becomes "0".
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
        try {
            if (nativeAdLoader != null) {
                // A null or empty price is treated as zero, so it reaches the loader as 0.0. A
                // non-numeric price is caught below, where only its stack trace is printed, and
                // the loader hears nothing.
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                }
                if(win){
                    nativeAdLoader.notifyWin(Double.parseDouble(price));
                }else {
                    nativeAdLoader.notifyLoss(Double.parseDouble(price),"102","");
                }

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
