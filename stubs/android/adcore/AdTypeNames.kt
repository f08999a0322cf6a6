/*
 * Stand-in for the CyleLin ad SDK's ad-type names (adcore.AdTypeNames) that its feed and interstitial ads log.
 */
package adcore

class AdTypeNames {
    enum class FeedTypes { FeedTypeName }

    enum class InterstitialTypes { InterstitialTypeName }
}
