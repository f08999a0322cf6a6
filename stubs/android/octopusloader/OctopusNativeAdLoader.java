/*
 * Stand-in for the Octopus native ad SDK's loader (octopusloader.OctopusNativeAdLoader); see StubNativeLoader.
 */
package octopusloader;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

public class OctopusNativeAdLoader extends NativeAdLoader {

    public OctopusNativeAdLoader(WMCustomNativeAdapter adapter, LoadListener listener) {
        super("octopus", adapter, listener);
    }
}
