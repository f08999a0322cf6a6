package log.marker;

import provider.StatManagerProvider;

import org.slf4j.Marker;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.eBOxu110eBOxu7c4u110_2;

public class MarkerHolder {

    public static MarkerSource adStatManager = null;

    static {
        // This runs once, when the class loads. Without a provider it falls back to
        // BasicMarkerFactory.
        StatManagerProvider atsProvider = ProviderLocator.findProvider();
        if (atsProvider != null) {
            adStatManager = atsProvider.getAdStatManager();
        } else {
            eBOxu110eBOxu7c4u110_2.WXnHdPĄWXnHdPڟĄ("Failed to find provider");
            eBOxu110eBOxu7c4u110_2.WXnHdPĄWXnHdPڟĄ("Defaulting to BasicMarkerFactory.");
            adStatManager = new BasicMarkerFactory();
        }
    }

    public static Marker getMarker(String name) {
        return adStatManager.markerFor(name);
    }

    /**
     * @param name marker name
     * @return instance of Marker with given name
     */
    public static Marker getNamedMarker(String name) {
        return adStatManager.namedMarker(name);
    }

    public static MarkerSource getAdStatManager() {
        return adStatManager;
    }
}
