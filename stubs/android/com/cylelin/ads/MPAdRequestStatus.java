/*
 * Stand-in for the CyleLin ad SDK's request status (com.cylelin.ads.MPAdRequestStatus): why a request failed.
 */
package com.cylelin.ads;

public class MPAdRequestStatus {
}
