/*
 * Shows a chat-style list of red-packet entries with a user-info header, fed by RedGroupViewModel.
 * initData loads local data. A true local-data state reveals the list and requests the user list,
 * which replaces the adapter contents. After that, timed list events from the model's loop add,
 * drop or mark rows one at a time. onResume and onPause start and stop that loop. Tapping a
 * packet's icon plays an ad, and a reward marks the entry as over in both adapter and model.
 * userBinding is assigned in initView and read by initListener and updateUserInfo, so initView has
 * to run before both.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.redgroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.hz.lib.xutil.common.ClickUtils
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.base.BaseFragment
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.module.home.MainViewModel
import com.hz.wzsdk.sdk.api.module.redbag.REWAdCallback
import com.hz.wzsdk.sdk.api.module.redbag.showRedBagAd
import com.hz.wzsdk.sdk.databinding.FragmentRedGroupBinding
import com.hz.wzsdk.sdk.databinding.ViewUserInfoBinding

class RedGroupFragment : BaseFragment<RedGroupViewModel>() {
    override val layoutId: Int = R.layout.fragment_red_group
    private val binding by viewBind(FragmentRedGroupBinding::bind)
    /**
     * Scoped to this fragment, while mainModel is shared with the host activity and is only used
     * here to call coverSplash.
     */
    override val model by viewModels<RedGroupViewModel>()
    private val mainModel by activityViewModels<MainViewModel>()
    private var isFirstResume = true
    private lateinit var userBinding: ViewUserInfoBinding
    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val redGroupAdapter by lazy {
        RedGroupAdapter(requireActivity())
    }

    /**
     * Hides the list and shows the error group. Image and tip come from
     * RedGroupData.isDeviceAbnormal: one pair for an abnormal device, another for a group whose
     * packets are all handed out.
     */
    private fun showErrorView() {
        binding.rvRed.isVisible = false
        binding.groupError.isVisible = true
        if (RedGroupData.isDeviceAbnormal()) {
            binding.ivRedGroupError.setImageResource(R.mipmap.ic_red_group_disabled)
            binding.tvErrorTips.text = "设备异常，无法领红包"
        } else {
            binding.ivRedGroupError.setImageResource(R.mipmap.ic_red_group_finish)
            binding.tvErrorTips.text = "本群红包已派发完"
        }
    }

    override fun initData() {
        model.initLocalData()
        refreshUserInfo()
        //用户信息
        observe(GlobalUserInfo.userInfoLiveData) { loaded ->
            updateUserInfo(loaded.userInfo)
        }

        // A false state never requests users, so the loop is fed nothing and only the error view
        // shows.
        observe(model.getLocalDataState()) { isEnable ->
            if (isEnable) {
                binding.rvRed.isVisible = true
                binding.groupError.isVisible = false
                model.getFakeUserList()
            } else {
                showErrorView()
            }
        }
        // The full list replaces whatever rows exist. The loop starts here only while resumed;
        // otherwise onResume starts it later.
        observe(model.getFakeUserState()) { fakeUser ->
            DebugLogger.debug("RedGroup", "observer------fakeUserState-----")
            redGroupAdapter.replaceAll(fakeUser)
            if (isResumed) {
                model.startLoop()
            }
        }

        // Events change single rows so RecyclerView animates each change instead of reloading the
        // whole list.
        observe(model.getListDataState()) { event ->
            DebugLogger.debug("RedGroup", "data refresh  $event")
            when (event) {
                is RedGroupListEvent.RemoveFirst -> {
                    // Drops the oldest row at the top and tells the adapter that position 0 left.
                    redGroupAdapter.data.removeAt(0)
                    redGroupAdapter.notifyItemRemoved(0)
                }

                is RedGroupListEvent.InsertItem -> {
                    redGroupAdapter.add(event.item)
                    // After add, the new row sits at size - 1, e.g. 5 rows gives index 4.
                    redGroupAdapter.notifyItemInserted(redGroupAdapter.data.size - 1)
                    // The 600 ms delay lets the insert animation begin before scrolling to the
                    // newest row.
                    binding.rvRed.postDelayed({
                        binding.rvRed.smoothScrollToPosition(redGroupAdapter.data.size - 1)
                        DebugLogger.debug(
                            "RedGroup",
                            "smoothScrollToPosition  ${redGroupAdapter.data.size - 1}"
                        )
                    }, 600)
                }

                is RedGroupListEvent.UpdateItem -> {
                    // indexOf returns -1 once RemoveFirst has dropped the item, and takeIf skips
                    // that case.
                    redGroupAdapter.data.indexOf(event.item)
                        .takeIf { it >= 0 }
                        ?.let { index ->
                            redGroupAdapter.getData(index)?.let { item ->
                                item.over = true
                                redGroupAdapter.notifyItemChanged(index)
                            }
                        }

                }
            }
        }
    }

    override fun initListener() {
        // This button, the withdraw button and the double-red animation all call
        // mainModel.coverSplash.
        binding.tvGoOtherApp.clickWithTrigger {
            DebugLogger.debug("RedGroup", "tvGoOtherApp------")
            mainModel.coverSplash()
        }
        redGroupAdapter.setOnItemChildClickListener(R.id.iv_red) { view, item, position ->
            if (ClickUtils.isFastDoubleClick(view)) return@setOnItemChildClickListener
            DebugLogger.debug("RedGroup", "onClick------$position---$item")
            if (item.over) {
                ToastUtils.toast("该红包已被抢完，试试其他红包吧")
                return@setOnItemChildClickListener
            }
            // videoType 0 picks RedGroupRewardAd, 1 picks RedGroupChapAd and any other value picks
            // RedGroupFullAd. The chosen key gets "#1" appended, so key K becomes "K#1".
            val point = when (item.videoType) {
                0 -> RewardPointEnum.RedGroupRewardAd.key to false
                1 -> RewardPointEnum.RedGroupChapAd.key to false
                else -> RewardPointEnum.RedGroupFullAd.key to false
            }.let { "${it.first}#${1}" }
            showRedBagAd(point, AdPlaceEnum.RedGroupReward.key, item.videoType,
                callback = object : REWAdCallback {
                    override fun onRewarded() {
                        super.onRewarded()
                        DebugLogger.debug(
                            "RedGroup",
                            "RewardPointEnum.RedGroupRewardAd------onRewarded"
                        )
                        // The index is looked up again here because rows can be inserted or
                        // removed while the ad is showing, so the click position may be stale.
                        val index = redGroupAdapter.data.indexOf(item)
                        if (index >= 0) {
                            redGroupAdapter.getData(index)?.let {
                                it.over = true
                                // Keeps the model's copy marked too, matching the flag set on the
                                // adapter's item.
                                model.changeDataOver(it)
                                redGroupAdapter.notifyItemChanged(index)
                            }
                        }

                    }
                })
        }
        userBinding.btnWithdraw.clickWithTrigger {
            DebugLogger.debug("RedGroup", "btnWithdraw------")
            mainModel.coverSplash()
        }
        binding.lavDoubleRed.clickWithTrigger {
            DebugLogger.debug("RedGroup", "lavDoubleRed------")
            mainModel.coverSplash()
        }
        userBinding.ivUserHeader.clickWithTrigger {
            // Tapping the avatar jumps to the newest row at the bottom.
            binding.rvRed.smoothScrollToPosition(redGroupAdapter.data.size - 1)
        }
    }

    override fun initView() {
        // The user-info views live inside the same root layout, so they bind from binding.root.
        userBinding = ViewUserInfoBinding.bind(binding.root)
        binding.rvRed.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRed.adapter = redGroupAdapter
    }


    private fun updateUserInfo(userInfo: MineInfoData) {
        userInfo.run {
            userBinding.tvUserName.text = userName
            // A null avatar is passed as an empty string, with R.mipmap.ic_setting_avatar as the
            // fallback image argument.
            ImageLoader.load(
                requireContext(),
                avatar ?: "",
                userBinding.ivUserHeader,
                -1,
                R.mipmap.ic_setting_avatar
            )
            userBinding.tvUserId.text = userId
            // A null gold value sets null text.
            userBinding.tvUserGold.text = gold?.toString()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here and restarting in onResume keeps list events from arriving while the
        // fragment is not in front.
        model.stopLoop()
    }

    override fun onResume() {
        super.onResume()
        model.startLoop()
    }


}
