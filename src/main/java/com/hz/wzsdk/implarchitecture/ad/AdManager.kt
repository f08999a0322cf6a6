/*
 * Counts dialog closes and page switches and decides when each should trigger an ad, using rule
 * values copied from DynamicConfig. The values start from the appIn section, and loadMustAdConfig
 * or loadAppInConfig overwrite them from mustAdConfig or appIn. tryShowCloseDialog asks
 * BlackManager for ban info at intervals and shows a video through the ad controller. onPageSwitch
 * posts ActiveEvent to activeEventState. Both act only while AppEventManager reports idle.
 */
package com.hz.wzsdk.implarchitecture.ad

import android.app.Activity
import com.hz.wzsdk.implarchitecture.api.AdManager as AdControllerHolder
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import com.hz.wzsdk.implarchitecture.risk.BlackManager
import com.hz.wzsdk.implarchitecture.util.DebugLogger

/**
 * 广告功能总管理
 */
object AdManager {

    /**
     * Counts every dialog close and is never reset here; it only paces the ban-info requests.
     */
    private var activityCount = 0
    private var pageSwitchCount = 0
    /**
     * Counts closes since the last resetActivityCount and is compared against closePopupNum.
     */
    private var closeDialogCount = 0
    /**
     * Stays 0 until recordCloseTime runs, so the first delta is the full epoch time and passes any
     * interval check.
     */
    private var lastCloseTimeMillis = 0L
    val timerAdShowRecordKey = "inner_timer_ad_show_record"
    val pageAdShowRecordKey = "inner_page_ad_show_record"
    //页面切换广告事件
    val activeEventState: EventLiveData<AdRuleEvent> by lazy { EventLiveData<AdRuleEvent>() }

    //需要排除的Activity类全名
    val excludedActivityNames = mutableListOf(
        "com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjMustDjxDetailActivity",
    )

    /**
     * When the setting is missing, the page interval falls back to 20, and the close-popup count
     * and gap fall back to 0. A closePopupNum of 0 turns off close-dialog ads.
     */
    var pageIntervalNum = DynamicConfig.getConfigBean()?.appIn?.page?.intervalNum ?: 20
    var closePopupNum = DynamicConfig.getConfigBean()?.appIn?.event_advertising_configuration?.closePop_ups_table_plaque ?: 0
    /**
     * Held in seconds and multiplied by 1000 where it is compared with a millisecond delta.
     */
    var closeIntervalSeconds = DynamicConfig.getConfigBean()?.appIn?.event_advertising_configuration?.interval_time_table_plaque ?: 0
    var rewardRangeValue = DynamicConfig.getConfigBean()?.appIn?.rewerdVideoAfterInterstitialIntervalNum
    var timerAd = DynamicConfig.getConfigBean()?.appIn?.timerAd
    var page = DynamicConfig.getConfigBean()?.appIn?.page
    var prerollAdConfig = DynamicConfig.getConfigBean()?.appIn?.prerollAdConfig

    var drawVideoConfig = DynamicConfig.getConfigBean()?.appIn?.drawVideoConfig

    var adTablePlaque = DynamicConfig.getConfigBean()?.appIn?.adtableplaque?:0

    var adJiliinCp = DynamicConfig.getConfigBean()?.appIn?.adjiliincp?:0

    // 重置计数
    fun resetActivityCount() {
        closeDialogCount = 0
        DebugLogger.log("[关闭弹窗插屏]重新计数")
    }

    // 记录关闭时间
    fun recordCloseTime() {
        lastCloseTimeMillis = System.currentTimeMillis()
    }

