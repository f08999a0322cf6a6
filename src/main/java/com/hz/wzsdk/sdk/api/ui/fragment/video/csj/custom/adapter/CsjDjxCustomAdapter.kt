/*
 * Shows watch history as drama cards whose text line is the episode watched to, and passes item
 * clicks to onClick.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter

import androidx.fragment.app.Fragment
import com.hz.wzsdk.implarchitecture.base.RVAdapter
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

/**
 * 剧场页的观看历史（横向一行）：封面、剧名、看到第几集，点击回调该剧。
 */
class CsjDjxCustomAdapter(private val fragment: Fragment, onClick: (DramaBean) -> Unit) :
    RVAdapter<DramaBean>(R.layout.item_csj_djx_drama) {

    init {
        setOnItemClickListener { _, item, _ -> onClick(item) }
    }

    /**
     * Replaces the items without notifying; the caller must refresh the adapter.
     */
    fun setData(list: List<DramaBean>) {
        mData.clear()
        mData.addAll(list)
    }

    override fun convert(vH: ViewHolder?, item: DramaBean, position: Int) {
        vH?.itemView?.showDrama(item, fragment.getString(R.string.library_watched_to, item.currentWatchEpisodes))
    }
}
