/*
 * Keeps the device's blacklist and turns it into per-feature ban flags that other code reads
 * through the isXxxBanned getters. On first access the object restores the last blacklist JSON
 * from SPUtils, computes the flags from it, then registers an observer on the main thread.
 * fetchBanInfo asks RiskManager for the whitelist, fetches the blacklist, stores it at once and
 * posts it to the LiveData. The observer then persists it, recomputes each flag as "field equals 1
 * and the device is not ban-exempt", and notifies the ad controller. isModuleBanned reads the raw
 * bean instead of the flags, so the exemption does not apply there.
 */
package com.hz.wzsdk.implarchitecture.risk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hz.lib.xutil.XUtil
import com.hz.lib.xutil.net.JsonUtil
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.event.EventCenter
import com.hz.wzsdk.implarchitecture.event.sendEvent
import com.hz.wzsdk.implarchitecture.repository.CenterRepositoryImpl
import com.hz.wzsdk.implarchitecture.risk.entity.BlackInfoBean
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import kotlinx.coroutines.launch
import network.ApiResult

//黑名单管理类
object BlackManager {
    /**
     * The one LiveData that fetchBanInfo posts to and observeBlackInfo reacts to; it is built only
     * when first requested.
     */
    private val blackInfoState: Lazy<MutableLiveData<BlackInfoBean>> = lazy { MutableLiveData<BlackInfoBean>() }
    /**
     * Last known bean, null until restored from storage or fetched; isModuleBanned reads it
     * directly, so it changes as soon as a fetch succeeds, before the flags catch up.
     */
    private var blackInfo: BlackInfoBean? = null

    //通过观察黑名单信息来获取最新的黑名单信息，并根据这个信息来决定是否进行特定的操作，如显示广告
    private fun observeBlackInfo() {
        // Observed with the process lifecycle, so LiveData delivers only while the app is at least
        // STARTED. A value posted in the background is applied on return to the foreground, and of
        // several quick posts only the latest arrives.
        getBlackInfoLiveData().observe(ProcessLifecycleOwner.get()) {
            setBlackInfo(it)
            // Saved as JSON under BLACK_LIMIT_AD_INFO_KEY so the init block can rebuild the flags
            // in the next process before any network reply.
            SPUtils.put(BLACK_LIMIT_AD_INFO_KEY, JsonUtil.toJson(getBlackInfo()))

            // A flag is on only if its field is exactly 1 and RiskManager reports no exemption:
            // banAd = 1 on an exempt device gives adBanned false, and banAd = 0 or a null bean
            // gives false either way.
            setAdBanned(
                (getBlackInfo()?.banAd == 1)
                        && !RiskManager.isBanExempt()
            )
            setAdTotalBanned(
                (getBlackInfo()?.banAdTotal == 1)
                        && !RiskManager.isBanExempt()
            )
            setInfoFlowBanned(
                (getBlackInfo()?.banInfoFlow == 1)
                        && !RiskManager.isBanExempt()
            )
            setBannerBanned(
                (getBlackInfo()?.banBanner == 1)
                        && !RiskManager.isBanExempt()
            )
            setChapBanned(
                (getBlackInfo()?.banChap == 1)
                        && !RiskManager.isBanExempt()
            )
            setFullVideoBanned(
                (getBlackInfo()?.banFullVideo == 1)
                        && !RiskManager.isBanExempt()
            )
            setVideoBanned(
                (getBlackInfo()?.banVideo == 1)
                        && !RiskManager.isBanExempt()
            )
            setWithdrawBanned(
                (getBlackInfo()?.banWithdraw == 1)
                        && !RiskManager.isBanExempt()
            )
            setDrawBanned(
                (getBlackInfo()?.banDraw == 1)
                        && !RiskManager.isBanExempt()
            )
            setStickerBanned(
                (getBlackInfo()?.banSticker == 1) && !RiskManager.isBanExempt()
            )

            setMustShortPlayBanned(
                (getBlackInfo()?.banMustShortPlay == 1)
                        && !RiskManager.isBanExempt()
            )
            // Runs after every flag is updated so the ad controller reads the new values; when
            // there is no controller the notice is skipped.
            AdManager.getAdController()?.onBlackInfoUpdated()
        }
    }

    const val BLACK_LIMIT_AD_INFO_KEY = "sp_black_limit_ad_info"

    interface BanCallback {
        fun onSuccess(code: Int)
        fun onFail(msg: String?)
    }

