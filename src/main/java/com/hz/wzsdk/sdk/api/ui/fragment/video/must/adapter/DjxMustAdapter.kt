/*
 * RecyclerView adapter for the drama grid. It mixes drama cells with full-row native ad cells. Its
 * list is filled by setData or addData. getSpanSize tells a grid layout how many columns each
 * position takes. onBindViewHolder picks the drama or ad branch by whether the item has a drama.
 * Each cell uses one layout holding both the drama views and an ad container.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustDjxDrama

/**
 * 必得短剧列表：短剧格子（封面、剧名、集数，点击回调 [Callback.onVideoClick]）与整行的信息流广告位（itemType = 1）。
 */
class DjxMustAdapter(private val fragment: Fragment, private val callback: Callback) :
    RecyclerView.Adapter<DjxMustAdapter.Holder>() {

    /**
     * The fragment supplies this to be told which drama cell was tapped.
     */
    abstract class Callback {
        abstract fun onVideoClick(drama: DramaBean)
    }

    private val list = ArrayList<MustDjxDrama>()

    fun getData(): List<MustDjxDrama> = list

    /**
     * Replaces the whole list without notifying the adapter, so the caller must notify after
     * setData or addData.
     */
    fun setData(data: List<MustDjxDrama>) {
        list.clear()
        list.addAll(data)
    }

    /**
     * Appends to the end of the list; nothing is removed.
     */
    fun addData(data: List<MustDjxDrama>) {
        list.addAll(data)
    }

    /** 该位置所占列数：广告位占满一行 */
    fun getSpanSize(position: Int): Int = list.getOrNull(position)?.spanSize ?: 1

    /**
     * Rows are told apart by each item's own itemType.
     */
    override fun getItemViewType(position: Int): Int = list[position].itemType

    override fun getItemCount(): Int = list.size

    /**
     * Every view type inflates the same layout; the bind step hides the parts that do not apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_djx_must, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val drama = item.drama
        // A holder may be reused between ad and drama rows, so visibility is set again on every
        // bind.
        holder.layoutDrama.visibility = if (drama != null) View.VISIBLE else View.GONE
        if (drama == null) {
            // An ad already loaded into a reused container is kept, so showNative runs only when
            // the container is empty.
            if (holder.adContainer.childCount == 0) {
                AdManager.getAdController()?.showNative(fragment.activity, holder.adContainer, AdPlaceEnum.VideoInfo.key, "", null)
            }
            return
        }
        // Clears any ad left from when this holder showed an ad row.
        holder.adContainer.removeAllViews()
        // A null cover URL is passed as an empty string, so the placeholder image can be shown.
        ImageLoader.load(fragment.requireContext(), drama.coverImage ?: "", holder.ivCover, 8, R.mipmap.ic_csj_djx_place, DecodeFormat.PREFER_RGB_565)
        holder.tvName.text = drama.shortPlayName
        // Example: episodesNum 80 shows "共80集".
        holder.tvEpisodes.text = "共${drama.episodesNum}集"
        holder.itemView.setOnClickListener { callback.onVideoClick(drama) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val layoutDrama: View = view.findViewById(R.id.layoutDrama)
        val ivCover: ImageView = view.findViewById(R.id.ivCover)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvEpisodes: TextView = view.findViewById(R.id.tvEpisodes)
        val adContainer: FrameLayout = view.findViewById(R.id.adContainer)
    }
}
