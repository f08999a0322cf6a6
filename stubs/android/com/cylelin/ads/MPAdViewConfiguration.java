/*
 * Stand-in for the CyleLin ad SDK's view configuration (com.cylelin.ads.MPAdViewConfiguration): how a feed ad view is shown.
 */
package com.cylelin.ads;

public class MPAdViewConfiguration {
}
