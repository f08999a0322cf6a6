/*
 * Handles a click in the recommend dialog: it records a click time for the target view, then asks
 * the SDK function API to open the chosen app.
 */
package com.hz.wzsdk.implarchitecture.recommend

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.entity.RecommendNodesBean

class RecommendAppDialogClickListener(
    private val targetView: View,
    private val time: Long,
    private val dialog: RecommendAppDialog,
    private val bean: RecommendNodesBean.ListBean
) : View.OnClickListener {

    override fun onClick(view: View) {
        ViewClickUtils.setLastClickTime(targetView, time)
        // If no SDK function API is available, nothing is launched, but the click time is still
        // recorded.
        ServiceApi.getSdkFunApi()?.let{sdkFunctionApi ->
            sdkFunctionApi.launchApp((dialog.requireActivity() as AppCompatActivity), bean.appId.toString())
        }
    }
}
