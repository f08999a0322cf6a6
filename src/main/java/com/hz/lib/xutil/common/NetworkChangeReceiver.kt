/*
 * Turns default-network callbacks into connect and disconnect events, deduplicated through
 * connectedWifi. A network without internet capability is ignored, a switch between Wi-Fi and
 * another transport counts as a new connect, and onLost reports only after a connect was reported.
 */
package com.hz.lib.xutil.common

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.hz.lib.xutil.XUtil

/**
 * 默认网络的变化回调：连上（含 Wi-Fi/移动网络切换）与断开时，在主线程通知 observers。
 * 同一状态只通知一次。
 */
class NetworkChangeReceiver(
    private val observers: Collection<NetStateChangeObserver>
) : ConnectivityManager.NetworkCallback() {

    interface NetStateChangeObserver {
        fun onConnect(isFromWifi: Boolean)

        fun onDisconnect()
    }

    /** null：未连接（或尚未收到状态）；true/false：已连接，是否 Wi-Fi。 */
    @Volatile
    private var connectedWifi: Boolean? = null

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return
        val isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        // Example: going from Wi-Fi to cellular turns true into false, so onConnect(false) fires;
        // a repeated Wi-Fi callback stops here.
        if (connectedWifi == isWifi) return
        connectedWifi = isWifi
        // The state is updated before posting, so a second callback arriving before the post runs
        // is already deduplicated.
        XUtil.runOnUiThread { observers.forEach { it.onConnect(isWifi) } }
    }

    override fun onLost(network: Network) {
        if (connectedWifi == null) return
        connectedWifi = null
        XUtil.runOnUiThread { observers.forEach { it.onDisconnect() } }
    }
}
