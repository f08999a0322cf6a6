/*
 * Creates a DramaJoinProgressDialog, passes it the join detail and shows it on the calling
 * fragment's child fragment manager.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.fragment.app.Fragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean

fun Fragment.showJoinProgressDialog(joinDetail: DramaJoinDetailBean){
    DramaJoinProgressDialog().apply {
        setJoinDetailData(joinDetail)
        show(this@showJoinProgressDialog.childFragmentManager)
    }
}
