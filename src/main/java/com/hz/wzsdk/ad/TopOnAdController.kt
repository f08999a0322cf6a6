/*
 * Routes each request from the AdController calls to a new ad adapter, after two gates: allowed()
 * checks the page, pause, strategy and ban flags, and placement() checks that the configured id is
 * set. When either gate fails, onAdLoadFailed is reported and the request stops. Overlay ads share
 * the FullScreen helper, which turns adapter events into listener calls and app status changes.
 * Container ads go through show() and track(), which keep one Slot per container so that
 * updateContainer, removeContainer, refresh, dismiss and close can act on them later. Preloaded
 * feeds and parked splashes stay in two maps until shown or dropped by clearCache.
 */
package com.hz.wzsdk.ad

import ad.topon.draw.SplashAdAdapter
import ad.topon.draw.TopOnBannerAdapter
import ad.topon.draw.TopOnInterstitialAdapter
import ad.topon.draw.TopOnFullVideoAdapter
import ad.topon.draw.TopOnNativeDrawAd
import ad.topon.draw.TopOnNativePatchAd
import adlistener.InterstitialAdListener
import adlistener.VideoAdListener
import admodel.AdErrorInfo
import admodel.AdInfo
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.floatwindow.FloatAdWindow
import app.ads.callback.DrawAdListener
import app.ads.video.AdLoadCallback
import app.ads.video.AdSpaceCallbackForwarder
import app.ads.video.BannerAdHandler
import app.ads.video.FullVideoAdReporter
import app.ads.video.SplashCallback
import app.stat.event.EventManager
import app.stat.event.EventStats
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.hz.ad.sdk.type.HZAdType
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdController
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.config.AdConfig
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.risk.BlackManager
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.sdk.api.AdStrategy
import com.lp.sdk.sigmob.funlink.FunlinkATNativeAdapter
import com.lp.sdk.sigmob.octopus.OctopusATNativeAdapter
import com.lp.sdk.sigmob.ubix.UbixATBannerAdapter
import com.lp.sdk.sigmob.ubix.UbixATNativeAdapter
import com.velrilio.sdk.WindMillAd
import com.hz.ad.sdk.stat.AdBizStatManager
import com.hz.ad.sdk.stat.AdStatReporter
import listener.AdListener
import nativeexpress.NativeExpressListener
import patch.PatchAdListener
import splash.SplashAdCallback
import topon.TopOnFeedAd
import java.util.WeakHashMap

/**
 * 应用的广告控制器：按广告位 key 把各类广告交给 TopOn 适配器加载和展示，结果回调给页面的 AdListener2。
 * 广告位 id 取自服务端动态配置（[AdConfig]）。
 *
 * - 开屏、横幅、贴片（不带广告位 key 的横幅请求）、信息流、Draw 广告放进调用方的容器，控制器记住每个容器里的广告，
 *   以便隐藏、移除、刷新；信息流可以先预加载，按场景留到 showNative 时展示。
 * - 插屏、全屏视频、激励视频盖在页面上，展示期间应用处于对应的忙碌状态（[AppEventManager]），关闭后回到空闲。
 *   激励视频发放奖励、全屏视频播放完成时回调 onAdProgress（展示至此的毫秒数）。
 * - 回调顺序：onAdLoaded、onAdReady（广告信息），展示后 onAdShow、onAdClicked……，最后 onAdClosed；
 *   失败为 onAdLoadFailed 或 onAdShowFailed。基础功能版本、暂停期间、页面已关闭或这类广告被黑名单限制
 *   （[BlackManager]）时直接 onAdLoadFailed。
 */
class TopOnAdController : AdController {

    /**
     * Adapter show and destroy calls are posted here, so they run on the main thread after the
     * callback that triggered them has returned.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Size in dp for native requests; once set by setSize or showNativeExpress, it applies to
     * every later loadNative until reset clears it.
     */
    private var sizeDp: Size? = null
    /**
     * Set by onPause and cleared by onResume; while it is true, allowed() rejects every new
     * request.
     */
    private var paused = false
    /**
     * Set by dismiss and cleared by show(); an ad placed by show() while it is true goes into a
     * GONE container.
     */
    private var hidden = false

    /** 容器里正在展示的广告：reload 重新请求，destroy 销毁并清空容器 */
    private class Slot(val reload: () -> Unit, val destroy: () -> Unit) {
        /**
         * Last view placed in this container, kept so bindContainer can put it back after
         * detachContainer emptied the container.
         */
        var view: View? = null
    }

    /**
     * Containers are weak keys, so this map alone does not keep a discarded page's views alive.
     */
    private val slots = WeakHashMap<ViewGroup, Slot>()

    /** 预加载好、还没展示的信息流广告，按场景 */
    private val preloaded = HashMap<String, Pair<TopOnFeedAd, NativeListener>>()

