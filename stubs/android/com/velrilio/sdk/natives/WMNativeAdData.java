/*
 * Stand-in for the WindMill SDK's native ad data (com.velrilio.sdk.natives.WMNativeAdData): one loaded native ad of a
 * custom network, which the app renders itself. The stand-in's ads carry no material but the network's name.
 */
package com.velrilio.sdk.natives;

public class WMNativeAdData {

    private final String networkName;

    public WMNativeAdData(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
