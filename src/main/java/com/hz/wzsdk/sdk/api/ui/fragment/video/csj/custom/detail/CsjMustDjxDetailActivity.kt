/*
 * Shows one short drama in a DJX drama widget and puts each episode unlock behind one or more
 * rewarded ads, with banner, info-flow and mid-play patch ads and stage-reward dialogs around it.
 * initView reads the drama that setOuterDrama stored and hands param to CsjVideoModel to build the
 * widget; detailConfig is resolved inside param and supplies the unlock and playback listeners.
 * When the widget starts an unlock, the listener records the episode index and asks the view model
 * for unlock info. The unlockInfo observer then shows the advise or confirm dialog, runs
 * showUnlockAd and updateAdCount, and finally answers the widget's UnlockCallback. Counters such
 * as currentPlayIndex, currentUnlockIndex, unlockNum and unlockAdCount are shared by these
 * callbacks, so the value each one reads depends on which callback ran before it.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.implarchitecture.api.AdCallbacks.AdListener2 as AdListener
import android.app.Dialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.architecture.extension.startCountdown
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.putArgs
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.implarchitecture.ad.AdManager
import com.hz.wzsdk.implarchitecture.api.AdManager as AdApi
import com.hz.wzsdk.implarchitecture.base.BaseActivity
import com.hz.wzsdk.implarchitecture.config.AdConfig
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.risk.RiskManager
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.implarchitecture.widget.VideoPausedObserver
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.whole.WholeAppManager
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.CsjVideoModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CsjUnlockInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.LastReward
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.DramaStageState
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.DramaAdviseEndDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.DramaStageEndDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.MustDramaUnlockDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.MustPageExitDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showDramaRewardInfo
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showRewardResultFromActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.VideoReportViewModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoDetailData
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoUnlockData
import com.hz.wzsdk.sdk.databinding.ActivityCsjVideoDjxDetailBinding
import app.stat.util.getStageName
import app.stat.util.longValueOrDefault
import app.stat.util.valueOrDefault
import kotlinx.coroutines.Job
import network.ApiResult
import kotlin.properties.Delegates
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every override here runs on the main thread through the activity lifecycle. The drama must be
 * placed in the companion with setOuterDrama before the activity starts, otherwise initView
 * finishes at once.
 */
class CsjMustDjxDetailActivity : BaseActivity<CsjVideoDjxDetailViewModel>() {

    companion object {
        private const val TAG = "CsjMustDjxDetailActivity"

        const val SP_VIDEO_BUBBLE_COUNT = "sp_video_csj_must_djx_detail_bubble_count"

        const val KEY_DRAMA_TOTAL_COUNT = "drama_total_count" //剧集总数
        const val KEY_FROM_GID = "from_gid" //得到需要定位的剧集
        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration" //当前剧集播放时间
        const val KEY_DRAMA_DEFAULT_UNLOCK = "key_drama_default_unlock"

        /**
         * The drama reaches the activity through this static field rather than the intent.
         * initView finishes when it is null, and onDestroy clears it, so every launch needs a
         * fresh setOuterDrama call.
         */
        private var outerDrama: DramaBean? = null //外部传入的剧集对象
        fun setOuterDrama(bean: DramaBean?) {
            outerDrama = bean
        }
        /**
         * onDestroy does not reset this value, so an entry source set once still applies to later
         * launches until setEnterFrom is called again.
         */
        private var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
        fun setEnterFrom(from: DJXWidgetDramaDetailParams.DJXDramaEnterFrom) {
            enterFrom = from
        }
        fun getEnterFrom(): DJXWidgetDramaDetailParams.DJXDramaEnterFrom {
            return enterFrom
        }

        fun getOuterDrama(): DramaBean? {
            return outerDrama
        }
    }

