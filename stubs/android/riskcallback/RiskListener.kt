package riskcallback

import com.hzapp.risk.sdk.entity.RiskItemBean

/**
 * Stand-in for the risk SDK's listener (package riskcallback, not served): the app implements it
 * (RiskManagerListener). Only the members the app overrides.
 */
interface RiskListener {
    fun getRiskCode(): Int

    fun onRiskMessage(message: String?)

    fun onRiskItemLoaded(riskItemBean: RiskItemBean?)
}