    /** 开屏预加载（不自动展示）时留下的广告，按广告位 key */
    private val pendingSplash = HashMap<String, SplashAdAdapter>()

    /**
     * 广告位随动态配置而来，TopOn 无需另外初始化。WindMill（ToBid）按渠道加载自定义广告网络的适配器：
     * 章鱼、Funlink（YD）、UBiX 的原生与横幅适配器在这里登记给它。
     */
    override fun init(application: Application) {
        DebugLogger.log(TAG, "广告控制器初始化")
        WindMillAd.sharedAds().addCustomNetwork("octopus", OctopusATNativeAdapter::class.java)
        WindMillAd.sharedAds().addCustomNetwork("funlink", FunlinkATNativeAdapter::class.java)
        WindMillAd.sharedAds().addCustomNetwork("ubix", UbixATNativeAdapter::class.java, UbixATBannerAdapter::class.java)
    }

    /** 只有 TopOn 一个渠道 */
    override fun setChannel(channel: String) {
        DebugLogger.log(TAG, "广告渠道 $channel")
    }

    /**
     * release() comes first, so every slot's destroy and every cached ad's destroy run before the
     * flags are cleared.
     */
    override fun reset() {
        release()
        paused = false
        hidden = false
        sizeDp = null
    }

    // ================ 全屏广告 ================

    /** 一次全屏广告：加载成功后展示，展示期间应用处于 status，关闭后回到空闲并销毁适配器 */
    private inner class FullScreen(
        val listener: AdCallbacks.AdListener2?,
        val status: AppEventManager.AppStatus,
        val show: () -> Unit,
        val destroy: () -> Unit,
    ) {
        /**
         * Time of onAdShow in ms; watched() with no argument measures from it, e.g. shown at 10
         * 000 and play end at 25 000 gives onAdProgress(15000).
         */
        var shownAt = 0L

        /**
         * The listener gets onAdLoaded and then onAdReady inside the adapter callback; the show
         * itself is posted and runs afterwards.
         */
        fun loaded(info: AdInfo?) {
            listener?.onAdLoaded()
            listener?.onAdReady(info.toWz())
            main.post(show)
        }

        fun loadFailed(error: AdErrorInfo) = listener?.onAdLoadFailed(error.toWz())

        /**
         * The status is set before onAdShow, so the listener already sees the busy state.
         */
        fun shown() {
            shownAt = System.currentTimeMillis()
            AppEventManager.INSTANCE.setNewStatus(status)
            listener?.onAdShow()
        }

        fun showFailed(error: WZAdError) {
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
            listener?.onAdShowFailed(error)
        }

        /** 看完了（激励视频发放奖励、全屏视频播完）：展示至此的毫秒数 */
        fun watched(duration: Long = System.currentTimeMillis() - shownAt) = listener?.onAdProgress(duration)

        fun clicked() = listener?.onAdClicked()

        /**
         * Status returns to IDLE and destroy is posted, so the listener's onAdClosed runs before
         * the adapter is torn down.
         */
        fun closed() {
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
            main.post(destroy)
            listener?.onAdClosed()
        }
    }

    override fun showInterstitial(activity: Activity?, container: ViewGroup?, pos: String?, listener: AdCallbacks.AdListener2?) {
        // Interstitials check their own ban flag on top of the general flags in allowed().
        if (!allowed(activity, listener, BlackManager.isChapBanned())) return
        val id = placement(AdConfig.config.interstitialID, listener) ?: return
        val adapter = TopOnInterstitialAdapter(activity, id, pos.orEmpty())
        // pos serves both when creating the adapter and as the scene when showing; a null pos
        // becomes an empty string.
        val ad = FullScreen(listener, AppEventManager.AppStatus.INTERSTITIAL_VIDEO, { adapter.showWithScene(pos.orEmpty()) }, adapter::destroy)
        // 插屏内广告：插屏展示期间底部的悬浮信息流广告条
        var floatAd: FloatAdWindow? = null
        adapter.setAdListener(AdLoadCallback(object : InterstitialAdListener {
            // Ready leads to loaded(), which reports and posts showWithScene; topAdInfo supplies
            // the onAdReady info.
            override fun onAdReady() = ad.loaded(adapter.topAdInfo)
            override fun onAdFailed(error: AdErrorInfo) { ad.loadFailed(error) }
            override fun onAdShow(adInfo: AdInfo) {
                ad.shown()
                // allowed() has already rejected a null activity, so activity is non-null here;
                // the floating strip exists only while the interstitial is shown.
                floatAd = FloatAdWindow(activity!!).apply { showOrRestore() }
            }
            override fun onShowFailed(error: AdErrorInfo) = ad.showFailed(error.toWz())
            override fun onAdEvent() { ad.clicked() }
            override fun onAdClosed() {
                // The strip closes before closed() reports onAdClosed; without an earlier
                // onAdShow, floatAd is still null and nothing is closed.
                floatAd?.close()
                ad.closed()
            }
        }))
        adapter.setStatusListener(AdSpaceCallbackForwarder("interstitial", null))
        // The timestamp is taken just before load(), so it marks the start of the request.
        AdBizStatManager.getInstance().loadInterstitialTime = System.currentTimeMillis()
        adapter.load()
    }

