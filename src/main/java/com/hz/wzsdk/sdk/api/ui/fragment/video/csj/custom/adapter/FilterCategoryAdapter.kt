/*
 * Shows categories in the filter dialog, and convert mirrors each bean's isSelected onto the view.
 * The cancel methods clear flags on the beans themselves, then redraw everything.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter

import android.annotation.SuppressLint
import com.hz.wzsdk.implarchitecture.base.RVAdapter
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean

/**
 * 筛选弹窗的分类格子，选中的高亮。
 */
class FilterCategoryAdapter : RVAdapter<UserCategoryBean>(R.layout.item_choose_category) {

    override fun convert(vH: ViewHolder?, item: UserCategoryBean, position: Int) {
        vH?.setText(R.id.tvCategory, item.categoryName)
        vH?.itemView?.isSelected = item.isSelected
    }

    /** 只保留 [categoryId] 的选中 */
    @SuppressLint("NotifyDataSetChanged")
    fun cancelOthers(categoryId: Int) {
        // An item matching categoryId keeps whatever flag it had; this does not select it.
        mData.forEach { if (it.categoryId != categoryId) it.isSelected = false }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun cancelAll() {
        mData.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }
}
