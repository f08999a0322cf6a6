/*
 * Keeps risk-control state in memory: the latest white-list info and the latest daily video watch
 * count. The white-list info is replaced only when requestWhiteInfo succeeds, so a failed request
 * keeps the old value. The three ad limits are not stored here; they read BlackManager's flags
 * directly. A successful requestVideoWatchNum result is handed to RiskWatchNumHandler rather than
 * assigned here.
 */
package com.hz.wzsdk.implarchitecture.risk

import com.hz.wzsdk.implarchitecture.repository.CenterRepositoryImpl
import com.hz.wzsdk.implarchitecture.risk.entity.VideoWatchNumBean
import com.hz.wzsdk.implarchitecture.risk.entity.WhiteInfoBean
import network.ApiResult

//风控：白名单（免封禁）与当天的视频观看数；几项广告限制由黑名单标志得出
object RiskManager {
    private val dataSource by lazy { CenterRepositoryImpl() }
    /**
     * Starts as null, and isBanExempt is false whenever it is null or isWhite is anything but 1.
     */
    private var whiteInfo: WhiteInfoBean? = null
    private var videoWatchNum: VideoWatchNumBean? = null

    /**
     * 白名单用户不受黑名单的 is*Banned 标志限制（BlackManager 在新的黑名单到达时按它计算）。
     */
    fun isBanExempt(): Boolean = whiteInfo?.isWhite == 1

    fun updateWhiteInfo(whiteInfo: WhiteInfoBean?) {
        this.whiteInfo = whiteInfo
    }

    fun updateVideoWatchNum(bean: VideoWatchNumBean) {
        videoWatchNum = bean
    }

    fun getVideoWatchNum(): VideoWatchNumBean? = videoWatchNum

    /** 全部广告被禁即视为触发风控 */
    fun isRiskTriggered(): Boolean = BlackManager.isAdTotalBanned()

    /** 自定义 Draw 广告：Draw 广告被禁时不注册 */
    fun isCustomAdBlocked(): Boolean = BlackManager.isDrawBanned()

    /** 贴片广告（以 Banner 展示）：Banner 被禁时不展示 */
    fun isPatchAdDisabled(): Boolean = BlackManager.isBannerBanned()

    /** 取白名单；取不到时保留上次的结果 */
    suspend fun requestWhiteInfo() {
        val outcome = dataSource.fetchWhiteInfo()
        if (outcome is ApiResult.Outcome.Success) updateWhiteInfo(outcome.data.decryptData)
    }

    /** 取当天的视频观看数，交给 RiskWatchNumHandler：保存并按 adType 让广告控制器执行对应动作 */
    suspend fun requestVideoWatchNum() {
        val outcome = dataSource.fetchVideoWatchNum()
        if (outcome is ApiResult.Outcome.Success) RiskWatchNumHandler(outcome.data)
    }
}
