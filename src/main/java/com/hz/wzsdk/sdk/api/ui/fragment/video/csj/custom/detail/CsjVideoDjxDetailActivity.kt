/*
 * Hosts a short-drama detail page: it builds the drama widget's parameters from the drama placed
 * in the companion's outerDrama and from intent extras, asks CsjVideoModel to create the widget,
 * and embeds the widget's fragment once it arrives. Around the player it adds ad slots (bottom
 * banner, info-flow, a patch ad over playback, interstitial unlock ads), reward-point dialogs and
 * two floating windows. The unlock, listener and custom-ad callbacks are built by
 * createUnlockCallback, createListener and createAdCustomProvider, which receive this activity and
 * reach its internal members. Every exit path goes through exitDetail, which shows PageExitDialog
 * and reports viewing data before leaving.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import android.app.Dialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.lib.xutil.display.ScreenUtils
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.dp
import com.hz.wzsdk.architecture.extension.startCountdown
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.implarchitecture.ad.AdManager
import com.hz.wzsdk.implarchitecture.api.AdManager as ApiHolder
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.base.BaseActivity
import com.hz.wzsdk.implarchitecture.config.AdConfig
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.reward.RewardPointEvent
import com.hz.wzsdk.implarchitecture.reward.showRewardPoint
import com.hz.wzsdk.implarchitecture.reward.showRewardPointDialog
import com.hz.wzsdk.implarchitecture.reward.showRewardPointEvent
import com.hz.wzsdk.implarchitecture.reward.showRewardPointDialogWithTip
import com.hz.wzsdk.implarchitecture.risk.RiskManager
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.implarchitecture.widget.VideoPausedObserver
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.whole.WholeAppManager
import com.hz.wzsdk.sdk.api.module.window.red.FloatRedWindowView
import com.hz.wzsdk.sdk.api.ui.dialog.PageExitDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.CsjVideoModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.LastReward
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.RewardUnlock
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.VideoReportViewModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoDetailData
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoUnlockData
import com.hz.wzsdk.sdk.api.ui.fragment.video.widget.dailywithdraw.DailyWithdrawObserver
import com.hz.wzsdk.sdk.api.ui.fragment.video.widget.onlinebox.OnlineBoxObserver
import com.hz.wzsdk.sdk.api.ui.window.IncomeFloatWindow
import com.hz.wzsdk.sdk.databinding.ActivityCsjVideoDjxDetailBinding
import com.hz.wzsdk.implarchitecture.api.AdCallbacks.AdListener2
import app.stat.util.longValueOrDefault
import app.stat.util.valueOrDefault
import kotlinx.coroutines.Job
import kotlin.properties.Delegates
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Playback position fields are public or internal so the callbacks built with this activity can
 * read and update them; the lazy values read DynamicConfig or the intent once, on first access.
 */
class CsjVideoDjxDetailActivity : BaseActivity<CsjVideoDjxDetailViewModel>() {
    /**
     * Static hand-off: the caller sets outerDrama before starting the page. initView closes the
     * page when it is null, and onDestroy clears it, so it is consumed by one page instance.
     */
    companion object {
        private const val TAG = "CsjVideoDjxDetailActivity"
        const val SP_VIDEO_BUBBLE_COUNT = "sp_video_csj_djx_detail_bubble_count"
        const val KEY_DRAMA_TOTAL_COUNT = "drama_total_count"
        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"
        const val KEY_FROM_GID = "from_gid"
        var outerDrama: DramaBean? = null// 由外层传入
        /**
         * Passed to the widget parameters through from(); nothing here resets it.
         */
        var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
    }

    /**
     * Incremented once per videoCountState emission; checkShowPatchAd uses it as the dividend for
     * the patch ad interval.
     */
    private var videoCount: Int = 0
    override val layoutId: Int = R.layout.activity_csj_video_djx_detail
    override val model: CsjVideoDjxDetailViewModel by viewModels()

    internal val reportModel: VideoReportViewModel by appViewModels()
    internal val unlockData: VideoUnlockData by lazy { VideoUnlockData() }
    internal val detailData: VideoDetailData by lazy { VideoDetailData() }
    internal val unlockInit: AtomicBoolean by lazy { AtomicBoolean(false) }

    var drawAdView: DramaDrawAdView? = null
    private var unlockJob: Job? = null