    internal val reportModel by appViewModels<VideoReportViewModel>()
    internal val unlockData: VideoUnlockData by lazy { VideoUnlockData() }
    private val detailData: VideoDetailData by lazy { VideoDetailData() }
    /**
     * This is reset on every onDJXVideoPlay. exitDetail subtracts it from the current time to get
     * the seconds spent in the current episode.
     */
    private var lastVideoPlayTime = System.currentTimeMillis()
    private var lastVideoPauseTime = 0L
    private var hasReport = false
    /**
     * This goes up by one on every videoCountState emission. checkShowPatchAd uses it modulo the
     * configured interval, so a value of 0 never lets a patch ad pass on a new episode.
     */
    private var videoCount = 0
    private val unlockInit: AtomicBoolean by lazy { AtomicBoolean(false) }//解锁弹屏控件初始化状态
    private val drawIntervalCount by lazy { AdConfig.config.drawIntervalCount.takeIf { it > 0 } ?: 5 }//插屏广告间隔条数
    /**
     * The dialog cannot be cancelled by back or outside touches. Only hideUnlockLoading closes it,
     * either directly or through the countdown started in showUnlockLoading.
     */
    private val unlockLoading: Dialog by lazy {
        Dialog(this, R.style.dl_base_unlockLoading).apply {
            setContentView(R.layout.dialog_csj_video_djx_unlock)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
    /**
     * When the extra is absent this is 0. It caps the start episode, unlockNum and the remaining
     * count shown by exitDetail.
     */
    private val totalCount: Int by lazy {
        intent.getIntExtra(KEY_DRAMA_TOTAL_COUNT, 0)
    }
    /**
     * Defaults to -1 and is passed to the widget as a string, so a missing extra becomes "-1".
     */
    private val fromGid: Long by lazy {
        intent.getLongExtra(KEY_FROM_GID, -1)
    }
    /**
     * The extra is in seconds and is turned into milliseconds for currentDuration; 30 becomes
     * 30000.
     */
    private val playDuration: Int by lazy {
        intent.getIntExtra(KEY_DRAMA_PLAY_DURATION, 0) * 1000
    }
    private val unlockSet by lazy {
        // Passed as the second argument of DJXDramaDetailConfig.obtain next to MODE_SPECIFIC. It
        // is 1 when the extra is missing.
        intent.getIntExtra(KEY_DRAMA_DEFAULT_UNLOCK, 1)
    }
    private val lastRewardSign: LastReward by lazy { LastReward() }

    //剧集
    internal var customDrama by Delegates.notNull<DramaBean>()
    /**
     * This must not be read before initView assigns customDrama, because the notNull delegate
     * throws on an early read. The start episode is currentWatchEpisodes, or 1 through
     * valueOrDefault, capped at totalCount. For example, 12 with a total of 10 gives 10, and a
     * missing total extra caps it to 0.
     */
    private val param by lazy {
        DJXWidgetDramaDetailParams.obtain(
            customDrama.shortPlayId,
            customDrama.currentWatchEpisodes.valueOrDefault(1).coerceAtMost(totalCount),
            detailConfig
        )
            .currentDuration(playDuration)
            .fromGid(fromGid.toString())
            .from(enterFrom)
    }

    //视图模型
    private val csjViewModel by viewModels<CsjVideoModel>()

    //控件
    private val binding by ViewBindingDelegate(this, ActivityCsjVideoDjxDetailBinding::bind)

    //弹窗
    internal var currentUnlockInfo: MustUnlockInfoBean? = null
    /**
     * Holds the latest stage reward info and stays null until rewardInfo first emits. exitDetail
     * and the isWaive branch of the unlock flow pick their behaviour by whether it is null.
     */
    private var currentRewardInfo: DramaCurrentRewardInfoBean? = null
    private var stageEndDialog: DramaStageEndDialog? = null
    private var adviseEndDialog: DramaAdviseEndDialog? = null
    private var unlockDialog: MustDramaUnlockDialog? = null

    //业务
    private var unlockJob: Job? = null
    private var unlockLoadingJob: Job? = null
    internal var unlockCallback: IDJXDramaUnlockListener.CustomAdCallback? = null
    private var drawAdView: DramaDrawAdView? = null
    /**
     * lastPatchIndex, lastPatchPosition and lastPatchAdTime are written only in the patch ad's
     * onAdShow. Because all three start at 0, episode 0 at second 0 counts as already shown.
     */
    private var lastPatchIndex = 0
    private var lastPatchAdTime = 0L
    private var lastPatchPosition = 0//广告位置
    private var currentPlayIndex = 0
    private var currentPlayTotalDuration: Long = 0
    /**
     * Set from drama.index in unlockFlowStart. It caps unlockNum and is the fallback index in
     * backToLast.
     */
    internal var currentUnlockIndex = 0
    /**
     * The number of episodes unlocked in this round, computed in the unlockInfo observer.
     * unlockFlowEnd also reads it to build the report.
     */
    internal var unlockNum = 0
    /**
     * The rewarded ads still to watch in this round. It is reset from adNum on each unlockInfo
     * emission and counted down by updateAdCount.
     */
    internal var unlockAdCount = 1
    /**
     * Playback seconds at which a patch ad may appear. It is reloaded after loadMustAdConfig when
     * the unlock scheme is enabled.
     */
    private var patchPosition: List<Int> = AdManager.prerollAdConfig?.prerollAdPlacement ?: ArrayList<Int>()
    private var  djxWidget: IDJXWidget? = null

    //剧集控件配置
    private val detailConfig by lazy {
        // MODE_SPECIFIC with this listener lets the activity run the unlock itself.
        // unlockFlowStart hands the widget's UnlockCallback to the view model, and the unlockInfo
        // observer later answers it through onConfirm.
        DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC,
            unlockSet,
            object : IDJXDramaUnlockListener {
                //开始解锁流程，请求解锁信息
                override fun unlockFlowStart(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.UnlockCallback,
                    map: Map<String, Any>?
                ) {
                    // The index must be stored before the request, because the unlockInfo observer
                    // uses currentUnlockIndex to cap unlockNum.
                    currentUnlockIndex = drama.index
                    // The drama id and the widget callback travel together in CsjUnlockInfoBean
                    // and come back as pair.second in the unlockInfo observer.
                    model.getUnlockInfo(customDrama.id, CsjUnlockInfoBean(drama.id, callback))
                }

                override fun unlockFlowEnd(
                    drama: DJXDrama,
                    errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                    map: Map<String, Any>?
                ) {
                    // 解锁成功后上报解锁的剧集
                    if (errCode != null) return
                    // Only successful unlocks get here, because any non-null errCode returns
                    // first.
                    with(unlockData) {
                        shortPlayInfoId = customDrama.id.toString()
                        shortPlayId = drama.id.toString()
                        shortPlayName = drama.title ?: ""
                        episodesNum = drama.total
                        // A round covering more than one episode is reported as type 3, and a
                        // single episode as type 1.
                        unlockType = if (unlockNum > 1) 3 else 1
                        // unlockArray gets the first index, the number of extra episodes and the
                        // total. With index 5 and unlockNum 3 the call is unlockArray(5, 2,
                        // total).
                        unlockEpisodes = reportModel.unlockArray(drama.index, unlockNum - 1, drama.total)
                        shortPlayType = VideoUnlockData.SHORT_PLAY_TYPE_MUST
                        reportModel.mustUnlockReport(shortPlayInfoId, shortPlayId, shortPlayName, shortPlayClassification,
                            episodesNum, unlockType, unlockEpisodes, sourceType, shortPlayType)
                    }
                }

                //自定义解锁广告
                override fun showCustomAd(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.CustomAdCallback
                ) {
                    // The callback is only stored in the internal unlockCallback field; the method
                    // itself shows no ad.
                    unlockCallback = callback
                }
            })
            .listener(object : IDJXDramaListener() {
                //切换剧集
                override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
                    // The page index feeds patch ad spacing, backToLast and the remaining count in
                    // exitDetail.
                    currentPlayIndex = position
                }

                //剧集开始播放
                override fun onDJXVideoPlay(map: Map<String, Any>?) {
                    // Every episode start resets the play timer, asks for stage reward info,
                    // refills detailData from the widget map and starts the view model's delay
                    // count.
                    lastVideoPlayTime = System.currentTimeMillis()
                    hasReport = false
                    // 每集开播时查看阶段奖励
                    model.checkRewardInfo(customDrama.id)
                    detailData.fillFrom(customDrama.id, map)
                    // curViewingDuration is multiplied by 1000; 90 becomes 90000, which is the
                    // value checkShowPatchAd compares with prerollAdDurationLimit.
                    currentPlayTotalDuration = detailData.curViewingDuration * 1000
                    model.startDelayCount()
                }

                //播放进度，到达贴片位置时尝试展示贴片广告
                override fun onDurationChange(current: Long) {
                    // Integer division drops the milliseconds, so 12999 becomes 12. Several
                    // progress calls within the same second can reach checkShowPatchAd, and after
                    // one ad shows, the same episode and second are rejected.
                    val second = (current / 1000).toInt()
                    if (patchPosition.contains(second)) {
                        checkShowPatchAd(second)
                    }
                }
            })
            .adListener(null)
            .hideRewardDialog(true)//解锁成功弹窗
            .hideLikeButton(true)//点赞按钮
            .hideFavorButton(true)//追剧
            .infiniteScrollEnabled(false)//无限滑动
            .hideBack(false) {//左顶部返回按钮点击回调
                // The widget's back button goes through the same exit confirmation as the system
                // back key before finishing.
                exitDetail { finish() }
            }.apply {
                // The custom draw ad view is provided only when custom ads are not blocked and a
                // drawID is configured; otherwise no adCustomProvider is set.
                if ((RiskManager.isCustomAdBlocked().not()) && !TextUtils.isEmpty(AdConfig.config.drawID)) {
                    adCustomProvider { context, params, adCallback ->
                        // 渲染广告view
                        adCallback.onCustomView(DramaDrawAdView(this@CsjMustDjxDetailActivity))
                    }
                }
            }
    }

