/*
 * Shows a dialog of a viewer's stage-by-stage reward progress for a short drama: counts of
 * unlocked episodes and coins, a list of reward stages, a vertical progress bar with one dot per
 * stage, and a bottom ad slot. The first data comes from a DramaJoinDetailBean handed in through
 * setJoinDetailData, and later data from the view model's joinDetail stream. Tapping a claimable
 * stage opens a reward prompt, and its confirm callback asks the view model for the reward. A
 * successful claim shows the result, marks the stage locally and fetches fresh details, which
 * redraw the whole view.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.dp
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.showToast
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseDialogFragment
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.reward.GoldCoinFlyObserver
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.adapter.BottomSpaceDecoration
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.adapter.DramaJoinRewardAdapter
import com.hz.wzsdk.sdk.databinding.DialogDramaJoinProgressBinding
import util.DimensionUtils

class DramaJoinProgressDialog: BaseDialogFragment<JoinRewardViewModel>() {

    override val layoutId: Int = R.layout.dialog_drama_join_progress

    private val binding by viewBind(DialogDramaJoinProgressBinding::bind)

    override val model: JoinRewardViewModel by viewModels()

    /**
     * showJoinDetailView reads this during initViews, so it must be set before onViewCreated to
     * appear in the first draw. While it is null the counters show 0, and the list and bar are
     * left as they are.
     */
    var joinDetail: DramaJoinDetailBean? = null
    private val adapter by lazy { DramaJoinRewardAdapter() }

    private val layoutManager by lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) }

    private val space by lazy {
        BottomSpaceDecoration(
            DimensionUtils.dp(
                requireContext(),
                10
            )
        )
    }

    fun setJoinDetailData(joinDetail: DramaJoinDetailBean) {
        this.joinDetail = joinDetail
    }
    private fun initViews() {

        showJoinDetailView()

        binding.recyler.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            it.addItemDecoration(space)
        }

        binding.mainLayout.clickWithTrigger {
            dismissAllowingStateLoss()
        }

        // 仅拦截内容区域的点击
        binding.content.clickWithTrigger {
            
        }

        // Only statuses 0 and 3 react. Status 0 shows a toast. Status 3 sets the app status to
        // REWARD_POINT and opens the claim prompt, whose second callback sets it back to IDLE.
        // Every other status does nothing.
        adapter.setOnItemClickListener { view, bean, i ->
            if (bean.status == 0) {
                showToast("当前阶段奖励还未完成，请继续观看短剧")
            } else if (bean.status == 3) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_POINT)
                showRewardInfoFromFragmentWithDismiss(
                    this,
                    bean.availableGold,
                    bean.stageName,
                    {
                        // A missing shortPlayInfoId is sent as 0.
                        model.getReward(bean, joinDetail?.shortPlayInfoId?:0L)
                    },
                    {
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                    }
                )
            }
        }

        observe(model.getRewardSuccess) { bean ->

            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_POINT)
            showRewardResultFromFragment(
                this,
                bean.availableGold,
                bean.stageName
            ) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
                GoldCoinFlyObserver.showGoldCoinFly(bean.availableGold.toString())
            }
            
            // indexOf relies on the bean's equality. If no item matches, the local status update
            // is skipped, and only the refresh below changes the list.
            val index = adapter.data.indexOf(bean)
            if (index != -1) {
                adapter.data[index].status = 1
                adapter.notifyItemChanged(index)
            }

            // Fetching the details again feeds the joinDetail observer, which replaces the list
            // and redraws the bar and the dots.
            model.getJoinDetail()
        }

        observe(model.joinDetail) {
            joinDetail = it
            showJoinDetailView()
        }
    }

    private fun loadBanner() {
        // Uses the ScreenBottom place key with bannerLayout as the container. Nothing happens if
        // no ad controller is returned.
        AdManager.getAdController()?.showSplashAd(
            requireActivity(),
            binding.bannerLayout,
            AdPlaceEnum.ScreenBottom.key,
            null
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showJoinDetailView() {
        binding.tvCurrentIndex.text = (joinDetail?.unlockEpisodesNum?:0).toString()
        binding.tvTotalCoin.text = (joinDetail?.availableGold?:0).toString()
        binding.tvObtainCoin.text = (joinDetail?.obtainedGold?:0).toString()

        joinDetail?.rewardList?.let {
            adapter.replaceAll(it)
        }

        joinDetail?.let {joinDetail ->
            joinDetail.rewardList?.let {list ->
                if (list.size < 1) return
                // The last stage with status 1 or 3 sets the bar position. The same two statuses
                // pick the first dot colour below.
                val currentIndex = list.indexOfLast { it.status == 1 || it.status == 3 }

                // With n stages, each gap is 100/(n-1) by integer division, plus half a gap past
                // the reached dot. For n = 5 and currentIndex 2 that gives 25*2 + 12 = 62. For the
                // last of 2 stages it gives 150, capped to 100. A single stage fills the bar.
                if (currentIndex != -1) {
                    // 多加半段间隔
                    binding.djProgressBar.progress = if (list.size == 1) 100 else (100 / (list.size - 1) * currentIndex + 100 / ((list.size - 1)*2)).coerceAtMost(100)
                } else {
                    binding.djProgressBar.progress = 0
                }

                //分割线
                binding.llDivide.removeAllViews()
                // Rebuilds one 12dp dot per stage. The first sits at the top and each later one
                // 58dp below the previous, so the spacing is fixed and not tied to the bar's
                // height.
                repeat( list.size) {index ->
                    val divide = View.inflate(requireContext(), R.layout.view_join_stage_progress_divide, null)
                    val tvPoint = divide.findViewById<ShapeTextView>(R.id.tvPoint)
                    if (list[index].status == 1 || list[index].status == 3) {
                        tvPoint.getShapeDrawableBuilder().solidColor(requireContext().resources.getColor(R.color.Color_FF304E)).build()
                    } else {
                        tvPoint.getShapeDrawableBuilder().solidColor(requireContext().resources.getColor(R.color.Color_F9A84B)).build()
                    }

                    val params = LinearLayout.LayoutParams(dp(12), dp(12))
                    if (index == 0) {
                        params.topMargin = 0
                    } else {
                        params.topMargin = dp(58)
                    }
                    DebugLogger.log("===============index:  ${index},  top: ${params.topMargin}")
                    binding.llDivide.addView(divide, params)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The banner is hidden on pause and loaded again on every resume, so the ad is requested
        // each time the dialog comes back to the foreground.
        AdManager.getAdController()?.hideContainer(binding.bannerLayout)
    }
    override fun onResume() {
        super.onResume()
        loadBanner()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
