/*
 * Holds one marker factory, chosen once when the class loads. It is the factory of the provider
 * ProviderLocator finds, or, if none is found, a BasicMarkerFactory with a reported warning. The
 * static methods hand out markers from it.
 */
package log.marker;

import org.slf4j.spi.SLF4JServiceProvider;

import org.slf4j.Marker;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.Util;
import org.slf4j.IMarkerFactory;

public class MarkerHolder {

    public static IMarkerFactory markerFactory = null;

    static {
        SLF4JServiceProvider provider = ProviderLocator.findProvider();
        if (provider != null) {
            markerFactory = provider.getMarkerFactory();
        } else {
            Util.report("Failed to find provider");
            Util.report("Defaulting to BasicMarkerFactory.");
            markerFactory = new BasicMarkerFactory();
        }
    }

    /**
     * The SLF4J factory contract keeps one shared marker instance per name.
     */
    public static Marker getMarker(String name) {
        return markerFactory.getMarker(name);
    }

    /**
     * @param name marker name
     * @return instance of Marker with given name
     */
    public static Marker getNamedMarker(String name) {
        // Detached markers are not kept by the factory, so each call gives a fresh instance.
        return markerFactory.getDetachedMarker(name);
    }

    public static IMarkerFactory getMarkerFactory() {
        return markerFactory;
    }
}
