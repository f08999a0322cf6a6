/*
 * Part of the stand-ins for the Octopus, Funlink (YD) and UBiX native ad SDKs' loaders (octopusloader, funlinkloader,
 * ubixloader), not an SDK class: what the three share. A load answers on the main thread with one plain native ad of
 * the network (no material, no price: the sources are not bidding ones), unless the network fills nothing: the
 * system property customNetwork.noFill names it (a comma-separated list, or "*" for all), or the placement id is
 * empty. The UBiX banner stand-in asks the same fills().
 */
package nativeloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class StubNativeLoader {

    public static final String NO_FILL_PROPERTY = "customNetwork.noFill";
    public static final int ERROR_NO_FILL = 40001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface LoadListener {
        void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object price);

        void onNativeAdFailToLoad(WMAdapterError error);
    }

    private final String network;
    private LoadListener listener;
    private List<WMNativeAdData> ads;

    protected StubNativeLoader(String network, WMCustomNativeAdapter adapter, LoadListener listener) {
        this.network = network;
        this.listener = listener;
    }

    public void loadAd(String placementId, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAd(null, placementId, localExtra, serverExtra);
    }

    public void loadAd(Context context, String placementId, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        MAIN.post(() -> {
            if (listener == null) return;
            if (!fills(network, placementId)) {
                listener.onNativeAdFailToLoad(new WMAdapterError(ERROR_NO_FILL, network + ": no ad for placement " + placementId));
                return;
            }
            ads = Collections.singletonList(new WMNativeAdData(network));
            listener.onNativeAdLoadSuccess(ads, null);
        });
    }

    /** Whether the network fills the placement (see the top of this file). */
    public static boolean fills(String network, String placementId) {
        String noFill = System.getProperty(NO_FILL_PROPERTY, "").trim();
        return !TextUtils.isEmpty(placementId) && !noFill.equals("*")
                && !Arrays.asList(noFill.split("\\s*,\\s*")).contains(network);
    }

    public List<WMNativeAdData> getNativeAdDataList() {
        return ads;
    }

    public boolean isReady() {
        return ads != null;
    }

    public void notifyWin(double price) {
        Log.d(network, "bid won at " + price);
    }

    public void notifyLoss(double price, String reason, String winner) {
        Log.d(network, "bid lost at " + price + " (" + reason + ")");
    }

    public void destroy() {
        ads = null;
        listener = null;
    }
}
