/*
 * Runs drama search. initView sets up two four-column label grids and a three-column result grid.
 * initData loads the saved history, and initObserve feeds history labels and results to the
 * adapters. search trims the query, refuses an empty one, swaps the label panel for the result
 * grid and asks the model for page 1. A result click hands the drama to the detail activity
 * through its static fields plus two intent extras.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.search

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.dp
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.implarchitecture.base.BaseActivity
import com.hz.wzsdk.implarchitecture.base.RVAdapter
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.CsjDjxCategoryAdapter
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.SpaceDecoration
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjVideoDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

/**
 * 短剧搜索：按剧名搜索，结果为三列剧集网格（插有广告格）；未搜索时显示热门搜索（剧场页传入的 hot_search）
 * 和搜索历史，点一个词即搜索它。点结果打开该剧的播放页。
 */
class CsjDjxSearchActivity : BaseActivity<CsjDjxSearchViewModel>() {

    override val layoutId = R.layout.activity_csj_djx_search
    override val model: CsjDjxSearchViewModel by viewModels()

    private val etSearch by lazy { findViewById<EditText>(R.id.etSearch) }
    private val layoutLabels by lazy { findViewById<View>(R.id.layoutLabels) }
    private val rvResult by lazy { findViewById<RecyclerView>(R.id.rvResult) }
    private val emptyView by lazy { findViewById<View>(R.id.emptyView) }
    private val hotAdapter by lazy { LabelAdapter() }
    private val historyAdapter by lazy { LabelAdapter() }
    /**
     * onRed is an empty lambda, so red cells do nothing here.
     */
    private val resultAdapter by lazy { CsjDjxCategoryAdapter(this, ::clickDrama) {} }

    private class LabelAdapter : RVAdapter<String>(R.layout.item_choose_category) {
        override fun convert(vH: ViewHolder?, item: String, position: Int) {
            vH?.setText(R.id.tvCategory, item)
        }
    }

    override fun initView() {
        // Both label grids share layout and spacing, and a tapped label fills the search box and
        // searches at once.
        listOf(R.id.rvHot to hotAdapter, R.id.rvHistory to historyAdapter).forEach { (id, labels) ->
            findViewById<RecyclerView>(id).apply {
                layoutManager = GridLayoutManager(context, 4)
                adapter = labels
                addItemDecoration(SpaceDecoration(dp(8)))
            }
            labels.setOnItemClickListener { _, label, _ ->
                etSearch.setText(label)
                search()
            }
        }
        // A missing hot_search extra leaves the hot grid empty.
        hotAdapter.replaceAll(intent.getStringArrayListExtra("hot_search").orEmpty())
        rvResult.apply {
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Reads spanSize straight from the adapter data, so an item with spanSize 3
                    // fills a whole row.
                    override fun getSpanSize(position: Int) = resultAdapter.data[position].spanSize
                }
            }
            adapter = resultAdapter
            addItemDecoration(SpaceDecoration(dp(10)))
        }
    }

    override fun initData() {
        model.getSearchHistory()
    }

    override fun initListener() {
        findViewById<View>(R.id.ivBack).clickWithTrigger { finish() }
        findViewById<View>(R.id.tvSearch).clickWithTrigger { search() }
        findViewById<View>(R.id.tvClearHistory).clickWithTrigger { model.clearSearchHistory() }
        // Returns true, consuming the action, only for the IME search action; other actions fall
        // through to the default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        observe(model.labels) { historyAdapter.replaceAll(it) }
        // setData does not notify, so the whole grid is redrawn here; the empty view shows
        // whenever the result list is empty.
        observe(model.data) {
            resultAdapter.setData(it)
            resultAdapter.notifyDataSetChanged()
            emptyView.isVisible = it.isEmpty()
        }
    }

    private fun search() {
        val query = etSearch.text.toString().trim()
        // A blank query is rejected with a toast and leaves the label panel showing.
        if (query.isEmpty()) {
            ToastUtils.toast(getString(R.string.search_hint))
            return
        }
        layoutLabels.isVisible = false
        rvResult.isVisible = true
        // Each new search asks for page 1.
        model.searchDrama(query, 1)
    }

    private fun clickDrama(drama: DramaBean) {
        // The drama travels in a static field on the detail activity, set before startActivity;
        // only the category id and the episode count go in the intent.
        CsjVideoDjxDetailActivity.outerDrama = drama
        CsjVideoDjxDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
        startActivity(Intent(this, CsjVideoDjxDetailActivity::class.java).putExtra("from_gid", drama.categoryLevelTwoId).putExtra("drama_total_count", drama.episodesNum))
    }
}
