/*
 * Shows each CategoryBean as a row with its level-two name, drawing the row as selected whenever
 * the bean's isSelected flag is set.
 */
package com.hz.wzsdk.sdk.api.ui.activity.preference

import com.hz.wzsdk.implarchitecture.base.RVAdapter
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.CategoryBean

class ChooseCategoryAdapter : RVAdapter<CategoryBean>(R.layout.item_choose_category) {

    override fun convert(
        vH: ViewHolder?,
        item: CategoryBean,
        position: Int
    ) {
        vH?.setText(R.id.tvCategory, item.categoryLevelTwoName)
        vH?.itemView?.findViewById<ShapeTextView>(R.id.tvCategory)?.isSelected = item.isSelected
    }

    /**
     * Changes the shared list in place, so the full refresh is needed for the visible rows to
     * redraw.
     */
    fun cancelAll() {
        mData.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        mData.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }
}