    /**
     * The popup type becomes the interstitial's scene; no container is used.
     */
    override fun showPopup(activity: Activity?, type: String?, listener: AdCallbacks.AdListener2?) =
        showInterstitial(activity, null, type, listener)

    /**
     * Both video entries use the full-video placement with INTERSTITIAL_VIDEO status; autoPlay is
     * not read, and loading always leads to showing.
     */
    override fun showVideo(activity: Activity?, posId: String?, autoPlay: Boolean, listener: AdCallbacks.AdListener2?) =
        showFullVideo(activity, posId, AppEventManager.AppStatus.INTERSTITIAL_VIDEO, listener)

    override fun showInterstitialVideo(activity: Activity?, posId: String?, autoPlay: Boolean, listener: AdCallbacks.AdListener2?) =
        showFullVideo(activity, posId, AppEventManager.AppStatus.INTERSTITIAL_VIDEO, listener)

    override fun showFullscreenVideo(activity: Activity?, posId: String?, autoPlay: Boolean, listener: AdCallbacks.AdListener2?) =
        showFullVideo(activity, posId, AppEventManager.AppStatus.FULL_VIDEO, listener)

    private fun showFullVideo(activity: Activity?, posId: String?, status: AppEventManager.AppStatus, listener: AdCallbacks.AdListener2?) {
        if (!allowed(activity, listener, BlackManager.isFullVideoBanned())) return
        val id = placement(AdConfig.config.fullVideoID, listener) ?: return
        val adapter = TopOnFullVideoAdapter(activity, id, posId.orEmpty())
        val ad = FullScreen(listener, status, { adapter.show(activity) }, adapter::destroy)
        adapter.bindCallback(FullVideoAdReporter(object : VideoAdListener {
            override fun onAdLoaded() = ad.loaded(adapter.topAdInfo)
            override fun onAdError(error: AdErrorInfo) { ad.loadFailed(error) }
            override fun onShow(adInfo: AdInfo) = ad.shown()
            // Play end reports the time since onShow through watched(), e.g. 30 000 ms after
            // showing gives onAdProgress(30000).
            override fun onPlayEnd() { ad.watched() }
            override fun onPlayFailed(error: AdErrorInfo) = ad.showFailed(error.toWz())
            override fun uploadEvent() { ad.clicked() }
            // The duration passed by the adapter is not used; closed() resets the status, posts
            // destroy and reports.
            override fun onVideoClose(duration: Long) = ad.closed()
        }))
        adapter.setListener(AdSpaceCallbackForwarder("fullVideo", null))
        AdBizStatManager.getInstance().loadFullVideoTime = System.currentTimeMillis()
        adapter.load()
    }

    override fun showReward(activity: Activity?, posId: String?, listener: AdCallbacks.AdListener2?) =
        showRewardAd(activity, posId, true, listener)

    /**
     * 激励视频经 [RewardVideoAdController]（点击奖励、每 N 次奖励后插屏的规则），由 [RewardAdLoader] 加载展示。
     * 奖励随观看时长（onWatchProgress）到来；点击奖励提示弹窗里放弃的奖励（只有 onRewardEarned）不发。
     */
    override fun showRewardAd(activity: Activity?, posId: String?, autoPlay: Boolean, listener: AdCallbacks.AdListener2?) {
        if (!allowed(activity, listener, BlackManager.isVideoBanned())) return
        // Checks only that a reward placement is configured; loading goes through
        // RewardVideoAdController with posId as the scene.
        placement(AdConfig.config.rewardID, listener) ?: return
        // show and destroy are no-ops: this FullScreen only sets the status, records the shown
        // time and forwards callbacks.
        val ad = FullScreen(listener, AppEventManager.AppStatus.REWARD_VIDEO, {}, {})
        RewardVideoAdController.showRewardVideo(activity, posId.orEmpty(), object : RewardVideoAd.RewardVideoCallback {
            // Only onAdLoaded is sent here; onAdReady comes later with the shown ad's info, right
            // before onAdShow.
            override fun onAdLoaded() {
                listener?.onAdLoaded()
            }

            // 加载失败经 onAdError 带着原因回调
            override fun onAdLoadFailed() {}

            override fun onAdError(errorInfo: AdResult.AdErrorInfo) {
                listener?.onAdLoadFailed(errorInfo.error)
            }

            override fun onAdShown(adInfo: AdResult.AdShownInfo) {
                listener?.onAdReady(adInfo.info)
                ad.shown()
            }

            // An error without details falls back to ERROR_PLAY.
            override fun onAdShowError(adError: AdResult.AdErrorInfo) = ad.showFailed(adError.error ?: WZAdError(ERROR_PLAY))

            override fun onWatchProgress(duration: Long) {
                // The duration comes from the reward callback rather than from shownAt and is
                // passed to onAdProgress unchanged.
                ad.watched(duration)
            }

            override fun onRewardEarned(duration: Long) {}

            override fun onAdComplete() {}

            // Resets the status to IDLE; the posted destroy is empty here.
            override fun onAdClosed() = ad.closed()
        })
    }

