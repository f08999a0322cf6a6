/*
 * Reacts to risk callbacks only when a risk item loads, logging the refresh and asking the current
 * ad controller to show again so blocked-advertiser checks are re-evaluated.
 */
package com.hz.wzsdk.implarchitecture.risk

import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hzapp.risk.sdk.entity.RiskItemBean
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import riskcallback.RiskListener

//风控监听，风控刷新时通知广告控制器
class RiskManagerListener : RiskListener {
    override fun getRiskCode(): Int {
        return 0
    }

    override fun onRiskMessage(message: String?) {

    }

    override fun onRiskItemLoaded(riskItemBean: RiskItemBean?) {
        DebugLogger.log("广告主屏蔽", "风控刷新，更新屏蔽广告主判断")
        // Nothing happens if no ad controller exists yet.
        AdManager.getAdController()?.show()
    }
}