    //当前播放集数索引
    var currentPlayIndex: Int = 0

    // 当前播放剧集时长
    var currentPlayTotalDuration: Long = 0

    // 当前解锁的集数索引
    var currentUnlockIndex: Int = 0

    var hasReport: Boolean = false

    // 补刀广告上次时间
    var lastPatchAdTime: Long = 0

    // 上次补刀广告位置
    var lastPatchIndex: Int = 0

    // 同一集暂存第一次的位置
    var lastPatchPosition: Int = 0
    /**
     * Starts at creation time; exitDetail measures fixedDuration from this value.
     */
    var lastVideoPlayTime: Long = System.currentTimeMillis()
    /**
     * Each of these config values falls back to its literal default when the config or its appIn
     * section is missing, and is read only once, so later config updates do not affect an open
     * page.
     */
    internal val drawIntervalCount: Int by lazy {
        DynamicConfig.getConfigBean()?.appIn?.dc ?: 12
    }
    internal val onlyUnlockSet: Int by lazy {
        DynamicConfig.getConfigBean()?.appIn?.unlockSet ?: 3
    }
    internal val videoWatchUnlockSet: Int by lazy {
        DynamicConfig.getConfigBean()?.appIn?.vsUnlockSet ?: 2
    }

    /**
     * Defaults to 0; passed to DJXDramaDetailConfig.obtain together with MODE_SPECIFIC.
     */
    internal val unlockSet: Int by lazy {
        DynamicConfig.getConfigBean()?.appIn?.videoUnlockSet ?: 0
    }
    /**
     * Not cancelable by back or outside touch, so it only goes away through hideUnlockLoading,
     * called directly, by the timer in showUnlockLoading or when the page is destroyed.
     */
    private val unlockLoading: Dialog by lazy {
        Dialog(this, R.style.dl_base_unlockLoading).apply {
            setContentView(R.layout.dialog_csj_video_djx_unlock)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
    var lastVideoPauseTime: Long = 0
    private var unlockLoadingJob: Job? = null
    internal val totalCount: Int by lazy {
        // Defaults to 0 when the extra is missing.
        intent.getIntExtra(KEY_DRAMA_TOTAL_COUNT, 0)
    }
    private val fromGid: Long by lazy {
        // Defaults to -1, which then reaches fromGid() as the string "-1".
        intent.getLongExtra(KEY_FROM_GID, -1)
    }
    private val playDuration: Int by lazy {
        // The extra is multiplied by 1000 before currentDuration(), so an extra of 90 becomes
        // 90000.
        intent.getIntExtra(KEY_DRAMA_PLAY_DURATION, 0) * 1000
    }
    internal val lastRewardSign: LastReward by lazy { LastReward() }
    /**
     * Parses a semicolon-separated list and drops empty pieces, so "5;10;;20" gives [5, 10, 20]; a
     * missing value gives an empty list, and a non-numeric piece throws NumberFormatException on
     * first access.
     */
    internal val patchPosition: List<Int> by lazy {
        DynamicConfig.getConfigBean()?.appIn?.videoPatchPositions
            ?.split(";")
            ?.filter { it.isNotEmpty() }
            ?.map { it.toInt() }
            ?: listOf()
    }
    /**
     * Built once on first access of param. The back button shown by the widget routes through
     * exitDetail and only finishes after the exit dialog confirms.
     */
    private val detailConfig: DJXDramaDetailConfig by lazy {
        DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, unlockSet, createUnlockCallback(this))
            .listener(createListener(this))
            .adListener(null)
            .hideRewardDialog(true)
            .hideLikeButton(true)
            .hideFavorButton(true)
            .hideBack(false) { exitDetail { finish() } }
            .apply {
                // The custom ad provider is attached only when custom ads are not blocked by
                // RiskManager and a draw ad ID is configured.
                if (!RiskManager.isCustomAdBlocked() && !TextUtils.isEmpty(
                        AdConfig.config.drawID
                    )
                ) {
                    adCustomProvider(createAdCustomProvider(this@CsjVideoDjxDetailActivity))
                }
            }
    }

    //目前只用于构建参数
    internal var customDrama: DramaBean by Delegates.notNull()
        private set
    private val param: DJXWidgetDramaDetailParams by lazy {
        DJXWidgetDramaDetailParams.obtain(
            customDrama.shortPlayId,
            run {
                // Starting episode comes from the drama's current watch episode, falling back to 1
                // through valueOrDefault.
                customDrama.currentWatchEpisodes.valueOrDefault(1)
            },
            detailConfig
        )
            .currentDuration(playDuration)
            .fromGid(fromGid.toString())
            .from(enterFrom)
    }
    private val csjViewModel: CsjVideoModel by viewModels()
    internal val binding: ActivityCsjVideoDjxDetailBinding by ViewBindingDelegate(this, ActivityCsjVideoDjxDetailBinding::bind)
    private var djxWidget: IDJXWidget? = null
    /**
     * Placed 50dp left of the right screen edge and 186dp from the top; created on the first
     * show() in initFloatWindow.
     */
    private val upIncomeFloat: IncomeFloatWindow by lazy {
        IncomeFloatWindow(this).apply {
            setPosition(
                ScreenUtils.getScreenWidth() - dp(
                    50
                ),
                dp(186)
            )
        }
    }
    /**
     * Placed 13dp from the left and 188dp from the top, near the income window's height.
     */
    private val redFloatWindow: FloatRedWindowView by lazy {
        FloatRedWindowView(this).apply {
            setPosition(
                dp(13),
                dp(188)
            )
        }
    }

    /**
     * Order matters: the outerDrama guard runs first, customDrama is assigned before param is
     * first read at the initDjxDetailWidget call, and the widget observer is registered before
     * that call so its emission is seen.
     */
    override fun initView() {
        if (outerDrama == null) {
            //防守
            finish()
            return
        }
        lifecycle.addObserver(OnlineBoxObserver(this, binding.root))
        customDrama = outerDrama as DramaBean
        observe(csjViewModel.djxDetailWidget) {
            djxWidget = it
            // A VideoPausedObserver is added on each widget emission; the fragment is embedded and
            // the floating windows shown only when the widget provides a fragment.
            lifecycle.addObserver(VideoPausedObserver(this, binding.fragmentContentDetail, it))
            djxWidget?.fragment?.let { fg ->
                addVideo(fg)
                initFloatWindow()
            }
        }
        csjViewModel.initDjxDetailWidget(param)
        // TodaySpUtils returns 1 when nothing is stored, so the bubble shows unless a stored count
        // of 0 or less exists.
        if (TodaySpUtils.getInt(SP_VIDEO_BUBBLE_COUNT, 1) > 0) {
            binding.redBubble.visibility = View.VISIBLE
        }
        loadBanner()
    }

    override fun initData() {
        // Each observer below reacts to one view model stream; model.initLocalData runs first so
        // the streams have local data behind them.
        model.initLocalData()
        // The bottom banner is reloaded whenever the whole-app state changes, in addition to the
        // first load in initView.
        observe(WholeAppManager.wholeAppState) {
            loadBanner()
        }
        observe(model.infoFlowState) {
            loadAd()
        }
        observe(model.rewardPointState) {
            // Only VideoNumReward opens a dialog, and not when the privacy state is 0, the same
            // state in which checkShowPatchAd logs that the basic version has no ads; the sign is
            // the enum key plus "#1".
            if (RewardPointEnum.VideoNumReward == it) {
                if (SdkInitializer.privacyState == 0) {
                    return@observe
                }
                showRewardPointDialogWithTip(
                    it!!.key + "#1",
                    AdPlaceEnum.DialogReward.key,
                    0,
                    noneLogin = false
                )
            }
        }
        observe(model.videoCountState) {
            // Every emission counts one watched video, feeds the daily withdraw counter and
            // reports a launch through WholeAppManager.
            videoCount += 1
            DailyWithdrawObserver.refresh()
            WholeAppManager.reportLaunch(this)
        }
        observe(model.videoNextEvent) {
            // 下一集时隐藏广告容器
            binding.adContainer.visibility = View.GONE
        }
        observe(model.unlockReward) {
            // The emitted value is used as the reward sign; the !! throws if the stream emits
            // null.
            showReward(it!!)
        }
    }

    override fun initListener() {
        binding.redBubble.clickWithTrigger {
            // Leaves through the same exit dialog, but instead of closing the page it sends the
            // widget back to currentPlayIndex.
            exitDetail { backToLast() }
        }
        // An empty handler that consumes taps on the patch ad area so they do not reach the player
        // underneath.
        binding.patchLayout.clickWithTrigger {
            // 仅拦截点击
        }
    }

    /**
     * replace puts the widget fragment into the container, setMaxLifecycle lets it reach RESUMED,
     * and commitNowAllowingStateLoss runs the transaction at once, even after state has been
     * saved.
     */
    private fun addVideo(fg: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_content_detail, fg)
        ft.setMaxLifecycle(fg, Lifecycle.State.RESUMED)
        ft.commitNowAllowingStateLoss()
    }

