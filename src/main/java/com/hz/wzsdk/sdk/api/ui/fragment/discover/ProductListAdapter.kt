/*
 * Binds each promoted app to an item_product_list row by setting its name and description text.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.discover

import com.hz.wzsdk.implarchitecture.base.RVAdapter
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.PromoteListBean

/**
 * 推广应用列表：应用名、介绍和“下载”按钮（ad_btn_down）。
 */
class ProductListAdapter : RVAdapter<PromoteListBean.AppBean>(R.layout.item_product_list) {

    /**
     * With a null holder the calls do nothing.
     */
    override fun convert(vH: ViewHolder?, item: PromoteListBean.AppBean, position: Int) {
        vH?.setText(R.id.tvAppName, item.appName)
        vH?.setText(R.id.tvAppDesc, item.desc)
    }
}
