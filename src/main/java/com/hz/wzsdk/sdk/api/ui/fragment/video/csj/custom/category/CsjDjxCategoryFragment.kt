/*
 * Lists the short dramas of one category in a three-column paged grid, and opens a detail screen
 * when one is tapped. The category comes from the fragment arguments. The page counter is shared
 * by swipe refresh, load-more, onResume and handleException. Each request passes that counter to
 * the view model, and its data observer either replaces the list (page 1) or appends to it. A tap
 * goes straight to CsjVideoDjxDetailActivity when the channel id is empty or "0"; otherwise the
 * view model checks the drama first, and its checkActivityResult picks CsjMustDjxDetailActivity or
 * CsjVideoDjxDetailActivity.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.category

import network.ApiResult
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.showToast
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.reward.showRewardDialog
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.CsjDjxCategoryAdapter
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.SpaceDecoration
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjMustDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjVideoDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.databinding.FragmentCsjDjxCategoryBinding
import com.hz.wzsdk.architecture.extension.dp
import java.util.concurrent.atomic.AtomicBoolean

class CsjDjxCategoryFragment : com.hz.wzsdk.implarchitecture.base.BaseFragment<CsjDjxCategoryViewModel>() {

    companion object {
        /**
         * Argument key under which the UserCategoryBean is read.
         */
        const val CATEGORY = "category"
    }

    override val layoutId = R.layout.fragment_csj_djx_category
    override val model: CsjDjxCategoryViewModel by viewModels()
    private val binding by viewBind(FragmentCsjDjxCategoryBinding::bind)
    /**
     * Page index of the latest request, starting at 1. Refresh and resume reset it to 1, load-more
     * bumps it, and handleException steps it back when a load-more fails.
     */
    private var page = 1

    /**
     * Starts true; the first onResume flips it to false and returns early, so only later resumes
     * run the reload at the end of onResume.
     */
    private val isFirstResume by lazy { AtomicBoolean(true) }

    internal val adapter by lazy {
        // The first lambda handles a drama tap, the trailing one the red-packet tap.
        CsjDjxCategoryAdapter(this, { drama ->
            if (AppConfig.getChannelId().isEmpty() || AppConfig.getChannelId() == "0") {
                goNormalDetail(drama)
            } else {
                model.checkDramaActivity(drama)
            }
        }) {
            clickRedPocket()
        }
    }

    private val layoutManager by lazy {
        GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = this@CsjDjxCategoryFragment.spanSizeLookup
        }
    }
    private val spanSizeLookup by lazy {
        object : GridLayoutManager.SpanSizeLookup() {
            /**
             * Three columns: a normal item takes one span, so three fit per row, while the footer
             * takes all three and sits alone on its row. Unknown view types fall back to one span.
             */
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                return when (viewType) {
                    CsjDjxCategoryAdapter.VIEW_TYPE_NORMAL -> 1
                    CsjDjxCategoryAdapter.VIEW_TYPE_FOOTER -> 3
                    else -> 1
                }
            }
        }
    }
    private val space by lazy {
        SpaceDecoration(dp(10))
    }
    /**
     * Guards the one-time first load in onResume; compareAndSet lets it fire on the first resume
     * only.
     */
    private val lazyRequest by lazy { AtomicBoolean(false) }
    /**
     * Null when arguments are missing, in which case requests go out with a null name and null
     * ids.
     */
    private val category by lazy { arguments?.getParcelable<UserCategoryBean>(CATEGORY) }

    private fun clickRedPocket() {
        // The reward point key gets the suffix "#1". The completion callback is empty, so nothing
        // in this fragment reacts to the result.
        showRewardDialog(
            RewardPointEnum.ShortDramaTheaterRedPacket.key + "#1",
            AdPlaceEnum.DialogReward.key,
            0
        ) {

        }
    }

    private fun goMustDetail(joinDetailBean: DramaJoinDetailBean, dramaBean: DramaBean) {
        // The drama and the entry source are set on the activity class before startActivity;
        // everything else travels as intent extras.
        CsjMustDjxDetailActivity.setOuterDrama(dramaBean)
        CsjMustDjxDetailActivity.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_CARD)
        val intent = Intent(context, CsjMustDjxDetailActivity::class.java)
        intent.putExtra("key_drama_play_duration", dramaBean.currentDuration)
        intent.putExtra("from_gid", dramaBean.categoryLevelTwoId)
        intent.putExtra("drama_total_count", dramaBean.episodesNum)
        intent.putExtra("key_drama_default_unlock", joinDetailBean.freeEpisodes)
        startActivity(intent)
    }

    internal fun goNormalDetail(drama: DramaBean) {
        // Same hand-over as goMustDetail, but no play duration or default-unlock extra is sent.
        CsjVideoDjxDetailActivity.outerDrama = drama
        CsjVideoDjxDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_CARD
        val intent = Intent(requireContext(), CsjVideoDjxDetailActivity::class.java)
        intent.putExtra("from_gid", drama.categoryLevelTwoId)
        intent.putExtra("drama_total_count", drama.episodesNum)
        startActivity(intent)
    }

    /**
     * Both the refresh and the load-more indicators are stopped, since the failure does not say
     * which request failed. A load-more still loading failed, so its page is asked again next time.
     */
    override fun handleException(result: ApiResult.Outcome.Failure) {
        result.exception.message?.let { showToast(it) }
        if (page > 1 && binding.categoryContent.loadMoreView.isLoading) page--
        binding.swipe.isRefreshing = false
        binding.categoryContent.stopLoadMore()
    }

    override fun initListener() {
        binding.swipe.setOnRefreshListener {
            page = 1
            model.requestDramaByCategory(category?.categoryName, category?.categoryIds, page)
        }
        binding.categoryContent.setOnLoadMoreListener {
            page++
            model.requestDramaByCategory(category?.categoryName, category?.categoryIds, page)
        }
        observe(model.data) {
            // The page tells which indicator this response belongs to: page 1 came from a refresh
            // or resume, higher pages from load-more.
            if (page == 1) {
                binding.swipe.isRefreshing = false
            } else {
                binding.categoryContent.stopLoadMore()
            }
            // An empty first page swaps the grid for the empty view, with INVISIBLE keeping the
            // grid's layout space. An empty later page calls loadComplete on the list instead.
            if (it.isEmpty()) {
                if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.categoryContent.visibility = View.INVISIBLE
                } else {
                    binding.categoryContent.loadComplete()
                }
            } else {
                binding.emptyView.visibility = View.GONE
                binding.categoryContent.visibility = View.VISIBLE
            }
            // Page 1 replaces the items and later pages append. For example, after a refresh and
            // then two load-mores the adapter holds pages 1 to 3. The whole list is redrawn each
            // time.
            if (page == 1) {
                adapter.setData(it)
            } else {
                adapter.addData(it)
            }
            adapter.notifyDataSetChanged()
        }
        observe(model.checkActivityResult) {
            // A non-null first element from the check leads to CsjMustDjxDetailActivity with its
            // join details; a null one falls back to the normal detail screen.
            if (it.first != null)
                goMustDetail(it.first!!, it.second)
            else
                goNormalDetail(it.second)
        }
    }

    override fun initView() {
        binding.categoryContent.run {
            // The adapter, grid manager and 10dp spacing are lazy and get built on first access
            // here.
            setAdapter(this@CsjDjxCategoryFragment.adapter)
            setLayoutManager(this@CsjDjxCategoryFragment.layoutManager)
            addItemDecoration(this@CsjDjxCategoryFragment.space)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume loads through lazyRequest; every later resume reloads the first page.
        if (lazyRequest.compareAndSet(false, true)) {
            page = 1
            model.requestDramaByCategory(
                category?.categoryName,
                category?.categoryIds, page
            )
        }
        // Trace: the first resume loads page 1 through lazyRequest and returns here. A second
        // resume skips the lazyRequest block and reloads page 1 below, dropping any appended
        // pages.
        if (isFirstResume.compareAndSet(true, false)) return
        page = 1
        model.requestDramaByCategory(
            category?.categoryName,
            category?.categoryIds, page
        )
    }
}
