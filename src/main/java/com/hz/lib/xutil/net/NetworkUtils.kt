/*
 * Shares one NetworkChangeReceiver among all observers: it is registered as the default network
 * callback when the first observer arrives and unregistered when the last leaves. The receiver
 * holds this same CopyOnWriteArrayList, so observers added later are notified without registering
 * again.
 */
package com.hz.lib.xutil.net

import android.content.Context
import android.net.ConnectivityManager
import com.hz.lib.xutil.XUtil
import com.hz.lib.xutil.common.NetworkChangeReceiver
import java.util.concurrent.CopyOnWriteArrayList

object NetworkUtils {

    private val observers = CopyOnWriteArrayList<NetworkChangeReceiver.NetStateChangeObserver>()

    private var receiver: NetworkChangeReceiver? = null

    private fun connectivityManager() =
        XUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** 登记网络变化观察者；第一个观察者登记时开始监听默认网络。 */
    @JvmStatic
    @Synchronized
    fun addNetworkChangeObserver(observer: NetworkChangeReceiver.NetStateChangeObserver) {
        // A duplicate observer, or a receiver that already exists, returns early.
        if (!observers.addIfAbsent(observer) || receiver != null) return
        receiver = NetworkChangeReceiver(observers).also { connectivityManager().registerDefaultNetworkCallback(it) }
    }

    /** 注销观察者；最后一个注销后停止监听。 */
    @JvmStatic
    @Synchronized
    fun removeNetworkChangeObserver(observer: NetworkChangeReceiver.NetStateChangeObserver) {
        // Removing an observer that is not listed does nothing.
        if (!observers.remove(observer) || observers.isNotEmpty()) return
        receiver?.let { connectivityManager().unregisterNetworkCallback(it) }
        receiver = null
    }
}