    /**
     * Ignores RiskManager's exemption, so AD can be true here while isAdBanned is false. A null
     * module, a null bean, or any value other than 1 gives false.
     */
    fun isModuleBanned(module: BanModule?): Boolean {
        val info = blackInfo
        return when (module) {
            BanModule.LOGIN -> {
                info?.banLogin == 1
            }

            BanModule.AD -> {
                info?.banAd == 1
            }

            BanModule.REWARD_MONEY -> {
                info?.banRewardMoney == 1
            }

            BanModule.APPLET_REWARD -> {
                info?.banAppletMoney == 1
            }

            BanModule.FLOAT_RED -> {
                info?.banHoverBall == 1
            }

            BanModule.NEW_RED -> {
                info?.banNewbieBag == 1
            }

            else -> false
        }
    }

    fun getBlackInfoLiveData(): MutableLiveData<BlackInfoBean> {
        return blackInfoState.value
    }

    fun getBlackInfo(): BlackInfoBean? {
        return blackInfo
    }

    fun setBlackInfo(blackInfo: BlackInfoBean?) {
        this.blackInfo = blackInfo
    }

    /**
     * 向服务端取白名单与黑名单（在进程的协程里），新的黑名单交给 getBlackInfoLiveData 的观察者。
     */
    fun requestBanInfo() {
        // The job belongs to the process scope, so the caller neither waits nor gets a result.
        ProcessLifecycleOwner.get().lifecycleScope.launch { fetchBanInfo() }
    }

    /**
     * 同 requestBanInfo，在调用方的协程里等到结果：白名单先到（各项标志按它计算），新的黑名单立即记下，
     * 随后的 isModuleBanned 读到的已是它。取不到时保留原来的。
     */
    suspend fun fetchBanInfo() {
        RiskManager.requestWhiteInfo()
        val outcome = CenterRepositoryImpl().fetchBlackInfo()
        if (outcome is ApiResult.Outcome.Success) {
            setBlackInfo(outcome.data)
            // postValue hands the bean to the main thread, so the isXxxBanned flags and the saved
            // JSON update later than blackInfo does.
            getBlackInfoLiveData().postValue(outcome.data)
        }
    }

    //发送黑名单事件，callback 暂未使用
    @JvmOverloads
    fun sendBanEvent(callback: BanCallback? = null) {
        sendEvent(EventCenter.getBlackInfoEvent())
    }

    /**
     * The setters are public, so a caller can override a flag until the next observed update
     * recomputes it.
     */
    fun setStickerBanned(stickerBanned: Boolean) {
        this.stickerBanned = stickerBanned
    }

    fun setAdBanned(adBanned: Boolean) {
        this.adBanned = adBanned
    }

    fun setVideoBanned(videoBanned: Boolean) {
        this.videoBanned = videoBanned
    }

    fun setMustShortPlayBanned(mustShortPlayBanned: Boolean) {
        this.mustShortPlayBanned = mustShortPlayBanned
    }

    fun setBannerBanned(bannerBanned: Boolean) {
        this.bannerBanned = bannerBanned
    }

    fun setWithdrawBanned(withdrawBanned: Boolean) {
        this.withdrawBanned = withdrawBanned
    }

    fun setDrawBanned(drawBanned: Boolean) {
        this.drawBanned = drawBanned
    }

    /**
     * The getters only read the flags and never trigger a fetch; they reflect the last restored or
     * observed state.
     */
    fun isAdBanned(): Boolean {
        return adBanned
    }

    fun isBannerBanned(): Boolean {
        return bannerBanned
    }

    fun isVideoBanned(): Boolean {
        return videoBanned
    }

    fun isMustShortPlayBanned(): Boolean {
        return mustShortPlayBanned
    }

    fun isWithdrawBanned(): Boolean {
        return withdrawBanned
    }

    /** 禁止提现的设备不再上传（绑定）微信号，改走手机号登录 */
    fun cannotUploadWeChatNumber(): Boolean = isWithdrawBanned()

    fun isDrawBanned(): Boolean {
        return drawBanned
    }

    fun isStickerBanned(): Boolean {
        return stickerBanned
    }

    /**
     * Every ban flag starts false and is rewritten only through its setter, by the init block or
     * the observer, with the exemption already applied.
     */
    private var adBanned: Boolean = false

    private var videoBanned: Boolean = false
    private var mustShortPlayBanned: Boolean = false


    private var infoFlowBanned: Boolean = false
    private var bannerBanned: Boolean = false

    private var chapBanned: Boolean = false

    private var fullVideoBanned: Boolean = false

