/*
 * Holds process-wide ad registrations in @Volatile fields, so a value set on one thread is visible
 * to readers on other threads. Setting the controller to null unregisters it, while the callback
 * and the strategy accept only non-null values.
 */
package com.hz.wzsdk.implarchitecture.api

/**
 * 广告控制器的持有者：广告引擎注册后，各页面由此取得 [AdController]；未注册时为 null，页面不展示广告。
 */
object AdManager {

    @Volatile
    private var adController: AdController? = null

    @Volatile
    var adCallback: Any? = null
        private set

    @Volatile
    var adStrategy: Any? = null
        private set

    fun getAdController(): AdController? = adController

    fun setAdController(controller: AdController?) {
        adController = controller
    }

    fun setAdCallback(callback: Any) {
        adCallback = callback
    }

    fun setAdStrategy(strategy: Any) {
        adStrategy = strategy
    }
}
