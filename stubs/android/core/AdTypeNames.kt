/*
 * Stand-in for the CyleLin ad SDK's ad-type names (core.AdTypeNames) that its rewarded-video ad logs.
 */
package core

class AdTypeNames {
    enum class Names(private val text: String) {
        REWARDED_VIDEO("MPRewardedVideo");

        fun text(): String = text
    }
}
