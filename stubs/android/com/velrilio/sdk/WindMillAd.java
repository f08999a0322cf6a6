/*
 * Stand-in for the WindMill (ToBid) mediation SDK (com.velrilio.sdk.*), which no registry serves. The custom networks
 * that the ToBid dashboard names (a channel id and the adapter classes that serve its formats) are registered with
 * addCustomNetwork. A load (WMNativeAd, WMBannerView) runs a waterfall on the main thread: the registered adapters of
 * its format in registration order, a new instance each, with the placement id as the network's "placementId" (the
 * sources are not bidding ones); the first that loads answers, and when none does the load fails with
 * ERROR_AD_NO_FILL.
 */
package com.velrilio.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WindMillAd {

    private static final String TAG = "WindMill";
    private static final WindMillAd INSTANCE = new WindMillAd();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, List<Class<? extends WMCustomAdapter>>> networks = new LinkedHashMap<>();

    /** The stand-in's own: one load of one format, as the format's ad object runs it. */
    public interface Load<A extends WMCustomAdapter> {
        void start(A adapter, Map<String, Object> localExtra, Map<String, Object> serverExtra);

        void filled(A adapter);

        void failed(WindMillError error);

        default void shown() {
        }

        default void clicked() {
        }

        default void closed() {
        }
    }

    private WindMillAd() {
    }

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    /** Registers (or replaces) a custom network: its channel id and its adapter classes, one a format. */
    @SafeVarargs
    public final synchronized void addCustomNetwork(String channelId, Class<? extends WMCustomAdapter>... adapters) {
        networks.put(channelId, Arrays.asList(adapters));
    }

    /** Runs the placement's waterfall over the registered adapters of the format. */
    public synchronized <A extends WMCustomAdapter> void load(Class<A> format, String placementId, Load<A> load) {
        List<Class<? extends A>> sources = new ArrayList<>();
        for (List<Class<? extends WMCustomAdapter>> adapters : networks.values()) {
            for (Class<? extends WMCustomAdapter> adapter : adapters) {
                if (format.isAssignableFrom(adapter)) sources.add(adapter.asSubclass(format));
            }
        }
        Iterator<Class<? extends A>> next = sources.iterator();
        MAIN.post(() -> tryNext(next, placementId, load));
    }

    private <A extends WMCustomAdapter> void tryNext(Iterator<Class<? extends A>> next, String placementId, Load<A> load) {
        if (!next.hasNext()) {
            load.failed(WindMillError.ERROR_AD_NO_FILL);
            return;
        }
        A adapter;
        try {
            adapter = next.next().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "custom adapter not created", e);
            tryNext(next, placementId, load);
            return;
        }
        adapter.attach(new WMCustomAdapter.Listener() {
            private boolean answered;

            @Override
            public void onLoaded(WMCustomAdapter loaded) {
                if (answered) return;
                answered = true;
                load.filled(adapter);
            }

            @Override
            public void onLoadFailed(WMAdapterError error) {
                if (answered) return;
                answered = true;
                Log.d(TAG, adapter.getClass().getSimpleName() + " failed: " + error);
                adapter.destroyAd();
                tryNext(next, placementId, load);
            }

            @Override
            public void onShown() {
                load.shown();
            }

            @Override
            public void onClicked() {
                load.clicked();
            }

            @Override
            public void onClosed() {
                load.closed();
            }
        }, 0);
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put("placementId", placementId);
        load.start(adapter, new HashMap<>(), serverExtra);
    }
}
