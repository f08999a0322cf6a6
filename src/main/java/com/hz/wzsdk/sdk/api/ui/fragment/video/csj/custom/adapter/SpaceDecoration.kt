/*
 * Works out offsets per item from the layout manager's geometry; layout managers other than grid
 * and linear give no offsets.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 条目间距 [space]（px）：网格中同一行的条目之间、行与行之间各隔 [space]，每列宽度相同（占多列的条目按所占列算）；
 * 线性列表只在相邻条目之间留间距。四周不留边。
 */
class SpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spans = manager.spanCount
                val lookup = manager.spanSizeLookup
                val column = lookup.getSpanIndex(position, spans)
                // With 3 spans and space 30, columns 0, 1 and 2 get left 0/10/20 and right
                // 20/10/0. Every column gives up 20 px and each gap totals 30. A 3-span item gets
                // 0 on both sides.
                outRect.left = column * space / spans
                outRect.right = space - (column + lookup.getSpanSize(position)) * space / spans
                outRect.top = if (lookup.getSpanGroupIndex(position, spans) > 0) space else 0
            }
            is LinearLayoutManager -> if (position > 0) {
                if (manager.orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
            }
        }
    }
}
