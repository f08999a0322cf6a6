/*
 * Holds a drama id together with an IDJXDramaUnlockListener unlock callback.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener

data class CsjUnlockInfoBean(
    val dramaId: Long,
    val callback: IDJXDramaUnlockListener.UnlockCallback,
)
