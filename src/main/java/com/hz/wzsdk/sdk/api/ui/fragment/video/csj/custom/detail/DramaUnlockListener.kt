/*
 * Drives the drama unlock flow for the detail activity through the DJX unlock listener callbacks.
 * unlockFlowStart fills the activity's unlockData with the drama's identity and the unlock index.
 * If the privacy state is 0, it confirms a default unlock and leaves the page; otherwise it
 * requests custom unlock data from the model. showCustomAd plays the activity's unlock ad for the
 * matching drama and forwards the show and reward results to the SDK callback, guarded by two
 * atomic flags. When the flow ends with no error status, unlockFlowEnd reports the unlocked
 * episode range, using the data saved at start.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.hz.wzsdk.implarchitecture.api.ServiceApi as SdkApiProvider
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CsjUnlockInfoBean
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 处理解锁流程，包含三套解锁策略：
 * 1. SDK 默认解锁 / DJX 解锁
 * 2. 自定义看广告解锁（showCustomAd）
 * 3. 支持解锁注册层回调（unlockFlowStart/unlockFlowEnd 用于上报）
 */

class DramaUnlockListener(
    private val activity: CsjMustDjxDetailActivity
) : IDJXDramaUnlockListener {
    /**
     * Both flags are created per ad request, so each ad gets its own once-only guards.
     */
    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        val ecpmCall = AtomicBoolean(false)//是否已回调 onShow
        val unlockCall = AtomicBoolean(false)//是否已回调 onRewardVerify

        // 仅当有自定义解锁数据且为当前短剧时播放解锁广告
        val currentUnlockInfo = activity.currentUnlockInfo
        if(currentUnlockInfo != null && drama.id == activity.customDrama.shortPlayId) {
            // Stores the required ad count and the SDK callback on the activity before the ad
            // starts.
            activity.unlockAdCount = currentUnlockInfo.adNum
            activity.unlockCallback = callback
            activity.showUnlockAd(
                onResult = { isCompleted ->
                    activity.hideUnlockLoading()
                    if (unlockCall.compareAndSet(false, true)) {
                        // When the ad failed and never reported an eCPM, onShow is sent with an
                        // empty value before the failure verdict.
                        if (!ecpmCall.get()&&(!isCompleted)) {
                            callback.onShow("")
                        }
                        callback.onRewardVerify(DJXRewardAdResult(isCompleted))
                        // A failed or incomplete ad leaves the detail page.
                        if(!isCompleted){
                            activity.backToLast()
                        }
                    }
                            },
                onShowEcpm = { ecpm ->
                    DebugLogger.log("showUnlockAd======================onShow=$ecpm")
                    activity.hideUnlockLoading()
                    if (ecpmCall.compareAndSet(false, true)) {
                        callback.onShow(ecpm)
                    }
                }
            )
        }
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        status: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String?, Any?>?
    ) {
        // Compares against the shortPlayId saved in unlockFlowStart, so flow ends for any other
        // drama are ignored.
        if (drama.id.toString() == activity.unlockData.shortPlayId) {
            if ( status == null) //校验，全部成功才进行上报
            {
                // A missing map, a missing key or a non-Int value all make the cast throw, which
                // yields index 0.
                var index = try {
                    map?.get("index") as Int
                }catch (e:Exception){
                    0
                }
                // A zero unlock count sends no report and keeps unlockNum - 1 from going negative.
                if (activity.unlockNum == 0) {
                    return
                }
                // Builds the episode list from the start index, the count minus one and the
                // drama's total episodes, for example index 4 with unlockNum 3 passes 4, 2 and
                // total.
                activity.unlockData.unlockEpisodes = activity.reportModel.unlockArray(index,activity.unlockNum - 1,drama.total)
                activity.unlockData.unlockType = 3 //解锁方式（1 单集解锁，2 全集解锁，3 批量解锁）
                DebugLogger.log("unlockFlowEnd====${activity.unlockData.unlockEpisodes}==================$map")
                activity.reportModel. mustUnlockReport(activity.unlockData.shortPlayInfoId,activity.unlockData.shortPlayId,activity.unlockData.shortPlayName,
                    activity.unlockData.shortPlayClassification,activity.unlockData.episodesNum,activity.unlockData.unlockType,activity.unlockData.unlockEpisodes,
                    activity.unlockData.sourceType, 1)
            }
        }
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String?, Any?>?
    ) {
        //保存当前解锁数据信息
        activity.unlockData.shortPlayInfoId = activity.customDrama.id.toString()//短剧信息id（自己）
        activity.unlockData.shortPlayId = drama.id.toString()//短剧id（巨量）
        activity.unlockData.shortPlayName = drama.title ?: ""//短剧名称
        activity.unlockData.shortPlayClassification = drama.type ?: ""//短剧分类
        activity.unlockData.episodesNum = drama.total //短剧合集集数
        // The safe cast gives 0 when the index is absent or not an Int.
        activity.currentUnlockIndex = (map?.get("index") as? Int) ?: 0
        DebugLogger.info("currentUnlockIndex   ${activity.currentUnlockIndex}")
        // 解锁模式为 0 时走 SDK 默认解锁并返回上一页，否则拉取自定义广告解锁数据
        val privacyState = SdkApiProvider.getSdkFunApi()?.getPrivacyState()
        // State 0 shows the app tip, confirms an ad-method unlock with the default mode, then
        // closes the page.
        if (privacyState == 0) {
            SdkApiProvider.getSdkFunApi()?.showWholeAppTip(activity)
            callback.onConfirm(
                DJXDramaUnlockInfo(
                    drama.id,
                    0,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false,
                    null,
                    true,
                    DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                )
            )
            activity.backToLast()
        } else{//自定义广告解锁
            // The SDK callback is passed inside the bean together with the drama id, so
            // confirmation happens wherever the unlock info result is handled, not here.
            activity.model.getUnlockInfo(
                activity.customDrama.id,
                CsjUnlockInfoBean(drama.id, callback)
            )
        }
    }
}
