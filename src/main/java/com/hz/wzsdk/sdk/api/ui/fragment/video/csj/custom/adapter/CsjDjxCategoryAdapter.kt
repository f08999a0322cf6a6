/*
 * Renders a grid of drama cards, red-packet cells and full-row ad cells from CustomDJXDrama items,
 * and each item's itemType picks the layout and the click handling. setData and addData change the
 * list without notifying, so callers must refresh the adapter themselves. Ad cells load an ad into
 * the cell view through AdManager, in the host's activity. showDrama fills a card and is shared
 * with the history adapter.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CustomDJXDrama
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

/**
 * 剧集网格（分类页、搜索结果）：剧集卡片、红包格（点击回调 [onRed]）和信息流广告格（整行）。
 * [host] 为所在的 Fragment 或 Activity，广告在它的 Activity 中加载。
 */
class CsjDjxCategoryAdapter(
    private val host: LifecycleOwner,
    private val onDrama: (DramaBean) -> Unit,
    private val onRed: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_NORMAL = CustomDJXDrama.CSJ_VIDEO
        const val VIEW_TYPE_RED = CustomDJXDrama.CSJ_RED

        /** 占满一行的格子：信息流广告格，以及数据之后的“加载更多” */
        const val VIEW_TYPE_FOOTER = CustomDJXDrama.CSJ_AD
    }

    /**
     * Public so a grid's span lookup can read each item's spanSize by position.
     */
    val data = ArrayList<CustomDJXDrama>()

    fun setData(list: List<CustomDJXDrama>) {
        data.clear()
        data.addAll(list)
    }

    fun addData(list: List<CustomDJXDrama>) {
        data.addAll(list)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Any position past the data maps to the footer type.
     */
    override fun getItemViewType(position: Int): Int = data.getOrNull(position)?.itemType ?: VIEW_TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_RED -> R.layout.item_csj_djx_red
            VIEW_TYPE_FOOTER -> R.layout.item_csj_djx_ad
            else -> R.layout.item_csj_djx_drama
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // Forces full width so the cell fills its span, whatever the layout says.
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val holder = object : RecyclerView.ViewHolder(view) {}
        // Footer and ad cells get no click listener. The item is looked up at click time through
        // bindingAdapterPosition, so clicks follow data changes, and a position no longer in data
        // is ignored.
        if (viewType != VIEW_TYPE_FOOTER) view.setOnClickListener {
            val item = data.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            if (item.itemType == VIEW_TYPE_RED) onRed() else item.drama?.let(onDrama)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        when (item.itemType) {
            VIEW_TYPE_NORMAL -> item.drama?.let { view.showDrama(it, view.context.getString(R.string.library_episodes, it.episodesNum)) }
            // 同一个广告格只加载一次
            VIEW_TYPE_FOOTER -> if (view.tag !== item) {
                view.tag = item
                // host may be a Fragment, whose activity is null once detached, or an Activity;
                // any other owner gives null.
                val activity = (host as? Fragment)?.activity ?: host as? Activity
                AdManager.getAdController()?.preloadAd(activity, view as ViewGroup, AdPlaceEnum.VideoInfo.key, null)
            }
        }
    }
}

/** 剧集卡片：封面、剧名和一行说明 */
internal fun View.showDrama(drama: DramaBean, line: String) {
    findViewById<TextView>(R.id.tvName).text = drama.shortPlayName
    findViewById<TextView>(R.id.tvEpisode).text = line
    ImageLoader.load(context, drama.coverImage.orEmpty(), findViewById(R.id.ivCover), 0, R.drawable.shape_drama_cover)
}
