/*
 * Cancel callback that tells the fragment's model to give up the drama with 2, where the confirm
 * paths pass 1.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean

internal class GiveUpDramaOnCancel(
    private val fragment: DjxMustFragment,
    private val bean: DramaJoinDetailBean
) : () -> Unit {

    override fun invoke() {
        fragment.model.giveUpDrama(bean.shortPlayInfoId, 2)
    }

}