    private fun initFloatWindow() {
        upIncomeFloat.show()
        redFloatWindow.show()
    }

    private fun loadAd() {
        ApiHolder.getAdController()?.preloadAd(
            this,
            binding.adContainer,
            AdPlaceEnum.VideoInfo.key,
            null
        )
    }

    private fun loadBanner() {
        ApiHolder.getAdController()?.showSplashAd(
            this,
            binding.bannerLayout,
            AdPlaceEnum.ScreenBottom.key,
            null
        )
    }

    override fun setOnApplyWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left, right and bottom padding follow the system bars while top is 0, so the player
            // extends under the status bar.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onPause() {
        super.onPause()
        // The widget fragment is paused and resumed together with the activity, and the screen
        // stays on only while the page is resumed.
        djxWidget?.fragment?.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        djxWidget?.fragment?.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        // Both back paths go through exitDetail; the real back action runs only from the exit
        // dialog's callback.
        exitDetail { super.onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static hand-off, destroys the widget, releases both floating windows and
        // closes the unlock loading dialog.
        outerDrama = null
        djxWidget?.destroy()
        upIncomeFloat.release()
        redFloatWindow.release()
        hideUnlockLoading()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitDetail { super.onBackPressedDispatcher.onBackPressed() }
            // Returning true consumes the back key, so the default back handling does not also run
            // before the dialog answers.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Checks run in order and return on the first failure: privacy state, preroll config present,
     * RiskManager switch, same episode and same position already shown, then the episode's total
     * duration against the configured limit.
     */
    internal fun checkShowPatchAd(videoPosition: Int) {
        if (SdkInitializer.privacyState == 0) {
            DebugLogger.info(TAG, "基础功能版本无广告")
            return
        }
        val patchAdConfig = AdManager.prerollAdConfig

        if (patchAdConfig == null) {
            DebugLogger.info(TAG, "未获取到贴片广告配置")
            return
        }
        if (RiskManager.isPatchAdDisabled()) {
            DebugLogger.info(TAG, "贴片广告被禁用了")
            return
        }
        //判断配置是否满足要求
        if (currentPlayIndex == lastPatchIndex && videoPosition == lastPatchPosition) {
            DebugLogger.info(TAG, "同一集展示了同一个位置的贴片广告")
            return
        }
        val durationLimit = patchAdConfig.prerollAdDurationLimit
        if (currentPlayTotalDuration < durationLimit) {
            //剧集总时长未达到时长限制
            DebugLogger.info(TAG, "剧集时长未达到时长限制")
            return
        }
        // The count and time gates apply only when moving to a new episode; another position in
        // the same episode skips them. Example: interval count 10 (default when unset) passes at
        // videoCount 10, 20, 30 and never at 0; with 30 interval seconds, at least 30000 ms must
        // have passed since lastPatchAdTime.
        if (currentPlayIndex != lastPatchIndex) {
            val intervalCount = patchAdConfig.prerollAdIntervalCount.valueOrDefault(10)
            if (videoCount == 0 || videoCount % intervalCount != 0) {
                DebugLogger.info(TAG, "贴片广告未达到次数间隔$videoCount/$intervalCount")
                //未到达间隔次数
                return
            }
            val intervalSeconds = patchAdConfig.prerollAdIntervalSeconds
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastPatchAdTime < intervalSeconds * 1000L) {
                //未到达
                DebugLogger.info(TAG, "贴片广告未达到时间间隔")
                return
            }
        }


        // The patch ad is shown as a banner in patchLayout with an empty place key;
        // createPatchListener receives videoPosition and this activity.
        ApiHolder.getAdController()?.showBanner(
            this,
            binding.patchLayout,
            "",
            createPatchListener(videoPosition, this)
        )
    }