    private var withdrawBanned: Boolean = false
    private var drawBanned: Boolean = false

    private var stickerBanned: Boolean = false
    fun isInfoFlowBanned(): Boolean {
        return infoFlowBanned
    }

    fun setInfoFlowBanned(infoFlowBanned: Boolean) {
        this.infoFlowBanned = infoFlowBanned
    }

    fun setChapBanned(chapBanned: Boolean) {
        this.chapBanned = chapBanned
    }

    fun isChapBanned(): Boolean {
        return chapBanned
    }

    fun setFullVideoBanned(fullVideoBanned: Boolean) {
        this.fullVideoBanned = fullVideoBanned
    }


    private var adTotalBanned: Boolean = false


    // 放在所有属性声明之后，避免属性初始化覆盖这里恢复的状态
    init {
        // A missing or empty string skips restoration, leaving blackInfo null and all flags false
        // until the first observed update.
        val blackInfoStr = SPUtils.getString(BLACK_LIMIT_AD_INFO_KEY, "")
        if (blackInfoStr?.isNotEmpty() == true) {
            val blackInfo = JsonUtil.fromJson<BlackInfoBean>(
                blackInfoStr,
                BlackInfoBean::class.java
            )
            this.blackInfo = blackInfo
            // If parsing yields null, the flags keep their false defaults; otherwise they follow
            // the same rule as the observer.
            if (blackInfo != null) {
                setAdBanned(
                    blackInfo.banAd == 1 && !RiskManager.isBanExempt()
                )
                setAdTotalBanned(
                    blackInfo.banAdTotal == 1 && !RiskManager.isBanExempt()
                )
                setInfoFlowBanned(
                    blackInfo.banInfoFlow == 1 && !RiskManager.isBanExempt()
                )
                setBannerBanned(
                    blackInfo.banBanner == 1 && !RiskManager.isBanExempt()
                )
                setChapBanned(
                    blackInfo.banChap == 1 && !RiskManager.isBanExempt()
                )
                setFullVideoBanned(
                    blackInfo.banFullVideo == 1 && !RiskManager.isBanExempt()
                )
                setVideoBanned(
                    blackInfo.banVideo == 1 && !RiskManager.isBanExempt()
                )
                setWithdrawBanned(
                    blackInfo.banWithdraw == 1 && !RiskManager.isBanExempt()
                )
                setDrawBanned(
                    blackInfo.banDraw == 1 && !RiskManager.isBanExempt()
                )
                setStickerBanned(
                    blackInfo.banSticker == 1 && !RiskManager.isBanExempt()
                )

                setMustShortPlayBanned(
                    blackInfo.banMustShortPlay == 1 && !RiskManager.isBanExempt()
                )
            }
        }

        // Posted to the UI thread because LiveData.observe must be called on the main thread, and
        // this object may first be touched from another thread.
        XUtil.runOnUiThread { observeBlackInfo() }
    }


    fun setAdTotalBanned(adTotalBanned: Boolean) {
        this.adTotalBanned = adTotalBanned
    }

    fun isAdTotalBanned(): Boolean {
        return adTotalBanned
    }

    fun isFullVideoBanned(): Boolean {
        return fullVideoBanned
    }

    //后台分端控制模块标识
    enum class BanTypeModule(var code: Int, var type: String) {
        WITHDRAW_AUDITING(1, "提现人工审核"),
        FORBID_AD_SHOW(2, "禁止展示广告"),
        FORBID_ACCOUNT_WITHDRAW(3, "禁止余额提现"),
        FORBID_INVITE_FRIENDS(4, "禁止邀请好友"),
        FORBID_REWARD(5, "禁止发放奖励"),
        FORBID_LOGIN(6, "禁止登录"),
        FORBID_NONE(10, "无"),
        FORBID_INVITE_REWARD(25, "禁止师父的邀请好友奖励"),//禁止师父的邀请好友奖励

        FORBID_AD_INFO_FLOW(30, "禁止展示信息流广告"),
        FORBID_AD_BANNER(31, "禁止展示BANNER广告"),
        FORBID_AD_CHAP(32, "禁止展示插屏广告"),
        FORBID_AD_FULL_VIDEO(33, "禁止展示全屏视频广告"),
        FORBID_AD_VIDEO(34, "禁止展示激励视频广告")
    }


    //后台控制模块
    enum class BanModule {
        LOGIN,
        AD,
        REWARD_MONEY,//现金
        APPLET_REWARD,//第三方小程序
        FLOAT_RED,//悬浮红包
        NEW_RED,//新人现金红包
    }
}