    // ================ 开屏、横幅、贴片 ================

    override fun showSplashAd(activity: Activity?, container: ViewGroup?, pos: String?, listener: AdCallbacks.AdListener2?) {
        // The splash goes into the caller's container once loaded; the container is tracked so
        // updateContainer requests a new splash and removeContainer destroys this adapter.
        if (!allowed(activity, listener) || container == null) return
        val id = placement(AdConfig.config.splashID, listener) ?: return
        val adapter = loadSplash(activity!!, id, pos.orEmpty(), listener) { showSplashIn(activity, container, pos, it) }
        // track() rather than show(): the adapter places its own view, so the slot's view stays
        // null and bindContainer has nothing to re-add.
        track(container, { showSplashAd(activity, container, pos, listener) }) { adapter.destroy() }
    }

    override fun showCover(activity: Activity?, posId: String?, container: ViewGroup?, listener: AdCallbacks.AdListener2?) =
        showSplashAd(activity, container, posId, listener)

    /** 整页开屏：preload 且不自动展示时只加载，留到下一次自动展示 */
    override fun showSplash(activity: Activity?, preload: Boolean, posId: String?, autoShow: Boolean, listener: AdCallbacks.AdListener2?) {
        if (!allowed(activity, listener)) return
        val key = posId.orEmpty()
        // A splash parked under this key is taken out on every call.
        val loaded = pendingSplash.remove(key)
        // Example: showSplash(a, true, "home", false, l) loads and parks the adapter under "home";
        // a later call with autoShow true shows it in a new page container without another
        // request. The preload flag is not read.
        if (autoShow && loaded != null) {
            showSplashIn(activity!!, pageContainer(activity), posId, loaded)
            return
        }
        val id = placement(AdConfig.config.splashID, listener) ?: return
        // Otherwise a new splash is loaded; on load it is shown when autoShow is true and parked
        // under key when it is false.
        loadSplash(activity!!, id, key, listener) {
            if (autoShow) showSplashIn(activity, pageContainer(activity), posId, it) else pendingSplash[key] = it
        }
    }

    /**
     * Returns the adapter as soon as load() has started, so showSplashAd can register its destroy
     * before loading finishes.
     */
    private fun loadSplash(activity: Activity, id: String, pos: String, listener: AdCallbacks.AdListener2?, onLoaded: (SplashAdAdapter) -> Unit): SplashAdAdapter {
        val adapter = SplashAdAdapter(activity, id, pos)
        adapter.setAdListener(SplashCallback(object : SplashAdCallback {
            // A timeout still counts as loaded: isTimeout is not read, and the splash is shown or
            // parked either way.
            override fun onAdLoadEnd(isTimeout: Boolean) {
                listener?.onAdLoaded()
                listener?.onAdReady(adapter.buildAdInfo().toWz())
                // onLoaded is posted, so the show runs on the main thread after onAdReady.
                main.post { onLoaded(adapter) }
            }

            override fun onLoadFail(error: AdErrorInfo) {
                listener?.onAdLoadFailed(error.toWz())
            }

            override fun onAdShow(adInfo: AdInfo) {
                listener?.onAdShow()
            }

            override fun onAdError(error: AdErrorInfo) {
                listener?.onAdShowFailed(error.toWz())
            }

            override fun reportEvent() {
                listener?.onAdClicked()
            }

            override fun onAdClose() {
                // Destroy is posted so it does not run inside the adapter's own close callback;
                // onAdClosed reports first.
                main.post { adapter.destroy() }
                listener?.onAdClosed()
            }
        }))
        adapter.setAdSourceListener(AdSpaceCallbackForwarder("splash", null))
        AdBizStatManager.getInstance().loadSplashTime = System.currentTimeMillis()
        adapter.load()
        return adapter
    }

    private fun showSplashIn(activity: Activity, container: ViewGroup, pos: String?, adapter: SplashAdAdapter) {
        // Clears the container first, so a container that already held an ad shows only the
        // splash.
        container.removeAllViews()
        adapter.showWithActivity(activity, container, pos.orEmpty())
    }