    /**
     * Shows an interstitial unlock ad and reports through three callbacks: onUnlock for success or
     * failure, onClose when playback completes or rewards, and onEcpm when shown. Failure paths
     * pass the sign paired with Cancel; close and completion pass the real unlock type.
     */
    internal fun showUnlockAd(
        lastReward: LastReward,
        onUnlock: (Boolean, Pair<String, RewardUnlock>) -> Unit,
        onClose: (Boolean, Pair<String, RewardUnlock>) -> Unit,
        onEcpm: (String) -> Unit,
    ) {
        val rewardSign =
            Pair<String, RewardUnlock>(lastReward.rewardSign, RewardUnlock.Cancel)
        // Any earlier fallback job is cancelled so only one is pending. The new one acts only when
        // its block receives 0: if the app status is still REWARD_INTERSTITIAL, it is treated like
        // a load failure.
        unlockJob?.cancel()
        unlockJob = lifecycleScope.startCountdown(9) {
            if (it == 0) {
                if (AppEventManager.INSTANCE.hasStatus(AppEventManager.AppStatus.INTERSTITIAL_VIDEO)) {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                    onUnlock(
                        false,
                        rewardSign
                    )
                    ToastUtils.showToast(
                        this@CsjVideoDjxDetailActivity,
                        "广告加载失败，请重新解锁"
                    )
                    backToLast()
                    DebugLogger.log("onUnlock-------------------")
                }
            }
        }
        // VideoWatchUnlock maps to the episode-unlock place; every other unlock type uses the
        // unlock-only place.
        val place = if (lastReward.showRewardUnlock is RewardUnlock.VideoWatchUnlock)
            AdPlaceEnum.ShortDramaEpisodeUnlock
        else AdPlaceEnum.ShortDramaUnlockOnly
        ApiHolder.getAdController()?.showInterstitialVideo(
            this,
            place.key,
            false,
            object : AdListener2 {
                private var watchedMs = 0L
                private var wzAdInfo: WzAdInfo? = null

                override fun onAdReady(info: WzAdInfo?) {
                    wzAdInfo = info
                }

                override fun onAdProgress(progress: Long) {
                    watchedMs = progress
                }

                fun onAdPlayError() {
                    DebugLogger.log("onAdPlayError-------------------")
                }

                // Load failure cancels the fallback job, resets status to IDLE, reports a failed
                // unlock, shows a toast and jumps back to the current episode.
                override fun onAdLoadFailed(error: WZAdError?) {
                    unlockJob?.cancel()
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                    onUnlock(
                        false,
                        rewardSign
                    )
                    ToastUtils.showToast(
                        this@CsjVideoDjxDetailActivity,
                        "广告加载失败，请重新解锁"
                    )
                    backToLast()
                    DebugLogger.log("onAdLoadFailed-------------------")
                }

                override fun onAdClosed() {
                    val rewardDuration = watchedMs
                    // Watch time must reach vt, 5000 by default. Example: vt 5000 and
                    // rewardDuration 3200 shows a toast saying 5 seconds and reports false; 6000
                    // reports true. Both report the real unlock type.
                    val vt = DynamicConfig.getConfigBean()
                        ?.appIn
                        ?.vt
                        .longValueOrDefault(5000)
                    if (rewardDuration < vt) {
                        ToastUtils.toast("观看时长要超过${vt / 1000}秒才能解锁哦～")
                        onUnlock(
                            false,
                            rewardSign.copy(second = lastReward.showRewardUnlock)
                        )
                    } else {
                        onUnlock(true, rewardSign.copy(second = lastReward.showRewardUnlock))
                    }
                    DebugLogger.log("onAdClosed-------------------")
                }

                override fun onAdLoaded() {
                    DebugLogger.log("onAdLoaded-------------------")
                }

                override fun onAdClicked() {
                    DebugLogger.log("onAdClicked-------------------")
                }

                override fun onAdShowFailed(error: WZAdError?) {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                    onUnlock(
                        false,
                        rewardSign
                    )
                    ToastUtils.showToast(
                        this@CsjVideoDjxDetailActivity,
                        "广告加载失败，请重新解锁"
                    )
                    backToLast()
                    DebugLogger.log("onAdShowFailed-------------------")
                }

                override fun onAdShow() {
                    // Showing resets status to IDLE, passes the ecpm or an empty string, and
                    // cancels the fallback job so it cannot treat the ad as failed.
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                    onEcpm(wzAdInfo?.ecpm.orEmpty())
                    DebugLogger.log("onAdShown-------------------")
                    unlockJob?.cancel()
                }

                // Both play completion and reward call onClose(true), so receivers may get it
                // twice for one ad.
                fun onAdPlayComplete() {
                    DebugLogger.log("onAdPlayComplete-------------------")
                    onClose(true, rewardSign.copy(second = lastReward.showRewardUnlock))
                }

                fun onReward(rewardDuration: Long) {
                    DebugLogger.log("onReward-------------------")
                    onClose(true, rewardSign.copy(second = lastReward.showRewardUnlock))
                }
            }
        )
    }

