/*
 * Stand-in for the UBiX native ad SDK's loader bridge (ubixloader.NativeAdLoader); see StubNativeLoader.
 */
package ubixloader;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import nativeloader.StubNativeLoader;

public abstract class NativeAdLoader extends StubNativeLoader {

    protected NativeAdLoader(String network, WMCustomNativeAdapter adapter, LoadListener listener) {
        super(network, adapter, listener);
    }
}
