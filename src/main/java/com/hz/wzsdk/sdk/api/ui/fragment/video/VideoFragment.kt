/*
 * Shows a video screen that hosts one child content fragment, with a user info header, a red
 * bubble reward button and an ad container around it. initData connects observers on the
 * activity-scoped view model. A new info flow state preloads an ad, the video-count reward point
 * asks for a reward, global user info fills the header, and a next-video event hides the ad. The
 * screen stays on only while the fragment is resumed. The view bindings are cleared when the view
 * is destroyed.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.base.BaseFragment
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.reward.requestReward
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.module.home.MainViewModel
import com.hz.wzsdk.sdk.databinding.FragmentVideoBinding
import com.hz.wzsdk.sdk.databinding.ViewUserInfoBinding as LayoutUserInfoHeaderBinding
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.VideoDjViewModel as VideoViewModel
import navigation.Navigator

@Deprecated("短视频暂时不展示了")
class VideoFragment : BaseFragment<VideoViewModel>() {


    override val layoutId: Int = R.layout.fragment_video

    /**
     * Scoped to the activity, so the state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    override val model: VideoViewModel by activityViewModels()

    private val bindingDelegate = viewBind(FragmentVideoBinding::bind)
    private val binding by bindingDelegate
    /**
     * Binds the user header views from this fragment's own root, so the header must be part of
     * fragment_video. Both bindings are dropped with the view and bound again to the next one.
     */
    private val userBindingDelegate = viewBind(LayoutUserInfoHeaderBinding::bind)
    private val userBinding by userBindingDelegate
    private val mainModel by activityViewModels<MainViewModel>()

    override fun initData() {
        model.initLocalData()
        // Every observer is tied to viewLifecycleOwner, so none of them runs after onDestroyView
        // has cleared the bindings.
        viewLifecycleOwner.observe(model.infoFlowState) {
            loadAd()
        }
        viewLifecycleOwner.observe(model.rewardPointState) {
            when (it) {
                RewardPointEnum.VideoNumReward -> {
                    // The reward key is the point key with "#1" added, and it is requested without
                    // a loading indicator; other reward points are ignored.
                    requestReward("${it.key}#1", AdPlaceEnum.DialogReward.key, 0, showLoading = false, callback = dialogRewardCallback(it))
                }

                else -> {}
            }
        }

        // The refresh is started before the observer is attached, and the observer still gets
        // whatever value the LiveData holds when it starts observing.
        refreshUserInfo()
        viewLifecycleOwner.observe(GlobalUserInfo.userInfoLiveData) { userState ->
            updateUserInfo(userState.userInfo)
        }
        viewLifecycleOwner.observe(model.videoNextEvent) {
            binding.adContainer.visibility = View.GONE
        }
    }

    private fun loadAd() {
        // If no ad controller is available, nothing is loaded and no error is raised.
        AdManager.getAdController()?.preloadAd(requireActivity(), binding.adContainer, AdPlaceEnum.VideoInfo.key, null)
    }

    private fun updateUserInfo(userInfo: MineInfoData) {
        userBinding.tvUserName.text = userInfo.userName
        // A null avatar is passed as an empty string, and R.mipmap.ic_setting_avatar is given as
        // the fallback image.
        ImageLoader.load(
            requireContext(),
            userInfo.avatar ?: "",
            userBinding.ivUserHeader,
            -1,
            R.mipmap.ic_setting_avatar
        )
        userBinding.tvUserId.text = userInfo.userId
        // A null gold value sets the text to null, which leaves the field empty.
        userBinding.tvUserGold.text = userInfo.gold?.toString()
    }

    override fun initListener() {
        binding.redBubble.clickWithTrigger {
            requestReward("${RewardPointEnum.BubbleRedBag.key}#1", AdPlaceEnum.FixedReward.key, 0, callback = bubbleRedBagCallback(this))
        }

        userBinding.btnWithdraw.clickWithTrigger {
            // If getSdkFunApi() returns null, the comparison is null != 0, which is true, so the
            // user is still sent to WithdrawPage.
            if (ServiceApi.getSdkFunApi()?.getPrivacyState() != 0) {
                Navigator.navigate(requireContext(), "WithdrawPage")
            } else {
                ServiceApi.getSdkFunApi()?.showWholeAppTip(requireActivity() as AppCompatActivity)
            }
        }
        userBinding.ivUserHeader.clickWithTrigger {
            if (ServiceApi.getSdkFunApi()?.getPrivacyState() != 0) {
                Navigator.navigate(requireContext(), "WithdrawPage")
            } else {
                ServiceApi.getSdkFunApi()?.showWholeAppTip(requireActivity() as AppCompatActivity)
            }
        }
    }

    override fun initView() {
        // A missing entry counts as 1, so the bubble shows. A stored count of 0 or less leaves the
        // visibility the layout sets, because this line only ever makes it visible.
        val bubbleNum = TodaySpUtils.getInt(SP_VIDEO_BUBBLE_COUNT, 1)
        if (bubbleNum > 0) binding.redBubble.visibility = View.VISIBLE

        // The lazy child is created once, so add and setMaxLifecycle refer to the same instance;
        // commitNow attaches it before initView returns. A recreated view gets the child back
        // from childFragmentManager, so it is added only once.
        if (this.fragment.isAdded) return
        val transaction = childFragmentManager.beginTransaction().apply {
            add(R.id.content_video, this@VideoFragment.fragment)
            setMaxLifecycle(this@VideoFragment.fragment, Lifecycle.State.RESUMED)
        }
        transaction.commitNowAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        // Clears the keep-screen-on flag on pause, so other screens in the same activity do not
        // keep it.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs on every resume, so the bottom tab style is set again each time this page comes
        // back.
        mainModel.isBottomTabBlack(true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed view; the delegates bind again when the next view
        // is created.
        bindingDelegate.setBinding(null)
        userBindingDelegate.setBinding(null)
    }

    private val fragment: Fragment by lazy {
        createContentFragment()
    }

    companion object {
        const val SP_VIDEO_BUBBLE_COUNT = "sp_video_bubble_count"
        const val SP_VIDEO_NUM_REWARD_LIMIT = "sp_video_num_reward_limit"
    }
}
