/*
 * Stand-in for the Octopus native ad SDK's loader bridge (octopusloader.NativeAdLoader); see StubNativeLoader.
 */
package octopusloader;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import nativeloader.StubNativeLoader;

public abstract class NativeAdLoader extends StubNativeLoader {

    protected NativeAdLoader(String network, WMCustomNativeAdapter adapter, LoadListener listener) {
        super(network, adapter, listener);
    }
}