    /**
     * second receives the whole playback second passed from onDurationChange.
     */
    internal fun checkShowPatchAd(second: Int) {
        //有基础版本做适配
        if( SdkInitializer.privacyState == 0) {
            // The gates run in order and each failing one logs and returns: privacy state 0, no
            // preroll config, patch ads disabled, same episode and second as the last shown ad,
            // episode too short, and then, only on a new episode, play-count and time spacing.
            DebugLogger.info(TAG, "基础功能版本无广告")
            return
        }

        //获取贴片广告配置
        val config = AdManager.prerollAdConfig ?: let {
            DebugLogger.info(TAG, "未获取到贴片广告配置")
            return
        }

        //被禁用了
        if (RiskManager.isPatchAdDisabled()) {
            DebugLogger.info(TAG, "贴片广告被禁用了")
            return
        }

        //是同一个剧集，同一个位置
        if (currentPlayIndex == lastPatchIndex && second == lastPatchPosition) {
            // Only an exact repeat of episode and second is rejected. A different configured
            // second in the same episode passes, and it also skips the count and time checks
            // below.
            DebugLogger.info(TAG, "同一集展示了同一个位置的贴片广告")
            return
        }

        //剧集时长未达到时长限制，不播放
        if (currentPlayTotalDuration < config.prerollAdDurationLimit) {
            // For example, a 60-second episode gives 60000 here; if the limit is larger, no patch
            // ad is shown in that episode.
            DebugLogger.info(TAG, "剧集时长未达到时长限制")
            return
        }

        //不同集的判断
        if (currentPlayIndex != lastPatchIndex) {
            //切换了集数 验证间隔次数 取余初始次播放
            val interval = config.prerollAdIntervalCount.valueOrDefault(10)
            // With an interval of 10, videoCount 10, 20 and 30 pass while 15 fails. A count of 0
            // always fails. The value 10 is used when valueOrDefault falls back.
            if (videoCount == 0 || videoCount % interval != 0) {
                DebugLogger.info(TAG, "贴片广告未达到次数间隔$videoCount/$interval")
                return
            }

            //验证间隔时间
            if (System.currentTimeMillis() - lastPatchAdTime < config.prerollAdIntervalSeconds * 1000L) {
                DebugLogger.info(TAG, "贴片广告未达到时间间隔")
                return
            }
        }

        //显示广告
        AdApi.getAdController()?.showBanner(
            this,
            binding.patchLayout,
            "",
            object : AdListener {
                fun onAdPlayComplete() {}

                override fun onAdLoadFailed(e: WZAdError?) {}

                override fun onAdShowFailed(e: WZAdError?) {}

                override fun onAdClosed() {}

                fun onAdPlayError() {}

                override fun onAdClicked() {}

                override fun onAdLoaded() {}

                fun onReward(duration: Long) {}

                //记录本次贴片广告展示的集数、位置和时间
                override fun onAdShow() {
                    // The record is updated only when the ad actually shows, so a failed load does
                    // not block a later attempt at the same spot.
                    lastPatchIndex = currentPlayIndex
                    lastPatchPosition = second
                    lastPatchAdTime = System.currentTimeMillis()
                }
            }
        )
    }

