/*
 * Stand-in for the CyleLin ad SDK's native data (com.cylelin.ads.MPNativeData): a native ad's material, which the app renders itself.
 */
package com.cylelin.ads;

public class MPNativeData {
}
