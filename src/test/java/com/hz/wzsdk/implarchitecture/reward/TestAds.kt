package com.hz.wzsdk.implarchitecture.reward

import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdController
import com.hz.wzsdk.implarchitecture.api.AdManager
import java.lang.reflect.Proxy

/** The ad controller for reward tests: each video is shown and closed at once, or fails to load once [failNext] is set. */
object TestAds {
    var failNext = false

    fun install() = AdManager.setAdController(Proxy.newProxyInstance(
        AdController::class.java.classLoader, arrayOf(AdController::class.java)
    ) { _, method, args ->
        (args?.lastOrNull() as? AdCallbacks.AdListener2)?.takeIf { method.name.startsWith("show") && method.name.endsWith("Video") || method.name == "showRewardAd" }?.run {
            if (failNext) onAdLoadFailed(null) else { onAdShow(); onAdClosed() }
            failNext = false
        }
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as AdController)
}