    /**
     * 回退到上一集
     */
    internal fun backToLast() {
        DebugLogger.log("backToIndex: $currentPlayIndex")
        // This runs after a declined or failed unlock so the widget leaves the locked episode.
        // currentPlayIndex is used unless valueOrDefault substitutes currentUnlockIndex - 1.
        djxWidget?.setCurrentDramaIndex(currentPlayIndex.valueOrDefault(currentUnlockIndex - 1))
    }

    /**
     * 当前布局Id
     */
    override val layoutId: Int get() {
        return R.layout.activity_csj_video_djx_detail
    }

    /***
     *      viewModel
     */
    override val model: CsjVideoDjxDetailViewModel by viewModels()

    override fun setOnApplyWindowInsetsListener() {
        // Only the side and bottom system-bar insets become padding; the top padding stays 0.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun handleException(result: ApiResult.Outcome.Failure) {
        // A failure without a message shows no toast.
        result.exception.message?.let {
            ToastUtils.showToast(this, it)
        }
    }

    /***
     *      初始化数据
     */
    override fun initData() {
        // Local data is loaded before any observer is registered below.
        model.initLocalData()

        //阶段监听
        observe(model.rewardInfo) { bean ->
            //弹出弹窗
            this.currentRewardInfo = bean
            // This branch runs when no episodes are left to unlock and fewer than three stages
            // have ended. It raises the shared stage and shows the end dialog; for example, stage
            // 2 becomes 3, after which the branch no longer fires.
            if (bean.notUnlockNum <= 0 && DramaStageState.stage < 3) {
                //弹出结束弹窗
                DramaStageState.stage += 1
                stageEndDialog = DramaStageEndDialog()
                stageEndDialog?.setGetCoin(currentRewardInfo?.waitingReceiveGold ?: 0)
                stageEndDialog?.setEndListener {
                    onBackPressedDispatcher.onBackPressed()
                }
                stageEndDialog?.show(supportFragmentManager)
            } else if (bean.rewardId > 0 && !DramaStageState.isStageRewarded(bean.currentStage)) {
                //黄金升级
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_POINT)
                // The stage is marked before the dialog appears because checkRewardInfo runs on
                // every episode start and would otherwise show the same reward again. getReward
                // runs only from the dialog's confirm action.
                DramaStageState.markStageRewarded(bean.currentStage)
                showDramaRewardInfo(bean.availableGold, getStageName(bean.currentStage - 1), {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                    model.getReward(bean, customDrama.id)
                }, {})
            }
        }