    /** 盖满页面的容器，广告关闭（容器清空）后移除 */
    private fun pageContainer(activity: Activity): ViewGroup {
        // Adds a full-size FrameLayout (-1 is MATCH_PARENT) on top of the activity content and
        // returns it as the splash container.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val container = FrameLayout(activity)
        container.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {}

            override fun onChildViewRemoved(parent: View?, child: View?) {
                // The layer leaves only when the last child is gone; removing one of two children
                // keeps it.
                if (container.childCount == 0) content.removeView(container)
            }
        })
        content.addView(container, FrameLayout.LayoutParams(-1, -1))
        return container
    }

    /** 不带广告位 key 的请求是贴片广告 */
    override fun showBanner(activity: Activity?, container: ViewGroup?, posId: String?, listener: AdCallbacks.AdListener2?) {
        // A null or empty posId routes to the patch ad; otherwise posId serves as both scene and
        // pos.
        if (posId.isNullOrEmpty()) showPatch(activity, container, listener) else showBannerAd(activity, container, posId, posId, listener)
    }

    override fun showBannerAd(activity: Activity?, container: ViewGroup?, scene: String?, pos: String?, listener: AdCallbacks.AdListener2?) {
        if (!allowed(activity, listener, BlackManager.isBannerBanned()) || container == null) return
        val id = placement(AdConfig.config.bannerID, listener) ?: return
        val adapter = TopOnBannerAdapter(activity, id, scene.orEmpty())
        adapter.setLoadListener(BannerAdHandler(object : AdListener {
            override fun onBannerLoaded() {
                listener?.onAdLoaded()
                listener?.onAdReady(adapter.readyAdInfo.toWz())
            }

            override fun onAdError(error: AdErrorInfo) {
                listener?.onAdLoadFailed(error.toWz())
            }

            override fun onAdShown(adInfo: AdInfo) {
                listener?.onAdShow()
            }

            override fun onBannerClicked() {
                listener?.onAdClicked()
            }

            // Closing removes the container's slot, which runs adapter.destroy() and empties the
            // container.
            override fun onAdClosed() {
                removeContainer(container)
                listener?.onAdClosed()
            }
        }))
        adapter.setSourceListener(AdSpaceCallbackForwarder("banner", null))
        // The banner view goes into the container and the slot is recorded before load() starts;
        // the reload lambda repeats this whole call.
        show(container, adapter.bannerView, { showBannerAd(activity, container, scene, pos, listener) }) { adapter.destroy() }
        AdBizStatManager.getInstance().loadBannerTime = System.currentTimeMillis()
        adapter.load()
    }

    private fun showPatch(activity: Activity?, container: ViewGroup?, listener: AdCallbacks.AdListener2?) {
        if (!allowed(activity, listener, BlackManager.isStickerBanned()) || container == null) return
        val id = placement(AdConfig.config.nativeID, listener) ?: return
        AdBizStatManager.getInstance().loadPatchTime = System.currentTimeMillis()
        // Patch ads use the native placement and a native request, typed PATCH.
        loadNative(activity!!, id, listener) { ad ->
            val patch = TopOnNativePatchAd(ad, ATNativeAdView(activity), nativeInfo(id, HZAdType.PATCH, "", TopOnNativePatchAd::class.java))
            // onClose is set before loading, so a close always clears the container.
            patch.loadAd(NativeListener(listener).apply { onClose = { removeContainer(container) } })
            // onAdReady comes after loadAd and before the view is placed and shown.
            listener?.onAdReady(patch.adInfo.toWz())
            show(container, patch.view, { showPatch(activity, container, listener) }) { patch.destroy() }
            patch.show(activity)
        }
    }

    // ================ 信息流、Draw ================

    /** 原生广告（信息流、贴片、Draw）的回调；预加载的信息流展示时可换成展示时给的监听 */
    private class NativeListener(var listener: AdCallbacks.AdListener2?) : NativeExpressListener, PatchAdListener, DrawAdListener {
        /**
         * Hook run before onAdClosed; callers set it to removeContainer for their container.
         */
        var onClose: () -> Unit = {}

        override fun onShow(adInfo: AdInfo) {
            listener?.onAdShow()
        }

        override fun onError(error: AdErrorInfo) {
            listener?.onAdShowFailed(error.toWz())
        }

        override fun reportEvent() {
            listener?.onAdClicked()
        }

        override fun onClose() {
            onClose.invoke()
            listener?.onAdClosed()
        }

        /**
         * These three map the second listener interface's names onto the same handlers, so every
         * native type reports identically.
         */
        override fun onAdShow(adInfo: AdInfo) = onShow(adInfo)

        override fun onAdError(error: AdErrorInfo) = onError(error)

        override fun onAdClose() = onClose()

        /**
         * Size changes are ignored; the container keeps its own layout.
         */
        override fun onSizeChanged(width: Float, height: Float) {}
    }

    override fun preloadAd(activity: Activity?, container: ViewGroup?, scene: String?, listener: AdCallbacks.AdListener2?) {
        if (!allowed(activity, listener, BlackManager.isInfoFlowBanned())) return
        // With a container the feed is shown at once; without one it is cached under the scene.
        loadFeed(activity!!, scene.orEmpty(), listener) { feed, feedListener ->
            if (container != null) {
                showFeed(activity, container, feed, feedListener, null)
            } else {
                // put returns the earlier pair for that scene, whose feed is destroyed, so each
                // scene keeps at most one cached feed.
                preloaded.put(scene.orEmpty(), feed to feedListener)?.first?.destroy()
            }
        }
    }

    /**
     * True when any scene has a cached feed, not a particular one.
     */
    override fun isAdReady(): Boolean = preloaded.isNotEmpty()

    override fun showNative(activity: Activity?, container: ViewGroup?, scene: String?, slotId: String, listener: AdCallbacks.AdListener2?) {
        if (!allowed(activity, listener, BlackManager.isInfoFlowBanned()) || container == null) return
        // A cached feed is taken out, so it is shown at most once; the next call for that scene
        // loads a new one.
        val cached = preloaded.remove(scene.orEmpty())
        if (cached != null) {
            // isCached marks the shown ad as coming from the preload cache.
            cached.first.adInfo.isCached = true
            showFeed(activity!!, container, cached.first, cached.second, listener)
        } else {
            loadFeed(activity!!, scene.orEmpty(), listener) { feed, feedListener -> showFeed(activity, container, feed, feedListener, null) }
        }
    }

    override fun showNativeExpress(activity: Activity?, container: ViewGroup?, scene: String?, adId: String?, count: Int, size: Size?, listener: AdCallbacks.AdListener2?) {
        // A non-null size replaces sizeDp for this request and every later native request.
        if (size != null) sizeDp = size
        showNative(activity, container, scene, adId.orEmpty(), listener)
    }

    /**
     * posId serves as both scene and adId; count is fixed at 1, and the callback number is not
     * read.
     */
    override fun showExpress(activity: Activity?, container: ViewGroup?, posId: String?, callback: Int, size: Size?, listener: AdCallbacks.AdListener2?) =
        showNativeExpress(activity, container, posId, posId, 1, size, listener)

    /** 自定义尺寸的信息流：只预加载，供之后按场景展示 */
    override fun showCustom(activity: Activity?, scene: String?, adId: String?, widthDp: Int, heightDp: Int, format: Int, listener: AdCallbacks.CustomListener?) {
        // Only preloads: with a null listener the load result is reported to nobody, and the
        // CustomListener is not called.
        setSize(widthDp, heightDp)
        preloadAd(activity, null, scene, null)
    }

    private fun loadFeed(activity: Activity, scene: String, listener: AdCallbacks.AdListener2?, onLoaded: (TopOnFeedAd, NativeListener) -> Unit) {
        val id = placement(AdConfig.config.nativeID, listener) ?: return
        AdBizStatManager.getInstance().loadInfoFlowTime = System.currentTimeMillis()
        loadNative(activity, id, listener) { ad ->
            val feed = TopOnFeedAd(ad, ATNativeAdView(activity), nativeInfo(id, HZAdType.FEED, scene, TopOnFeedAd::class.java), 0)
            val feedListener = NativeListener(listener)
            feed.load(feedListener)
            // 先放进缓存或容器，监听收到 onAdReady 时即可 showNative
            onLoaded(feed, feedListener)
            listener?.onAdReady(feed.adInfo.toWz())
        }
    }

    private fun showFeed(activity: Activity, container: ViewGroup, feed: TopOnFeedAd, feedListener: NativeListener, listener: AdCallbacks.AdListener2?) {
        // A listener given at show time replaces the preload listener; with null, the preload
        // listener keeps reporting.
        if (listener != null) feedListener.listener = listener
        feedListener.onClose = { removeContainer(container) }
        // The reload lambda calls showNative again for the feed's scene, which uses a cached feed
        // for that scene or loads a new one.
        show(container, feed.view, { showNative(activity, container, feed.adInfo.scene, "", feedListener.listener) }) { feed.destroy() }
        feed.show(activity)
    }

    /** Draw 信息流视频位里的原生广告 */
    override fun showIcon(activity: Activity?, container: ViewGroup?, posId: String?, listener: AdCallbacks.AdListener2?) {
        // Draw ads check their own ban flag and use the draw placement; the flow otherwise matches
        // the patch ad.
        if (!allowed(activity, listener, BlackManager.isDrawBanned()) || container == null) return
        val id = placement(AdConfig.config.drawID, listener) ?: return
        AdBizStatManager.getInstance().loadDrawTime = System.currentTimeMillis()
        loadNative(activity!!, id, listener) { ad ->
            val draw = TopOnNativeDrawAd(ad, ATNativeAdView(activity), nativeInfo(id, HZAdType.DRAW, posId.orEmpty(), TopOnNativeDrawAd::class.java))
            draw.attachListener(NativeListener(listener).apply { onClose = { removeContainer(container) } })
            listener?.onAdReady(draw.adInfo.toWz())
            show(container, draw.adView, { showIcon(activity, container, posId, listener) }) { draw.destroy() }
            draw.show(activity)
        }
    }

    private fun loadNative(activity: Activity, id: String, listener: AdCallbacks.AdListener2?, onLoaded: (NativeAd) -> Unit) {
        // lateinit lets the listener, created inside the constructor call, read native.nativeAd
        // once loading ends.
        lateinit var native: ATNative
        native = ATNative(activity, id, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                val ad = native.nativeAd ?: return
                listener?.onAdLoaded()
                onLoaded(ad)
            }

            override fun onNativeAdLoadFail(adError: AdError) {
                // A numeric code string is kept, e.g. "4001" becomes 4001; a null or non-numeric
                // code becomes ERROR_SDK.
                listener?.onAdLoadFailed(WZAdError(adError.code?.toIntOrNull() ?: ERROR_SDK, adError.desc))
            }
        })
        sizeDp?.let { size ->
            val density = activity.resources.displayMetrics.density
            // dp to px: 320 × 180 dp at density 2.75 gives 880 × 495 px, with toInt truncating.
            native.setLocalExtra(mapOf("key_width" to (size.width * density).toInt(), "key_height" to (size.height * density).toInt()))
        }
        native.makeAdRequest()
    }

    /**
     * The ad type's index goes into AdInfo, e.g. FEED gives 11, DRAW 12 and PATCH 13.
     */
    private fun nativeInfo(id: String, type: HZAdType, scene: String, adClass: Class<*>) =
        AdInfo(id, type.indexOf()).apply {
            this.scene = scene
            this.adClass = adClass
        }

    // ================ 容器 ================

    /** 把广告视图放进容器，并记下这个容器里的广告 */
    private fun show(container: ViewGroup, view: View, reload: () -> Unit, destroy: () -> Unit) {
        // track() first destroys the container's previous ad; the view is then detached from any
        // old parent, since a view can have only one parent.
        track(container, reload, destroy)
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        // track() has just created this slot, so the view is recorded on the new entry.
        slots[container]?.view = view
        // Follows the hidden flag, so an ad loaded after dismiss() stays invisible until show().
        container.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    private fun track(container: ViewGroup, reload: () -> Unit, destroy: () -> Unit) {
        // The replaced slot's destroy runs before the new slot is stored, so a container never
        // holds two live ads.
        slots.remove(container)?.destroy?.invoke()
        slots[container] = Slot(reload, destroy)
    }

    override fun addContainer(container: ViewGroup?) {
        // Registers an empty slot so that dismiss, show and close cover the container; an existing
        // slot is left as it is.
        if (container != null && !slots.containsKey(container)) slots[container] = Slot({}, {})
    }

    override fun updateContainer(container: ViewGroup?) {
        // Reload repeats the original request, whose track() destroys the current ad first; an
        // unknown container does nothing.
        slots[container]?.reload?.invoke()
    }

    override fun removeContainer(container: ViewGroup?) {
        container ?: return
        slots.remove(container)?.destroy?.invoke()
        container.removeAllViews()
    }

    override fun hideContainer(container: ViewGroup?) {
        // Hides this one container without touching the hidden flag or the slot.
        container?.visibility = View.GONE
    }

    override fun detachContainer(container: ViewGroup?) {
        // Empties the container but keeps the slot and its view for bindContainer.
        container?.removeAllViews()
    }

    override fun bindContainer(container: ViewGroup?) {
        container ?: return
        val view = slots[container]?.view
        // Re-adds the recorded view only when it has no parent, so binding twice adds it once;
        // visibility becomes VISIBLE even while hidden is true.
        if (view != null && view.parent == null) container.addView(view)
        container.visibility = View.VISIBLE
    }

    // ================ 状态 ================

    override fun clearCache() {
        // Every cached feed and parked splash is destroyed before the maps are cleared.
        preloaded.values.forEach { it.first.destroy() }
        preloaded.clear()
        pendingSplash.values.forEach { it.destroy() }
        pendingSplash.clear()
    }

    override fun release() {
        // Container ads first, then cached ones, so every adapter gets its destroy call.
        close()
        clearCache()
    }

    /** 移除所有容器里的广告 */
    override fun close() {
        // A copy of the keys is iterated, because removeContainer removes entries from slots.
        slots.keys.toList().forEach { removeContainer(it) }
    }

    /** 隐藏所有容器里的广告，show() 时再显示 */
    override fun dismiss() {
        hidden = true
        // Hides containers without destroying their ads; ads placed later by show() stay hidden
        // too.
        slots.keys.forEach { it.visibility = View.GONE }
    }

    override fun isHidden(): Boolean = hidden

    override fun isLoaded(): Boolean = isAdReady()

    /** 风控数据刷新后重新显示被隐藏的广告 */
    override fun show() {
        hidden = false
        // Only tracked containers become visible again.
        slots.keys.forEach { it.visibility = View.VISIBLE }
    }

    /** 重新请求所有容器里的广告 */
    override fun refresh() {
        // A copy is iterated, because each reload replaces slots through track().
        slots.values.toList().forEach { it.reload() }
    }

    /** 黑名单的各项标志变了：预加载的广告按旧名单取得，丢弃；之后的请求按新标志放行 */
    override fun onBlackInfoUpdated() = clearCache()

    override fun trackEvent(eventName: String, params: Map<String, *>?) {
        // The params map is passed on unchanged, as Map<String, Any>.
        @Suppress("UNCHECKED_CAST")
        EventManager.getInstance().report(eventName, params as Map<String, Any>?, null)
    }

    override fun setSize(widthDp: Int, heightDp: Int) {
        sizeDp = Size(widthDp, heightDp)
    }

    /** 广告点击的行为上报（行为 6） */
    override fun reportAdClick(action: String?, info: WzAdInfo?, source: String?) {
        // Only the action reaches the report; info and source are not read.
        EventStats.logAction(6, action.orEmpty())
    }

    override fun onAdFailed(type: String?, sourceName: String?, platform: String?, reason: String?, errCode: WZAdError?) {
        // The error code becomes a string (empty when errCode is null), and the last two fields
        // are empty strings.
        AdStatReporter.reportFailure(type.orEmpty(), sourceName.orEmpty(), platform.orEmpty(),
            AdErrorInfo(errCode?.code?.toString().orEmpty(), reason.orEmpty(), "", ""))
    }

    /** 广告各自持有展示它的页面，页面生命周期无需处理 */
    override fun onStart(activity: Activity?) {
    }

    override fun onStop() {
    }

    /** 暂停期间不展示新的广告 */
    override fun onPause() {
        // Only blocks new requests; ads already on screen are left alone.
        paused = true
    }

    override fun onResume() {
        paused = false
    }

    /**
     * Same as release(): containers are cleared and caches destroyed, while paused and hidden keep
     * their values.
     */
    override fun onDestroy() = release()

    // ================ 工具 ================

    /** banned：这一类广告是否被黑名单限制（[BlackManager] 的标志） */
    private fun allowed(activity: Activity?, listener: AdCallbacks.AdListener2?, banned: Boolean = false): Boolean {
        // Checks run in order and the first match gives the reason, e.g. a finishing page while
        // paused reports the closed-page reason.
        val reason = when {
            activity == null || activity.isFinishing || activity.isDestroyed -> "页面已关闭"
            paused -> "广告已暂停"
            (AdManager.adStrategy as? AdStrategy)?.isAdEnabled() == false -> "基础功能版本无广告"
            // banned is the caller's per-type flag; the two general flags block every ad type.
            banned || BlackManager.isAdBanned() || BlackManager.isAdTotalBanned() -> "广告已被限制"
            else -> return true
        }
        // Every rejection uses ERROR_NOT_ALLOWED together with the reason text.
        listener?.onAdLoadFailed(WZAdError(ERROR_NOT_ALLOWED, reason))
        return false
    }

    private fun placement(id: String, listener: AdCallbacks.AdListener2?): String? {
        // An empty configured id is reported as ERROR_NO_PLACEMENT and yields null, so callers
        // stop with ?: return.
        if (id.isNotEmpty()) return id
        listener?.onAdLoadFailed(WZAdError(ERROR_NO_PLACEMENT, "未配置广告位"))
        return null
    }

    companion object {
        private const val TAG = "TopOnAdController"
        /**
         * Local error codes, all negative; ERROR_SDK is the fallback when an SDK code is missing
         * or not numeric.
         */
        const val ERROR_NOT_ALLOWED = -1001
        const val ERROR_NO_PLACEMENT = -1002
        const val ERROR_PLAY = -1003
        const val ERROR_SDK = -1

        /**
         * Example: code "20001" maps to 20001 with desc kept, and a null code maps to -1.
         */
        internal fun AdErrorInfo.toWz() = WZAdError(code?.toIntOrNull() ?: ERROR_SDK, desc)

        /**
         * A null AdInfo gives a WzAdInfo with null platform and null ecpm text.
         */
        internal fun AdInfo?.toWz() = WzAdInfo(this?.platform, this?.ecpmText)
    }
}
