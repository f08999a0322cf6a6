/*
 * Stand-in for the CyleLin ad SDK's feed loader (adcore.FeedAdLoader); see CyleLinSdk. showAd reports the loaded ad
 * displayed (its view is the SDK's own) or, with none loaded, a display failure.
 */
package adcore;

import android.content.Context;

import com.anythink.core.api.StubNetwork;
import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPFeedAd;
import com.cylelin.ads.listeners.MPFeedAdListener;
import com.cylelin.base.MPAdView;

public class FeedAdLoader {

    private Context context;
    private MPFeedAdListener callbacks;
    private MPFeedAd ad;
    private MPAdView adView;

    public void configure(String adUnitId, Context context, MPFeedAdListener callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.ad = ((MPFeedAd.FeedCallbacks) callbacks).getInFeedAdAdRef();
    }

    public void loadAd(AdSize adSize) {
        StubNetwork.post(() -> {
            if (callbacks == null) return;
            adView = new MPAdView(context);
            callbacks.onAdLoadSucceeded(ad);
        });
    }

    public MPAdView getAdView() {
        return adView;
    }

    public int getEcpm() {
        return 0;
    }

    public void showAd() {
        if (callbacks == null) return;
        if (adView == null) {
            callbacks.onAdDisplayFailed(ad);
            return;
        }
        callbacks.onAdDisplayed(ad);
        callbacks.onAdImpression(ad);
    }

    public void destroy() {
        adView = null;
        callbacks = null;
    }
}
