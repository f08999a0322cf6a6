/*
 * Callback object that forwards a tapped DramaBean to the fragment's clickDrama.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

internal class DramaClickHandler(private val fragment: DjxMustFragment) : (DramaBean) -> Unit {

    override fun invoke(djxBean: DramaBean) {
        fragment.clickDrama(djxBean)
    }

}
