/*
 * Stand-in for the UBiX native ad SDK's loader (ubixloader.UbixNativeAdLoader); see StubNativeLoader.
 */
package ubixloader;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

public class UbixNativeAdLoader extends NativeAdLoader {

    public UbixNativeAdLoader(WMCustomNativeAdapter adapter, LoadListener listener) {
        super("ubix", adapter, listener);
    }
}
