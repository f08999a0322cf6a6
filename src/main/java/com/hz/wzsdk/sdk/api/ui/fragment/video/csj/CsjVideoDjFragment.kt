/*
 * Embeds a short-drama draw feed from the bytedance DJX widget, turns its playback callbacks into
 * watch-time reports and reward triggers, and routes drama taps to one of two detail screens. It
 * also shows the user header, gold, a red-bag bubble and a withdraw entry. initView observes
 * model.djxWidget before calling model.initDjxWidget(params). When the widget arrives, its
 * fragment becomes a child of this one, and this fragment forwards pause, resume, hidden and
 * visibility changes to it. The play, pause and continue callbacks share detailData,
 * lastVideoPlayTime and lastVideoPauseTime, so each new play can report the previous episode
 * before its fields are overwritten.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.base.BaseFragment
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.reward.requestReward
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.implarchitecture.widget.VideoPausedObserver
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.home.MainViewModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjMustDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjVideoDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.VideoReportViewModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoDetailData
import com.hz.wzsdk.sdk.api.ui.fragment.video.widget.dailywithdraw.DailyWithdrawObserver
import com.hz.wzsdk.sdk.api.ui.fragment.video.widget.onlinebox.OnlineBoxObserver
import com.hz.wzsdk.sdk.databinding.FragmentCsjVideoDjBinding
import app.stat.util.DramaConverter
import navigation.Navigator
import app.stat.event.EventStats
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

class CsjVideoDjFragment : BaseFragment<CsjVideoModel>() {

    private val tag = "CsjVideoDjFragment"
    private val mainModel by activityViewModels<MainViewModel>()
    private val reportModel by appViewModels<VideoReportViewModel>()
    /**
     * Holds the episode that was playing most recently; each onDJXVideoPlay reports it, then
     * refills it from the new episode's map.
     */
    private val detailData by lazy {
        VideoDetailData()
    }
    /**
     * Nothing resets this flag, so at most one request failure is logged and flushed per fragment
     * instance.
     */
    private var hasReport = false //是否已经上报信息流加载失败
    /**
     * Starts at construction time, but the first play reports nothing because shortPlayId is still
     * empty then.
     */
    private var lastVideoPlayTime = System.currentTimeMillis()
    /**
     * Set on every pause and read on continue to measure how long the pause lasted.
     */
    private var lastVideoPauseTime: Long = 0
    private val unlockInit by lazy { AtomicBoolean() }

    private val activityModel by activityViewModels<VideoDjViewModel>()
    override val layoutId: Int = R.layout.fragment_csj_video_dj
    private val binding: FragmentCsjVideoDjBinding by viewBind(FragmentCsjVideoDjBinding::bind)
    override val model by viewModels<CsjVideoModel>()

    private var djxWidget: IDJXWidget? = null
    /**
     * Puts content into fragment_content_dj and caps its lifecycle at RESUMED;
     * commitNowAllowingStateLoss applies the change at once and does not throw if state was
     * already saved.
     */
    private fun addVideo(content: Fragment) {

        val fragment = djxWidget?.fragment
        fragment?.userVisibleHint = true
        childFragmentManager.beginTransaction()
            .apply {
                replace(R.id.fragment_content_dj, content)
                setMaxLifecycle(content, Lifecycle.State.RESUMED)
            }.commitNowAllowingStateLoss()

    }
    /**
     * Built once, on first access, when initView hands it to model.initDjxWidget.
     */
    private val params by lazy {
        DJXWidgetDrawParams.obtain()
            .adOffset(0)
            .drawContentType(1)
            .drawChannelType(1)
            .hideClose(false, null)
            .titleTopMargin(57)
            .hideChannelName(true)
            .hideFavorButton(true)
            .hideLikeButton(true)
            .apply {
                // The drama must be non-null here, or the !! throws. currentDuration is carried
                // into the bean and later into the detail intent as key_drama_play_duration.
                setEnterDelegate { _, drama, currentDuration ->
                    val dramaBean = DramaConverter.toDramaBean(drama!!)
                    dramaBean.currentDuration = currentDuration
                    // With no channel id, or "0", the activity check is skipped and the normal
                    // detail screen opens straight away.
                    if (AppConfig.getChannelId().isEmpty() || AppConfig.getChannelId() == "0") {
                        goNormalDetail(dramaBean)
                        return@setEnterDelegate
                    }
                    // The result comes back asynchronously through checkActivityResult, which
                    // initData observes.
                    model.checkDramaActivity(dramaBean)
                }
            }.listener(object : IDJXDrawListener() {
                override fun onChannelTabChange(tabType: Int) {
                    DebugLogger.d(tag, "onChannelTabChange, is $tabType")

                }

                override fun onDJXClose() {
                    DebugLogger.d(tag, "onDJXClose")
                }

                override fun onDJXPageChange(index: Int, map: Map<String, Any>) {
                    DebugLogger.log("onDJXPageChange: $index")
                    // Cleared on every swipe to another page of the feed.
                    unlockInit.set(false)
                }

                override fun onDJXRefreshFinish() {
                    DebugLogger.d(tag, "onDJXRefreshFinish")
                }

                override fun onDJXRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                    DebugLogger.d(tag, "onDJXRequestFail")
                    // Later failures are ignored once the first one has been sent, even if their
                    // code or message differs.
                    if (!hasReport) {
                        EventStats.sendEvent(
                            "csj_djx_request_fail",
                            "devId: ${AppConfig.getDeviceId()}, code: ${code}, msg: $msg"
                        )
                        EventStats.flush()
                        hasReport = true
                    }
                }

                override fun onDJXRequestStart(map: Map<String, Any>?) {
                    DebugLogger.d(tag, "onDJXRequestStart")
                }

                override fun onDJXRequestSuccess(ds: List<Map<String, Any>>) {
                    DebugLogger.d(tag, "onDJXRequestSuccess")
                }

                override fun onDJXVideoCompletion(map: Map<String, Any>) {
                    DebugLogger.d(tag, "onDJXVideoCompletion: ")
                    // Moves the activity-level flow forward; its videoNextEvent is what hides
                    // adContainer in initData.
                    activityModel.nextVideo()
                }

                override fun onDJXVideoContinue(map: Map<String, Any>) {
                    DebugLogger.d(tag, "onDJXVideoContinue")
                    VideoPausedObserver.setPaused(false)
                    // Adds the pause length in whole seconds, truncated by integer division: a 2.9
                    // s pause adds 2.
                    detailData.shortPauseTime =
                        detailData.shortPauseTime + (System.currentTimeMillis() - lastVideoPauseTime) / 1000

                }

                override fun onDJXVideoOver(map: Map<String, Any>) {
                    DebugLogger.d(tag, "onDJXVideoOver")
                }

                override fun onDJXVideoPause(map: Map<String, Any>) {
                    DebugLogger.d(tag, "onDJXVideoPause")
                    // Together with lastVideoPauseTime, this lets onDJXVideoContinue work out the
                    // pause length.
                    VideoPausedObserver.setPaused(true)
                    lastVideoPauseTime = System.currentTimeMillis()
                }

                override fun onDJXVideoPlay(map: Map<String, Any>) {
                    DebugLogger.d(tag, "onDJXVideoPlay")
                    VideoPausedObserver.setPaused(false)
                    // Called on every play, including replays of the same episode.
                    activityModel.startDelayCount()
                    // Watched seconds for the previous episode are the time since the last play,
                    // capped at that episode's length, minus its pauses. For example, play 100 s
                    // ago, episode 60 s, paused 12 s gives min(100, 60) - 12 = 48.
                    detailData.fixedDuration =
                        min(
                            (System.currentTimeMillis() - lastVideoPlayTime) / 1000,
                            detailData.curViewingDuration
                        ) - detailData.shortPauseTime
                    // Reset so that pauses are counted per episode.
                    detailData.shortPauseTime  = 0
                    lastVideoPlayTime = System.currentTimeMillis()
                    // A report needs a known previous drama and at least 5 watched seconds; the
                    // first play after creation always skips it.
                    if (detailData.shortPlayId.isNotEmpty()) {
                        if (detailData.fixedDuration >= 5) {
                            DebugLogger.d(
                                tag,
                                "时长上报===${detailData.shortPlayId}=${detailData.curEpisodeCount}=${detailData.fixedDuration}=${detailData.curViewingDuration}" +
                                        "=${detailData.shortPlayName}=${detailData.shortPlayClassification}=${detailData.episodesNum}=${detailData.shortPauseTime}"
                            )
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
                    }
                    // Each map value is read with an unchecked cast. A missing key or a value of
                    // another type, such as an Int under drama_id, throws inside the try and
                    // becomes "" or 0.
                    detailData.shortPlayId = try {
                        (map["drama_id"] as Long).toString()
                    } catch (ignore: Exception) {
                        ""
                    }
                    detailData.curEpisodeCount = try {
                        map["index"] as Int
                    } catch (ignore: Exception) {
                        0
                    }
                    // The episode length is widened to Long because the next play uses it as the
                    // cap on fixedDuration.
                    detailData.curViewingDuration = try {
                        map["video_duration"] as Int
                    } catch (ignore: Exception) {
                        0
                    }.toLong()
                    detailData.shortPlayName = try {
                        map["title"] as String
                    } catch (ignore: Exception) {
                        ""
                    }
                    detailData.shortPlayClassification = try {
                        map["type"] as String
                    } catch (ignore: Exception) {
                        ""
                    }
                    detailData.episodesNum = try {
                        map["total"] as Int
                    } catch (ignore: Exception) {
                        0
                    }
                }
            })
    }

    /**
     * The static setters must run before startActivity, because they pass the drama and entry
     * source outside the intent. The copy carries the join record's shortPlayInfoId, and
     * freeEpisodes becomes the default unlock count.
     */
    private fun goMustDetail(joinDetailBean: DramaJoinDetailBean, dramaBean: DramaBean) {
        CsjMustDjxDetailActivity.setOuterDrama(dramaBean.copy(joinDetailBean.shortPlayInfoId))
        CsjMustDjxDetailActivity.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED)
        val intent = Intent(context, CsjMustDjxDetailActivity::class.java)
        intent.putExtra("key_drama_play_duration", dramaBean.currentDuration)
        intent.putExtra("from_gid", dramaBean.categoryLevelTwoId)
        intent.putExtra("drama_total_count", dramaBean.episodesNum)
        intent.putExtra("key_drama_default_unlock", joinDetailBean.freeEpisodes)
        startActivity(intent)
    }

    /**
     * Same launch as goMustDetail, but with the drama unchanged and no default unlock extra.
     */
    private fun goNormalDetail(dramaBean: DramaBean) {
                    CsjVideoDjxDetailActivity.outerDrama = dramaBean
                    CsjVideoDjxDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED
                    val intent = Intent(context, CsjVideoDjxDetailActivity::class.java)
                    intent.putExtra("key_drama_play_duration", dramaBean.currentDuration)
                    intent.putExtra("from_gid", dramaBean.categoryLevelTwoId)
                    intent.putExtra("drama_total_count", dramaBean.episodesNum)

                    startActivity(intent)
    }

    override fun initData() {
        // Local data is set up before any observer is registered.
        activityModel.initLocalData()
        // The pair gives a join record and the drama; a null join record means the drama takes
        // part in no activity, so the normal detail screen opens.
        observe(model.checkActivityResult) { (joinDetailBean, dramaBean) ->
            if (joinDetailBean != null) {
                goMustDetail(joinDetailBean, dramaBean)
            } else {
                goNormalDetail(dramaBean)
            }
        }

        observe(activityModel.infoFlowState) {
            // Every emission preloads a new info-flow ad into adContainer.
            loadAd()
        }
        // Only VideoNumReward triggers anything; other values are ignored.
        observe(activityModel.rewardPointState) { rewardPointEnum ->
            when (rewardPointEnum) {
                RewardPointEnum.VideoNumReward -> {
                    // A privacy state of 0 suppresses the reward request entirely.
                    if (SdkInitializer.privacyState == 0) return@observe
                    // The reward key gets "#1" appended, and the request is sent without a dialog.
                    requestReward(
                        "${rewardPointEnum!!.key}#1",
                        AdPlaceEnum.DialogReward.key,
                        0,
                        showDialog = false
                    )
                }

                else -> {

                }
            }
        }

        observe(activityModel.videoNextEvent) {
            binding.adContainer.visibility = View.GONE
        }
        observe(activityModel.videoCountState) {
            // A new video count refreshes the daily withdraw widget.
            DailyWithdrawObserver.refresh()
        }

        // Asks for fresh user data; the observer below fills the header whenever the global user
        // info changes.
        refreshUserInfo()
        observe(GlobalUserInfo.userInfoLiveData) {
            updateUserInfo(it.userInfo)
        }

    }

    override fun initListener() {
        // A bubble tap requests the bubble red-bag reward at the fixed-reward ad place, with a
        // dismiss handler that does nothing.
        binding.redBubble.clickWithTrigger {
            requestReward(
                "${RewardPointEnum.BubbleRedBag.key}#1",
                AdPlaceEnum.FixedReward.key,
                0,
                onDismiss = {}
            )
        }
    }

    override fun initView() {
        // Tied to the view lifecycle, so the online box follows the view's lifetime rather than
        // the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(OnlineBoxObserver(this, binding.root))

        // The observer is attached before initDjxWidget is called, so whatever widget the model
        // publishes is received here.
        observe(model.djxWidget) {
            djxWidget = it
            viewLifecycleOwner.lifecycle.addObserver(
                VideoPausedObserver(
                    this,
                    binding.fragmentContentDj,
                    it
                )
            )
            // The widget's fragment is inserted only if the widget provides one.
            djxWidget?.fragment?.let { fragment -> addVideo(fragment) }
        }
        model.initDjxWidget(params)
        // The bubble shows when the stored count is above 0, and defaults to 1 when the key is
        // absent. Otherwise it keeps its layout visibility.
        if (SPUtils.getInt("sp_video_dj_bubble_count", 1) > 0) {
            binding.redBubble.visibility = View.VISIBLE
        }

        //提现处理
        binding.layoutUserInfo.btnWithdraw.clickWithTrigger {
            val api = ServiceApi.getSdkFunApi()
            // If the SDK function API exists and reports status 0, it handles withdrawal;
            // otherwise the app's "WithdrawPage" opens. The host activity must be an
            // AppCompatActivity for the cast to succeed.
            if (api != null && api.getPrivacyState() == 0) {
                ServiceApi.getSdkFunApi()?.showWholeAppTip(requireActivity() as AppCompatActivity)
            } else {
                Navigator.navigate(requireContext(), "WithdrawPage")
            }
        }

        binding.layoutUserInfo.ivUserHeader.clickWithTrigger {
        }
        binding.tvCustomService.clickWithTrigger {

        }
        binding.tvAddGroup.clickWithTrigger {

        }
        binding.tvSchool.clickWithTrigger {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The widget is destroyed with the fragment, not with its view.
        djxWidget?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The child widget fragment is not told about hide and show changes on its own, so they
        // are forwarded by hand.
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag lives on the whole activity window, so it is cleared here and
        // set again in onResume.
        djxWidget?.fragment?.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    override fun onResume() {
        super.onResume()
        djxWidget?.fragment?.onResume()
        // Asks the main screen to switch its bottom tab to the dark style while this feed is
        // showing.
        mainModel.isBottomTabBlack(true)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint is forwarded so the widget fragment matches this fragment's
        // visibility.
        djxWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    private fun loadAd() {
        // Nothing happens if no ad controller is available; the null argument means no load
        // callback is given.
        AdManager.getAdController()
            ?.preloadAd(requireActivity(), binding.adContainer, AdPlaceEnum.VideoInfo.key, null)
    }

    //更新用户信息
    private fun updateUserInfo(userInfo: MineInfoData) {
        // A null user id shows as empty, and full-width colons are turned into ASCII colons.
        binding.layoutUserInfo.tvUserName.text = (userInfo.userId ?: "").replace("：", ":")
        ImageLoader.loadRoundCircleImage(
            requireContext(),
            userInfo.avatar ?: "",
            binding.layoutUserInfo.ivUserHeader,
            -1,
            R.mipmap.ic_setting_avatar
        )
        // A null gold value becomes null text, which a TextView shows as empty.
        binding.layoutUserInfo.tvUserGold.text = userInfo.gold?.toString()
    }


}