    /**
     * Resets status to IDLE first. When getLoginStatus returns 0, it starts login and calls
     * block(true) without any dialog; otherwise the reward point dialog opens and its event leads
     * to showUnlockConfirm with the same sign and block.
     */
    internal fun requestUnlockConfirm(block: (Boolean) -> Unit) {
        val sign = RewardPointEnum.ShortDramaEpisodeUnlockReward.key + "#1"
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
        if (ServiceApi.getSdkFunApi()?.getPrivacyState() == 0) {
            ServiceApi.getSdkFunApi()?.showWholeAppTip(this)
            block(true)
            return
        }
        showRewardPointDialog(sign) {
            showUnlockConfirm(sign, block)
        }
    }

    /**
     * Uses the fixed episode-unlock reward key with "#1" and the sign delivered by the
     * unlockReward stream, with a count of 1.
     */
    private fun showReward(rewardSign: String) {
        showRewardPointEvent(RewardPointEnum.ShortDramaEpisodeUnlockReward.key + "#1", rewardSign, 1)
    }

    /**
     * Reacts only to a RewardSignedEvent whose sign contains the exit reward key; it then sets
     * status to REWARD_POINT and shows the reward with success, failure and cancel actions.
     */
    private fun showGetReward() {
        showRewardPointDialog(RewardPointEnum.ExitReward.key + "#1") { event ->
            if (event is RewardPointEvent.RewardSignedEvent) {
                val sign = event.getSign()
                if (sign != null && sign.contains(RewardPointEnum.ExitReward.key)) {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_POINT)
                    showRewardPoint(
                        AdPlaceEnum.Others.key,
                        0,
                        {
                            showUnlockedReward(event)
                        },
                        {
                            createRewardFailAction()
                        },
                        {
                            createRewardCancelAction()
                        }
                    )
                }
            }
        }
    }

    /**
     * The given block runs only from the dialog's exit callback, after the report. fixedDuration
     * is whole seconds since lastVideoPlayTime, so 125400 ms gives 125; no report is sent while
     * shortPlayId is empty. Choosing to stay opens the exit reward flow.
     */
    private fun exitDetail(block: () -> Unit) {
        val pageExitDialog = PageExitDialog()
        pageExitDialog.setExitCallback {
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
                    detailData.shortPlayType
                )
            }
            block()
        }
        pageExitDialog.setEnterBlock {
            showGetReward()
        }
        pageExitDialog.show(supportFragmentManager)
    }

    /**
     * Moves the widget back to currentPlayIndex; the unlock failure paths use it to leave the
     * episode that could not be unlocked.
     */
    internal fun backToLast() {
        DebugLogger.log("backToIndex: $currentPlayIndex")
        djxWidget?.setCurrentDramaIndex(currentPlayIndex)
    }

    /**
     * The timer is cancelled first; VideoPausedObserver is notified and the dialog dismissed only
     * while it is showing, which keeps shown and hidden notifications paired.
     */
    internal fun hideUnlockLoading() {
        unlockLoadingJob?.cancel()
        if (unlockLoading.isShowing) {
            VideoPausedObserver.resumeVideo()
            unlockLoading.dismiss()
        }
    }

    /**
     * Any earlier timer is replaced by a new one, which hides the dialog when its block receives
     * 0. The dialog is shown only when it is not already showing.
     */
    internal fun showUnlockLoading() {
        unlockLoadingJob?.cancel()
        if (!unlockLoading.isShowing) {
            VideoPausedObserver.pauseVideo()
            unlockLoading.show()
        }
        //广告超时隐藏
        unlockLoadingJob = lifecycleScope.startCountdown(8) {
            if (it == 0) {
                hideUnlockLoading()
            }
        }
    }
}
