/*
 * Shows a dialog that lists recommended apps. onViewCreated inflates one TextView row for each
 * entry in apps into layoutApps, labels the row with the appId through a string resource, and
 * attaches a RecommendAppDialogClickListener. apps is a plain property and is not kept in
 * arguments, so it has to be set before the view is created and is empty after the dialog is
 * recreated.
 */
package com.hz.wzsdk.implarchitecture.recommend

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hz.wzsdk.implarchitecture.R
import com.hz.wzsdk.implarchitecture.base.BaseSimpleDialogFragment
import com.hz.wzsdk.implarchitecture.entity.RecommendNodesBean

/**
 * 推荐应用弹窗：每个推荐应用一行，点击该行打开应用。
 */
class RecommendAppDialog : BaseSimpleDialogFragment() {

    override val layoutId: Int = R.layout.dialog_recommend_app

    // 推荐应用列表
    var apps: List<RecommendNodesBean.ListBean> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutApps = view.findViewById<LinearLayout>(R.id.layoutApps)
        apps.forEach { bean ->
            val row = layoutInflater.inflate(R.layout.item_recommend_app, layoutApps, false) as TextView
            // A null appId becomes the text "null" through toString.
            row.text = getString(R.string.recommend_app_open, bean.appId.toString())
            // The listener receives the row, the time the row was built, this dialog and the bean.
            row.setOnClickListener(RecommendAppDialogClickListener(row, System.currentTimeMillis(), this, bean))
            layoutApps.addView(row)
        }
    }
}