    fun loadMustAdConfig() {
        // Missing values take the same defaults as the initial fields, and the nullable settings
        // become null.
        pageIntervalNum = DynamicConfig.getConfigBean()?.mustAdConfig?.page?.intervalNum ?: 20
        closePopupNum = DynamicConfig.getConfigBean()?.mustAdConfig?.event_advertising_configuration?.closePop_ups_table_plaque ?: 0
        closeIntervalSeconds = DynamicConfig.getConfigBean()?.mustAdConfig?.event_advertising_configuration?.interval_time_table_plaque ?: 0
        rewardRangeValue = DynamicConfig.getConfigBean()?.mustAdConfig?.rewerdVideoAfterInterstitialIntervalNum
        timerAd = DynamicConfig.getConfigBean()?.mustAdConfig?.timerAd
        page = DynamicConfig.getConfigBean()?.mustAdConfig?.page
        prerollAdConfig = DynamicConfig.getConfigBean()?.mustAdConfig?.prerollAdConfig
        drawVideoConfig = DynamicConfig.getConfigBean()?.mustAdConfig?.drawVideoConfig
        adTablePlaque = DynamicConfig.getConfigBean()?.mustAdConfig?.adtableplaque?:0
        adJiliinCp = DynamicConfig.getConfigBean()?.mustAdConfig?.adjiliincp?:0
    }

    fun loadAppInConfig() {
        pageIntervalNum = DynamicConfig.getConfigBean()?.appIn?.page?.intervalNum ?: 20
        closePopupNum = DynamicConfig.getConfigBean()?.appIn?.event_advertising_configuration?.closePop_ups_table_plaque ?: 0
        closeIntervalSeconds = DynamicConfig.getConfigBean()?.appIn?.event_advertising_configuration?.interval_time_table_plaque ?: 0
        rewardRangeValue = DynamicConfig.getConfigBean()?.appIn?.rewerdVideoAfterInterstitialIntervalNum
        timerAd = DynamicConfig.getConfigBean()?.appIn?.timerAd
        page = DynamicConfig.getConfigBean()?.appIn?.page
        prerollAdConfig = DynamicConfig.getConfigBean()?.appIn?.prerollAdConfig
        drawVideoConfig = DynamicConfig.getConfigBean()?.appIn?.drawVideoConfig
        adTablePlaque = DynamicConfig.getConfigBean()?.appIn?.adtableplaque?:0
        adJiliinCp = DynamicConfig.getConfigBean()?.appIn?.adjiliincp?:0
    }

    //关闭弹窗时尝试展示插屏，并按间隔检测黑名单
    fun tryShowCloseDialog(activity: Activity){
        closeDialogCount ++
        activityCount ++
       //每隔updatapopupnum次弹框检测一次黑名单
       val updatapopupnum = DynamicConfig.getConfigBean()?.appIn?.antibrushupdata?.updatapopupnum?:0
        // With updatapopupnum 5, ban info is requested on the 5th, 10th and 15th close. A value of
        // 0 skips the check, which also avoids a modulo by zero.
        if(updatapopupnum != 0 && (activityCount % updatapopupnum == 0)){
            BlackManager.requestBanInfo()
        }
        DebugLogger.log("[关闭弹窗插屏]进度  $closeDialogCount / $closePopupNum")
        val delta = System.currentTimeMillis() - lastCloseTimeMillis
        DebugLogger.log("[关闭弹窗插屏]时间  $delta / ${closeIntervalSeconds * 1000L}")
        // The counters still advance while the app is busy, so a busy state only postpones the ad
        // to a later idle close.
        if(AppEventManager.INSTANCE.isIdle()){
            if(closePopupNum <= 0) return
            // With closePopupNum 3 and a 30 second interval, the third close shows the ad only if
            // 30000 ms have passed since the recorded close. Otherwise each later close retries,
            // because nothing here resets the count.
            if(closeDialogCount < closePopupNum) return
            if(delta < closeIntervalSeconds * 1000L) return
            AdControllerHolder.getAdController()?.showVideo(activity, AdPlaceEnum.CloseDialogChap.key, false, CloseDialogListener())
        }
    }

    //页面切换请求广告
    fun onPageSwitch() {
        pageSwitchCount ++
        if(pageIntervalNum == 0) pageIntervalNum = 20
        DebugLogger.log("[页面切换广告]进度  $pageSwitchCount / $pageIntervalNum")
        // With an interval of 20, the event fires on the 20th and 40th switches. If a multiple
        // arrives while the app is busy, that chance is lost until the next multiple.
        if(pageSwitchCount % pageIntervalNum != 0) return
        if(AppEventManager.INSTANCE.isIdle()) activeEventState.postValue(AdRuleEvent.ActiveEvent)
    }
}
