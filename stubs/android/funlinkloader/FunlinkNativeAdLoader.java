/*
 * Stand-in for the Funlink (YD) native ad SDK's loader (funlinkloader.FunlinkNativeAdLoader); see StubNativeLoader.
 */
package funlinkloader;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

public class FunlinkNativeAdLoader extends NativeAdLoader {

    public FunlinkNativeAdLoader(WMCustomNativeAdapter adapter, LoadListener listener) {
        super("funlink", adapter, listener);
    }
}
