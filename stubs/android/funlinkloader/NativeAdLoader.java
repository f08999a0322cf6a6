/*
 * Stand-in for the Funlink (YD) native ad SDK's loader bridge (funlinkloader.NativeAdLoader); see StubNativeLoader.
 */
package funlinkloader;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import nativeloader.StubNativeLoader;

public abstract class NativeAdLoader extends StubNativeLoader {

    protected NativeAdLoader(String network, WMCustomNativeAdapter adapter, LoadListener listener) {
        super(network, adapter, listener);
    }
}