        //领取成功监听
        observe(model.getRewardSuccess) { bean ->
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_POINT)
            // The app status stays REWARD_POINT while the result dialog is up and goes back to
            // IDLE in its dismiss callback.
            showRewardResultFromActivity(
                bean.availableGold,
                getStageName(bean.currentStage - 1)
            ) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
            }
        }

        // pair.first is the unlock info and may be null; pair.second carries the drama id and the
        // widget callback that must get an onConfirm answer.
        observe(model.unlockInfo) { pair ->
            var hasUnlockInfo = false
            pair.first?.let { unlockInfo ->
                hasUnlockInfo = true
                currentUnlockInfo = unlockInfo
                // A scheme value of 1 loads the must-ad config and refreshes the patch seconds
                // from it; any other value loads the app-in config.
                if (unlockInfo.isEnableScheme == 1) {
                    AdManager.loadMustAdConfig()
                    patchPosition = AdManager.prerollAdConfig?.prerollAdPlacement ?: ArrayList()
                } else {
                    AdManager.loadAppInConfig()
                }
                //计算本次可最大解锁集数
                unlockNum = unlockInfo.actualOnceUnlockEpisodes.coerceAtMost(totalCount - currentUnlockIndex + 1)
                unlockAdCount = unlockInfo.adNum
                //解锁弹窗结果：true 看广告解锁，false 放弃解锁
                val unlockBlock: (Boolean) -> Unit = { isGet ->
                    if (isGet) {
                        // Accepting chains rewarded ads through updateAdCount and answers the
                        // widget once with unlockNum and the final success. The sixth argument is
                        // the negation of that success, and a failure also jumps back.
                        showUnlockAd({ isSuccess ->
                            updateAdCount(isSuccess) { success ->
                                hideUnlockLoading()
                                pair.second.callback.onConfirm(
                                    DJXDramaUnlockInfo(
                                        pair.second.dramaId,
                                        unlockNum,
                                        DJXDramaUnlockMethod.METHOD_AD,
                                        success,
                                        null,
                                        !success,
                                        DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                                    )
                                )
                                if (!success) {
                                    backToLast()
                                }
                            }
                        }, {})
                    } else {
                        // Declining answers the widget with 0 episodes and no success, then jumps
                        // back from the locked episode.
                        pair.second.callback.onConfirm(
                            DJXDramaUnlockInfo(
                                pair.second.dramaId,
                                0,
                                DJXDramaUnlockMethod.METHOD_AD,
                                false,
                                null,
                                true,
                                DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                            )
                        )
                        backToLast()
                    }
                }
                // The advise path needs both isWaive 1 and existing stage info. When hasAdvised()
                // is false, resetAdvise is called and the confirm dialog opens directly; when it
                // is true, markAdvise is called and the advise dialog comes first.
                if (unlockInfo.isWaive == 1 && this.currentRewardInfo != null) {
                    //阶段广告再次放弃 只出一次
                    when (DramaStageState.hasAdvised()) {
                        false -> {
                            //重置建议标记
                            DramaStageState.resetAdvise()
                            showUnlockConfirm(
                                unlockInfo.copy(actualOnceUnlockEpisodes = unlockNum),
                                unlockBlock
                            )
                        }

                        true -> {
                            DramaStageState.markAdvise()
                            adviseEndDialog = DramaAdviseEndDialog()
                            adviseEndDialog?.setGetCoin(currentRewardInfo?.obtainedGold ?: 0)
                            adviseEndDialog?.setLeftCoin(currentRewardInfo?.waitingReceiveGold ?: 0)
                            adviseEndDialog?.setContinueListener {
                                // Continue reopens the confirm dialog with the same capped count;
                                // both end and close decline through unlockBlock(false).
                                showUnlockConfirm(unlockInfo.copy(actualOnceUnlockEpisodes = unlockNum), unlockBlock)
                            }
                            adviseEndDialog?.setEndListener { unlockBlock(false) }
                            adviseEndDialog?.setCloseListener { unlockBlock(false) }
                            adviseEndDialog?.show(supportFragmentManager)
                        }
                    }
                } else {
                    // 正常弹窗
                    showUnlockConfirm(
                        unlockInfo.copy(actualOnceUnlockEpisodes = unlockNum),
                        unlockBlock
                    )
                }
            }
            if (!hasUnlockInfo) {
                // Without unlock info the widget is still answered with a failed zero-episode
                // unlock, so the episode stays locked, playback jumps back and a retry toast
                // appears.
                pair.second.callback.onConfirm(
                    DJXDramaUnlockInfo(
                        pair.second.dramaId,
                        0,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                        null,
                        true,
                        DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                    )
                )
                backToLast()
                ToastUtils.showToast(this, "获取解锁信息失败，请稍后重试")
            }
        }

        observe(model.giveUpSuccess) { state ->
            //关闭弹窗
            try {
                // Each dismiss is wrapped in its own try so that an exception from one dialog does
                // not stop the other or the exit flow below.
                if (adviseEndDialog?.isAdded == true){
                    adviseEndDialog?.dismissAllowingStateLoss()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

            try {
                if (stageEndDialog?.isAdded == true){
                    stageEndDialog?.dismissAllowingStateLoss()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

            // Without stage info, only the dialogs close and the activity stays open. With it,
            // state 2 adds a toast, and any remaining gold is shown before the back press.
            currentRewardInfo?.let {
                //放弃
                if (state == 2){
                    ToastUtils.showToast(this, "放弃成功")
                }
                //剩余金币领取
                if (it.waitingReceiveGold > 0) {
                    showRewardResultFromActivity(it.waitingReceiveGold, "本次活动") {
                        this@CsjMustDjxDetailActivity.onBackPressedDispatcher.onBackPressed()
                    }
                } else {
                    this@CsjMustDjxDetailActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        observe(model.giveUpFail) { state ->
            if (state == 2){
                ToastUtils.showToast(this, "放弃失败，请重试")
            }else{
                ToastUtils.showToast(this, "奖励领取失败，请重试")
            }
        }

        /** 全局监听 */
        observe(WholeAppManager.wholeAppState) {
            // Each wholeAppState change reloads the bottom banner, and each infoFlowState change
            // reloads the info-flow ad.
            loadBanner()
        }
        observe(model.infoFlowState) {
            loadAd()
        }
        observe(model.videoCountState) {
            // The count drives patch ad spacing, and each emission also reports a launch to
            // WholeAppManager.
            videoCount++
            WholeAppManager.reportLaunch(this)
        }

        observe(model.videoNextEvent) {
            binding.adContainer.visibility = View.GONE
        }
    }

    /***
     *      初始化监听
     */
    override fun initListener() {
        binding.patchLayout.clickWithTrigger {
            // Tapping the patch area removes the patch ad from its container.
            AdApi.getAdController()?.removeContainer(binding.patchLayout)
        }
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        //业务信息
        if (outerDrama == null) {
            // The return is needed because assigning customDrama from a null outerDrama would
            // throw.
            finish()
            return
        }
        customDrama = outerDrama!!
        // DramaStageState is read and written as static state throughout, so it is bound to this
        // drama before any observer can fire.
        DramaStageState.bindDrama(customDrama.shortPlayId)
        observe(csjViewModel.djxDetailWidget) { widget ->
            djxWidget = widget
            // The pause observer is added for every widget emitted. When the widget has no
            // fragment, the activity finishes.
            lifecycle.addObserver(VideoPausedObserver(this, binding.fragmentContentDetail, widget))
            //切换
            widget.fragment?.apply {
                addVideo(this)
            }?:let {
                finish()
            }
        }
        // This is the first read of param, which also builds detailConfig and its listeners.
        csjViewModel.initDjxDetailWidget(param)

        //加载数据
        loadBanner()
    }

    /**
     * 加载横幅
     */
    private fun loadBanner() {
        // The bottom banner is placed in bannerLayout through showSplashAd with the ScreenBottom
        // key.
        AdApi.getAdController()?.showSplashAd(this, binding.bannerLayout, AdPlaceEnum.ScreenBottom.key,null)
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        AdApi.getAdController()?.preloadAd(this, binding.adContainer, AdPlaceEnum.VideoInfo.key,null)
    }

    override fun onDestroy() {
        // Clearing outerDrama makes a later launch without setOuterDrama finish at once. Hiding
        // the loading dialog also cancels its countdown.
        super.onDestroy()
        outerDrama = null
        djxWidget?.destroy()
        hideUnlockLoading()
    }


    override fun onPause() {
        super.onPause()
        // Pause is passed to the widget's fragment, and the keep-screen-on flag is held only while
        // the activity is resumed.
        djxWidget?.fragment?.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        djxWidget?.fragment?.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        // The default back handling runs only after the user confirms in the exit dialog.
        exitDetail{
            super.onBackPressed()
        }
    }

    private fun exitDetail(block: () -> Unit) {
        //弹出退出弹窗
        val dialog = MustPageExitDialog()
        // With stage info, the remaining count is notUnlockNum; otherwise it is totalCount -
        // currentPlayIndex, so 30 and 12 give 18.
        currentRewardInfo?.let {
            dialog.setLeftCount(it.notUnlockNum)
        } ?: dialog.setLeftCount(totalCount - currentPlayIndex)
        dialog.setExitCallback {
            // Whole seconds since the last episode start are recorded, so 45300 ms gives 45. The
            // report is skipped while shortPlayId is empty, that is, before onDJXVideoPlay has
            // filled detailData.
            detailData.fixedDuration = (System.currentTimeMillis() - lastVideoPlayTime) / 1000
            if (detailData.shortPlayId.isNotEmpty()) {
                reportModel.mustDetailReport(
                    detailData.shortPlayInfoId,
                    detailData.shortPlayId,
                    detailData.curEpisodeCount,
                    detailData.fixedDuration,
                    detailData.curViewingDuration,
                    detailData.shortPlayName,
                    detailData.shortPlayClassification,
                    detailData.episodesNum,
                    detailData.sourceType,
                    1
                )
            }
            block()
        }
        dialog.show(supportFragmentManager)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here by returning true, so the system does nothing until the
        // exit dialog's callback dispatches back.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitDetail{
                this.onBackPressedDispatcher.onBackPressed()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initFloatWindow() {
    }

    private fun addVideo(fragment: Fragment) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace drops any earlier detail fragment. setMaxLifecycle lets it reach RESUMED, and
        // commitNowAllowingStateLoss applies the change at once even after state has been saved.
        transaction.replace(R.id.fragment_content_detail, fragment)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * 显示解锁加载弹窗，超时后自动关闭
     */
    private fun showUnlockLoading() {
        // Any earlier auto-hide timer is replaced by a new 8-step one. The video is paused only
        // when the dialog is not already showing.
        unlockLoadingJob?.cancel()
        if (!unlockLoading.isShowing) {
            VideoPausedObserver.pauseVideo()
            unlockLoading.show()
        }
        // Each tick passes the remaining count, and the dialog closes when it reaches 0.
        unlockLoadingJob = lifecycleScope.startCountdown(8) {
            if (it == 0) {
                hideUnlockLoading()
            }
        }
    }

    internal fun hideUnlockLoading() {
        unlockLoadingJob?.cancel()
        // The video resumes only when the dialog was actually showing, so each resume pairs with
        // the pause in showUnlockLoading.
        if (unlockLoading.isShowing) {
            VideoPausedObserver.resumeVideo()
            unlockLoading.dismiss()
        }
    }

    /**
     * 播放解锁激励广告
     */
    internal fun showUnlockAd(onResult: (Boolean) -> Unit, onShowEcpm: (String) -> Unit) {
        // The loading dialog opens first. A 9-step countdown reports failure unless onAdShow
        // cancels it, and every callback reports through the single-result guard.
        showUnlockLoading()
        // 超时、失败、关闭等回调可能先后到来，只报第一个结果
        val hasResult = AtomicBoolean(false)
        // For example, if the timeout reports false first, a later onAdClosed with enough watch
        // time is ignored.
        val result: (Boolean) -> Unit = { if (hasResult.compareAndSet(false, true)) onResult(it) }
        unlockJob?.cancel()
        // 广告未展示时的超时计时
        unlockJob = lifecycleScope.startCountdown(9) {
            if (it == 0) {
                result(false)
            }
        }
        val key = AdPlaceEnum.ShortDramaUnlockOnly.key
        AdApi.getAdController()?.showRewardAd(this, key, false, object : AdListener {
            // Holds the last reported progress, which onAdClosed compares with the minimum watch
            // time.
            private var watchedMs = 0L
            private var info: WzAdInfo? = null

            override fun onAdReady(info: WzAdInfo?) {
                this.info = info
            }

            override fun onAdProgress(progress: Long) {
                watchedMs = progress
            }

            fun onAdPlayComplete() {
                DebugLogger.log("onAdPlayComplete-------------------")
                result(true)
            }

            override fun onAdLoadFailed(e: WZAdError?) {
                // A load failure cancels the timeout before reporting, so the countdown cannot
                // fire a second result.
                unlockJob?.cancel()
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                result(false)
                ToastUtils.showToast(this@CsjMustDjxDetailActivity, "广告加载失败，请重新解锁")
                DebugLogger.log("onAdLoadFailed-------------------")
            }

            override fun onAdShowFailed(e: WZAdError?) {
                // The countdown is not cancelled here; any later tick at 0 is dropped by the
                // result guard.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                result(false)
                ToastUtils.showToast(this@CsjMustDjxDetailActivity, "广告加载失败，请重新解锁")
                DebugLogger.log("onAdShowFailed-------------------")
            }

            override fun onAdClosed() {
                //观看时长不足时不解锁
                val minDuration = DynamicConfig.getConfigBean()?.appIn?.vt.longValueOrDefault(5000L)
                if (watchedMs < minDuration) {
                    ToastUtils.toast("观看时长要超过${minDuration / 1000}秒才能解锁哦～")
                    result(false)
                } else {
                    result(true)
                }
                DebugLogger.log("onAdClosed-------------------")
            }

            fun onAdPlayError() {
                DebugLogger.log("onAdPlayError-------------------")
            }

            override fun onAdClicked() {
                DebugLogger.log("onAdClicked-------------------")
            }

            override fun onAdLoaded() {
                DebugLogger.log("onAdLoaded-------------------")
            }

            fun onReward(duration: Long) {
                DebugLogger.log("onReward-------------------")
                result(true)
            }

            override fun onAdShow() {
                // The timeout is cancelled once the ad is visible, so a long ad is not cut off.
                // The ecpm is passed on, or an empty string when onAdReady gave no info.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                onShowEcpm(info?.ecpm ?: "")
                DebugLogger.log("onAdShown-------------------")
                unlockJob?.cancel()
            }
        })
    }

    private fun showUnlockConfirm(
        unlockInfoBean: MustUnlockInfoBean,
        block: (Boolean) -> Unit
    ) {
        // The dialog is kept in unlockDialog so updateUnlockDialogAdCount can change its count
        // while ads play. It receives the capped episode count as a string and the ad count.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_POINT)
        MustDramaUnlockDialog().also { unlockDialog = it }.putArgs(
            "djx_num" to unlockInfoBean.actualOnceUnlockEpisodes.toString(),
            "djx_ad_count" to unlockInfoBean.adNum
        )
        unlockDialog?.setUnlockGet { block(true) }
        unlockDialog?.setCloseListener { block(false) }
        unlockDialog?.show(supportFragmentManager)
    }

    /**
     * 剩余广告次数递减，全部看完后回调解锁结果
     */
    private fun updateAdCount(isSuccess: Boolean, unlockBlock: (Boolean) -> Unit) {
        // Each finished ad lowers the remaining count and the next ad plays; the result comes
        // after the last ad, or at once when an ad fails. Starting at 2, two ads are watched.
        if (isSuccess && unlockAdCount > 1) {
            // For example, with adNum 3 the count goes 3 to 2 to 1 across two successful ads; the
            // third success finds 1 and reports true.
            unlockAdCount--
            updateUnlockDialogAdCount()
            // 还需再看：接着播下一个解锁视频
            showUnlockAd({ updateAdCount(it, unlockBlock) }, {})
            return
        }
        unlockBlock(isSuccess)
    }

    private fun updateUnlockDialogAdCount() {
        try {
            // The count is pushed only while the dialog is visible, and any exception is printed
            // instead of breaking the ad chain.
            if (unlockDialog != null && unlockDialog?.isVisible == true) {
                unlockDialog?.updateAdCount(unlockAdCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
